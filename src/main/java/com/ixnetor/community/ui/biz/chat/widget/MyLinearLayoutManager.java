/*
 * LinearLayoutManager whose scrolling in both directions can be switched off with
 * setScrollEnabled.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可以关掉滚动的 LinearLayoutManager (录音等操作时锁住聊天列表)
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag and the orientation must both allow scrolling; a vertical manager with the flag
        // on still scrolls only vertically.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
