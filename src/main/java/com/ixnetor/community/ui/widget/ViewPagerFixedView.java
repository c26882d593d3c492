package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable pages. When a page's multi-touch zoom ends, ViewPager may look up a
 * pointer that is already gone and throw IllegalArgumentException ("pointerIndex out of range");
 * such events are dropped here instead of crashing the screen.
 */
public class ViewPagerFixedView extends ViewPager {

    public ViewPagerFixedView(Context context) {
        super(context);
    }

    public ViewPagerFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
