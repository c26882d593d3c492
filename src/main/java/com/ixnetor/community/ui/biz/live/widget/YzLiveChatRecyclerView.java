/*
 * Shows a chat list whose measured height is capped at a fraction of the screen height, a third
 * normally and a fifth in anchor mode, with only the top edge faded. setAnchorMode switches the
 * cap, requests a new layout and scrolls to the end.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.community.ui.widget.YzRecyclerView;

/**
 * 直播间公屏聊天列表。高度不超过屏幕高度的一定比例（主播模式更矮，不挡主播），顶部渐隐
 */
public class YzLiveChatRecyclerView extends YzRecyclerView {

    /** 普通模式最高占屏幕高度的比例 */
    static final float NORMAL_MAX_HEIGHT_RATIO = 0.33f;
    /** 主播模式最高占屏幕高度的比例 */
    static final float ANCHOR_MAX_HEIGHT_RATIO = 0.2f;

    private boolean mAnchorMode;

    public YzLiveChatRecyclerView(Context context) {
        this(context, null);
    }

    public YzLiveChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        // 24dp converted to pixels by the display density.
        setFadingEdgeLength((int) (24 * context.getResources().getDisplayMetrics().density));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setAnchorMode(boolean anchorMode) {
        if (mAnchorMode == anchorMode) {
            return;
        }
        mAnchorMode = anchorMode;
        requestLayout();
        scrollToEnd(true);
    }

    /** 当前模式下的最大高度 */
    public int getMaxHeight() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: on a 1920 px tall screen the cap is 633 px normally and 384 px in anchor mode.
        return (int) (screenHeight * (mAnchorMode ? ANCHOR_MAX_HEIGHT_RATIO : NORMAL_MAX_HEIGHT_RATIO));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = getMaxHeight();
        int size = MeasureSpec.getSize(heightSpec);
        int mode = MeasureSpec.getMode(heightSpec);
        // An unbounded spec, or one larger than the cap, becomes AT_MOST cap, so short lists stay
        // short and long ones stop at the cap; a smaller EXACTLY or AT_MOST spec is kept as it is.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /** 只渐隐顶部 */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }
}
