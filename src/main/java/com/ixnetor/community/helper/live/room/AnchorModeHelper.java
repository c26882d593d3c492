/*
 * Decides, from onInterceptTouchEvent, whether a horizontal swipe is taken from the children and
 * turned into a mode switch. Down records the start point, and move compares the distance with
 * three times the touch slop and twice the vertical distance. Once a gesture has switched, it
 * keeps intercepting until up or cancel. switchMode stores the mode, tells the listener and fades
 * in its animation view.
 */
package com.ixnetor.community.helper.live.room;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 主播端面板的模式切换：横向滑动超过阈值时切换主播模式 (-1，精简面板) 和普通模式 (1)。
 * 向右滑进入主播模式，向左滑回到普通模式；竖向滑动和点击不拦截。
 */
public class AnchorModeHelper {
    public static final int MODE_ANCHOR = -1;
    public static final int MODE_NORMAL = 1;

    public interface AnchorModeSwitchListener {
        void switchAnchorMode(int anchorMode);

        /**
         * 切换时做淡入动画的 View
         */
        View getAnimationView();
    }

    private final AnchorModeSwitchListener mListener;
    private int mMode = MODE_NORMAL;
    private float mDownX;
    private float mDownY;
    /** 本次手势已经切换过，剩下的事件继续拦截 */
    private boolean mSwitchedInGesture;

    public AnchorModeHelper(AnchorModeSwitchListener listener) {
        mListener = listener;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * 在 onInterceptTouchEvent 中调用
     *
     * @return 是否拦截此事件
     */
    public boolean handleTouchEvent(MotionEvent ev, View target) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwitchedInGesture = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mSwitchedInGesture) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Example: with a touch slop of 8 px the threshold is 24 px, so dx = 30, dy = 10
                // switches (30 > 24 and 30 > 20) but dx = 30, dy = 20 does not.
                int slop = ViewConfiguration.get(target.getContext()).getScaledTouchSlop() * 3;
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy) * 2) {
                    int newMode = dx > 0 ? MODE_ANCHOR : MODE_NORMAL;
                    mSwitchedInGesture = true;
                    // A swipe toward the mode already active still consumes the gesture but fires
                    // no callback or animation.
                    if (newMode != mMode) {
                        switchMode(newMode);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this gesture was intercepted, then clears the flag for the next
                // one.
                boolean consumed = mSwitchedInGesture;
                mSwitchedInGesture = false;
                return consumed;
            default:
                return mSwitchedInGesture;
        }
    }

    private void switchMode(int mode) {
        mMode = mode;
        mListener.switchAnchorMode(mode);
        View animationView = mListener.getAnimationView();
        if (animationView != null) {
            animationView.setAlpha(0f);
            animationView.animate().alpha(1f).setDuration(300).start();
        }
    }
}
