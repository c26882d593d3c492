/*
 * Turns ViewPager's sideways paging into vertical paging. Touch events get their coordinates
 * swapped and rescaled before ViewPager sees them, and a page transformer moves each page from its
 * horizontal slot to the matching vertical one. While scrolling is off, both touch hooks return
 * false without passing the event on.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 观众端上下滑动切换房间的 ViewPager：页面竖向排列，触摸坐标交换 x/y 后交给 ViewPager 处理。
 * setScrollable(false) 时不响应滑动。
 */
public class RoomVerticalViewPager extends ViewPager {
    /** 计时线程也会修改，故用 volatile */
    private volatile boolean mScrollable = true;

    public RoomVerticalViewPager(Context context) {
        this(context, null);
    }

    public RoomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mScrollable) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标，子 View 收到的仍是原始事件
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(swapXY(ev));
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is zero and the ratios would divide by it, so the event passes
        // through unchanged.
        if (width == 0 || height == 0) {
            return ev;
        }
        // Example on a 1080x1920 view: a touch at (100, 1920) becomes (1080, about 178). A drag
        // upwards therefore reads as a drag leftwards, which ViewPager takes as moving to the next
        // page.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * 抵消横向位移并改为竖向位移
     */
    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // At position 1 the page is pulled back by one width and moved down by one height, so
            // it sits directly below the current page.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
