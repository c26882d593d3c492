/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu), which no registry
 * serves: only the members the app calls. A frame that keeps a menu view behind the content and
 * slides the content right by the behind width to show the menu. The first child given in the
 * layout is the menu; setContent puts the content on top of it. While the menu shows, a tap on
 * the uncovered content closes it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public interface OnOpenedListener {
        void onOpened();
    }

    private View mMenu;
    private View mContent;
    private int mBehindWidth = -1;
    private boolean mMenuShowing = false;
    private OnOpenedListener mOnOpenedListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mMenu == null && getChildCount() > 0) {
            mMenu = getChildAt(0);
            applyBehindWidth();
            mMenu.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * The content covers the menu; a content set before replaces the old one.
     */
    public void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.setTranslationX(mMenuShowing ? mBehindWidth : 0);
    }

    /**
     * Width of the menu, and how far the content slides when it opens.
     */
    public void setBehindWidth(int width) {
        mBehindWidth = width;
        applyBehindWidth();
        if (mMenuShowing && mContent != null) {
            mContent.setTranslationX(width);
        }
    }

    private void applyBehindWidth() {
        if (mMenu != null && mBehindWidth >= 0) {
            LayoutParams params = (LayoutParams) mMenu.getLayoutParams();
            params.width = mBehindWidth;
            mMenu.setLayoutParams(params);
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOnOpenedListener = listener;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        if (mMenuShowing) {
            return;
        }
        mMenuShowing = true;
        if (mMenu != null) {
            mMenu.setVisibility(VISIBLE);
        }
        int width = mBehindWidth >= 0 ? mBehindWidth : (mMenu != null ? mMenu.getWidth() : 0);
        if (mContent != null) {
            mContent.animate().translationX(width).setDuration(250).start();
        }
        if (mOnOpenedListener != null) {
            mOnOpenedListener.onOpened();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMenuShowing && mContent != null && ev.getX() >= mContent.getTranslationX()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMenuShowing && mContent != null && ev.getX() >= mContent.getTranslationX()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void showContent() {
        if (!mMenuShowing) {
            return;
        }
        mMenuShowing = false;
        if (mContent != null) {
            mContent.animate().translationX(0).setDuration(250).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (!mMenuShowing && mMenu != null) {
                        mMenu.setVisibility(INVISIBLE);
                    }
                }
            }).start();
        } else if (mMenu != null) {
            mMenu.setVisibility(INVISIBLE);
        }
    }
}
