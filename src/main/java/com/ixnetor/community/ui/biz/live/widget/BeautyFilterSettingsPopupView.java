/*
 * Builds a row of two round options, beauty and none, and highlights the selected one. A tap on an
 * unselected option updates the highlight and passes the filter constant, read from the option's
 * tag, to FilterManager. initPresetFilterSettings only moves the highlight and does not call
 * FilterManager.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.live.filter.FilterManager;

/**
 * 美颜设置: 美颜 / 原图 二选一，选中即交给 FilterManager 切换
 */
public class BeautyFilterSettingsPopupView extends LinearLayout implements View.OnClickListener {

    private final TextView tvBeauty;
    private final TextView tvNone;
    /**
     * Defaults to none until initPresetFilterSettings runs.
     */
    private int mSelectedFilter = FilterManager.FILTER_NONE;

    public BeautyFilterSettingsPopupView(Context context) {
        this(context, null);
    }

    public BeautyFilterSettingsPopupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 16);
        setPadding(pad, pad, pad, pad);
        // Black at about 80% opacity (alpha 0xCC).
        setBackgroundColor(0xCC000000);
        tvBeauty = addOption(context, R.string.live_filter_beauty, FilterManager.FILTER_BEAUTY);
        tvNone = addOption(context, R.string.live_filter_none, FilterManager.FILTER_NONE);
        showSelected();
    }

    private TextView addOption(Context context, int text, int filter) {
        TextView option = new TextView(context);
        option.setText(text);
        // The tag carries the filter constant that onClick reads back.
        option.setTag(filter);
        option.setTextColor(Color.WHITE);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        option.setGravity(Gravity.CENTER);
        option.setOnClickListener(this);
        // The option is square, so its oval background draws as a circle.
        int size = DensityUtil.dip2px(context, 64);
        LayoutParams lp = new LayoutParams(size, size);
        lp.leftMargin = DensityUtil.dip2px(context, 12);
        lp.rightMargin = lp.leftMargin;
        addView(option, lp);
        return option;
    }

    /**
     * 按当前滤镜（1 美颜, 2 原图）预选
     */
    public void initPresetFilterSettings(int filter) {
        // Any value other than the beauty constant falls back to none.
        mSelectedFilter = filter == FilterManager.FILTER_BEAUTY ? FilterManager.FILTER_BEAUTY : FilterManager.FILTER_NONE;
        showSelected();
    }

    private void showSelected() {
        tvBeauty.setBackgroundDrawable(optionBackground(mSelectedFilter == FilterManager.FILTER_BEAUTY));
        tvNone.setBackgroundDrawable(optionBackground(mSelectedFilter == FilterManager.FILTER_NONE));
    }

    private GradientDrawable optionBackground(boolean selected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        // The selected option gets an opaque pink fill; the other gets a faint translucent white.
        bg.setColor(selected ? 0xFFFF5A7E : 0x33FFFFFF);
        return bg;
    }

    @Override
    public void onClick(View v) {
        // addOption gives every option an Integer tag, so the cast and unboxing hold for clicks
        // coming from this view.
        int filter = (Integer) v.getTag();
        // Tapping the option that is already selected does nothing and does not call FilterManager
        // again.
        if (filter == mSelectedFilter) {
            return;
        }
        mSelectedFilter = filter;
        showSelected();
        FilterManager.getInstance().setFilter(filter);
    }
}
