package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Relative layout whose hook listener sees every touch event before any child does (the chat
 * screen closes the keyboard and panels on a touch of the message list). When the hook returns
 * true the event is consumed there and the children never get it.
 */
public class HookRelativeLayout extends RelativeLayout {
    private OnTouchListener onHookTouchListener;

    public HookRelativeLayout(Context context) {
        super(context);
    }

    public HookRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnHookTouchListener(OnTouchListener listener) {
        this.onHookTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onHookTouchListener != null && onHookTouchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
