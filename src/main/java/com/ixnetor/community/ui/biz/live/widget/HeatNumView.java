/*
 * A text pill whose content setRankNumber chooses. A null rank resets to the no-heat string, a
 * positive rank shows the rank string, and anything else shows the score string. The constructor
 * styles the view and calls reset, so it starts with the no-heat text.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.room.HeatRank;

/**
 * 直播间顶部的热度: 上榜显示名次，未上榜显示热度值
 */
public class HeatNumView extends TextView {

    public HeatNumView(Context context) {
        this(context, null);
    }

    public HeatNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int padH = DensityUtil.dip2px(context, 8);
        setPadding(padH, 0, padH, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x4D000000);
        bg.setCornerRadius(DensityUtil.dip2px(context, 11));
        setBackgroundDrawable(bg);
        reset();
    }

    public void setRankNumber(HeatRank heatRank) {
        if (heatRank == null) {
            reset();
            return;
        }
        setText(getText(getContext(), heatRank));
    }

    static String getText(Context context, HeatRank heatRank) {
        // A rank of 0 or below means not ranked. Rank 5 formats the rank string with 5, while rank
        // 0 with score 1200 formats the score string with 1200.
        if (heatRank.rank > 0) {
            return context.getString(R.string.live_heat_rank, heatRank.rank);
        }
        return context.getString(R.string.live_heat_score, heatRank.score);
    }

    public void reset() {
        // Used both as the initial text and for a null rank.
        setText(R.string.live_heat_none);
    }
}
