package com.ixnetor.community.ui.widget.keyboardswitch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;

/**
 * Root of a screen with an input field (window in adjustResize). After each layout it compares
 * the visible part of the window with the whole window: a gap taller than a quarter of the window
 * is the soft keyboard. A change is stored in KeyboardUtil and posted as a KeyboardEvent.
 * Vertical unless the layout sets an orientation.
 */
public class CustomRootLayout extends LinearLayout {
    private final Rect visibleFrame = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public CustomRootLayout(Context context) {
        this(context, null);
    }

    public CustomRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboard() {
        View root = getRootView();
        int windowHeight = root.getHeight();
        if (windowHeight <= 0) {
            return;
        }
        getWindowVisibleDisplayFrame(visibleFrame);
        int hidden = windowHeight - visibleFrame.bottom;
        onKeyboardGap(hidden, windowHeight);
    }

    /**
     * Decides from the hidden bottom part of the window; the status and navigation bars are far
     * smaller than a quarter of the window, a keyboard is not.
     */
    void onKeyboardGap(int hiddenHeight, int windowHeight) {
        boolean showing = hiddenHeight > windowHeight / 4;
        if (KeyboardUtil.onKeyboardChanged(showing, hiddenHeight)) {
            EventBus.get().post(new KeyboardEvent(showing));
        }
    }
}
