package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A button built from several views (icon and label). It takes every touch itself, so a tap on
 * any part is one click on the whole button. Its selected and pressed states reach its children
 * as in any ViewGroup; it also hands its enabled state down, so a disabled button greys and stops
 * as a whole.
 */
public class DispatchSelectedLayout extends FrameLayout {

    public DispatchSelectedLayout(Context context) {
        super(context);
    }

    public DispatchSelectedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
