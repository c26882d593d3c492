/*
 * Lets a ViewPager be switched into anchor mode. Both touch hooks then return false, so touches
 * pass to other views; otherwise it pages normally.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 直播面板的横向 ViewPager：观众可左右滑动清屏；主播只有一页，
 * 不拦截触摸，横滑交给主播模式切换处理。
 */
public class LiveViewPager extends ViewPager {
    /**
     * Defaults to false, so paging works until setAnchor(true) is called.
     */
    private boolean mIsAnchor;

    public LiveViewPager(Context context) {
        super(context);
    }

    public LiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchor(boolean isAnchor) {
        mIsAnchor = isAnchor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mIsAnchor && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mIsAnchor && super.onTouchEvent(ev);
    }
}
