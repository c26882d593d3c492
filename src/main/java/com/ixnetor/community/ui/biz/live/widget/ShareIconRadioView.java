/*
 * Shows a row of five round share icons that acts as a toggleable single choice. Each button
 * carries its share type as an Integer tag; getShareType reads it back and setSelectedShareType
 * marks only the button whose tag matches, so the buttons' selected states are the only record of
 * the choice. onClick flips the selection through that method unless setButtonAllSelectState has
 * switched the row to all-lit mode, and in either mode forwards the tapped view to the listener,
 * which can map it with getShareType.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;

/**
 * 一排分享图标，单选: 点中一个选中它，再点取消。shareType 1 微信, 2 朋友圈, 3 微博, 4 QQ, 5 QQ空间，没选为 -1
 */
public class ShareIconRadioView extends LinearLayout implements View.OnClickListener {

    public static final int NO_SHARE = -1;
    /**
     * The three arrays are parallel: index i of types, labels and colors describes button i, so
     * they must keep equal lengths.
     */
    private static final int[] SHARE_TYPES = {1, 2, 3, 4, 5};
    private static final String[] LABELS = {"微", "朋", "博", "Q", "空"};
    private static final int[] COLORS = {0xFF2DC100, 0xFF46B035, 0xFFE6162D, 0xFF12B7F5, 0xFFFFC800};

    private final TextView[] mButtons = new TextView[SHARE_TYPES.length];
    private boolean mAllSelected;
    private ShareOnClickListener mShareOnClickListener;

    public ShareIconRadioView(Context context) {
        this(context, null);
    }

    public ShareIconRadioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = DensityUtil.dip2px(context, 36);
        int margin = DensityUtil.dip2px(context, 10);
        for (int i = 0; i < SHARE_TYPES.length; i++) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(LABELS[i]);
            button.setTextColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setTag(SHARE_TYPES[i]);
            button.setBackgroundDrawable(iconBackground(COLORS[i]));
            button.setOnClickListener(this);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(button, lp);
            mButtons[i] = button;
        }
    }

    /**
     * The selected state shows the icon's own color and every other state a gray oval; the
     * selected entry must be added before the empty state set because a StateListDrawable uses the
     * first matching entry.
     */
    private static StateListDrawable iconBackground(int color) {
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(color);
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        off.setColor(0xFF999999);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, on);
        drawable.addState(new int[]{}, off);
        return drawable;
    }

    /**
     * 所有图标都亮，点哪个就分享哪个（直播结束页用），不再单选
     */
    public void setButtonAllSelectState() {
        // Nothing clears this flag, so once set the row stays in all-lit mode and taps no longer
        // change selection.
        mAllSelected = true;
        for (TextView button : mButtons) {
            button.setSelected(true);
        }
    }

    public void setShareOnClickListener(ShareOnClickListener listener) {
        mShareOnClickListener = listener;
    }

    /**
     * 点中的图标对应的分享类型，不是分享图标为 -1
     */
    public int getShareType(View v) {
        // A null view or any view without an Integer tag maps to -1.
        Object tag = v == null ? null : v.getTag();
        return tag instanceof Integer ? (Integer) tag : NO_SHARE;
    }

    /**
     * 单选时选中的分享类型，没选为 -1
     */
    public int getSelectedShareType() {
        // Returns the first selected button, so in all-lit mode this always gives type 1.
        for (TextView button : mButtons) {
            if (button.isSelected()) {
                return (Integer) button.getTag();
            }
        }
        return NO_SHARE;
    }

    /** 选中某类型，-1 全部取消 */
    public void setSelectedShareType(int shareType) {
        // Passing -1 or any unknown type deselects every button, since no tag equals it.
        for (TextView button : mButtons) {
            button.setSelected(getShareType(button) == shareType);
        }
    }

    @Override
    public void onClick(View v) {
        if (!mAllSelected) {
            // Example: tapping unselected type 3 selects 3 and deselects the rest; tapping 3 again
            // passes -1 and clears all.
            boolean select = !v.isSelected();
            setSelectedShareType(select ? getShareType(v) : NO_SHARE);
        }
        // The listener runs after the selection changes, so getSelectedShareType already reflects
        // the tap.
        if (mShareOnClickListener != null) {
            mShareOnClickListener.shareOnClickListener(v);
        }
    }

    public interface ShareOnClickListener {
        void shareOnClickListener(View v);
    }
}
