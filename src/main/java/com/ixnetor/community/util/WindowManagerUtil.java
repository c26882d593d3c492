/*
 * Adds call views to the screen as system-alert overlay windows, moves them and removes them. All
 * state is static and shared. There is one window manager and one LayoutParams object that later
 * moves edit. The views from the most recent show call are the ones removeView takes off again.
 * isShow records whether a voice window is up.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hyphenate.easeui.widget.MyChronometer;
import com.ixnetor.community.YzApplication;

public class WindowManagerUtil {
    private static android.view.WindowManager mWindowManager = null;
    /**
     * Application context; both show methods use it for the window service and ignore their own
     * context argument.
     */
    private static Context mContext = YzApplication.context;
    private static android.view.WindowManager.LayoutParams params = null;
    private static View view;
    private static View localView;
    private static MyChronometer chronometer;
    private static boolean isShow = false;


    /**
     * Both views are added with the same params, so they share position and size, and localView
     * stays invisible. The window starts 200 px left of the right edge and 200 px down, sized to a
     * quarter of the display width and a fifth of its height. Example: 1080 x 1920 gives a 270 x
     * 384 window at 880,200. isShow is not touched here.
     */
    public static void showWindow(Context context, View mView, View localView) {
        view = mView;
        WindowManagerUtil.localView = localView;
        mWindowManager = (android.view.WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        params = new android.view.WindowManager.LayoutParams();
        params.type = android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so keys and touches outside the window still reach
        // the app behind it.
        params.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = mWindowManager.getDefaultDisplay().getWidth() - 200;
        params.y = 200;
        // 新建悬浮窗控件
        Display currDisplay = mWindowManager.getDefaultDisplay();
        int displayWidth = currDisplay.getWidth();
        int displayHeight = currDisplay.getHeight();
        params.width = displayWidth / 4;
        params.height = displayHeight / 5;
        // 将悬浮窗控件添加到WindowManager
        mWindowManager.addView(mView, params);
        mWindowManager.addView(localView, params);
        localView.setVisibility(View.INVISIBLE);
    }
    /**
     * Same placement as showWindow, but the window wraps its content and isShow is set.
     */
    public static void showCallVoiceWindow(Context context, View mView) {
        isShow = true;
        view = mView;
        mWindowManager = (android.view.WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        params = new android.view.WindowManager.LayoutParams();
        params.type = android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        params.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = mWindowManager.getDefaultDisplay().getWidth() - 200;
        params.y = 200;
        // 新建悬浮窗控件
        Display currDisplay = mWindowManager.getDefaultDisplay();
        int displayWidth = currDisplay.getWidth();
        int displayHeight = currDisplay.getHeight();
        params.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        // 将悬浮窗控件添加到WindowManager
        mWindowManager.addView(mView, params);
    }

    public static void setChronometer(MyChronometer chronometer_) {
        chronometer = chronometer_;
    }

    public static boolean getShowing() {
        return isShow;
    }

    /**
     * Removes the views stored by the last show call. isShow is cleared only when removal
     * succeeds. Exceptions, such as for a view that is not attached, are caught.
     */
    public static void removeView() {
        try {
            if (mWindowManager != null && view != null) {
                mWindowManager.removeView(view);
                isShow = false;
                if (localView != null) {
                    mWindowManager.removeView(localView);
                    // localView is cleared after removal so it is not removed again; view stays
                    // referenced.
                    localView = null;
                }
            }
        } catch (Exception e) {
            System.out.print(e.getMessage().toString());
        }
    }

    /**
     * x and y are the window's new top-left, measured from the screen corner because of the LEFT |
     * TOP gravity. The shared params from the last show call are edited and reapplied, so a show
     * call must come first.
     */
    public static void updateViewLayout(View view, int x, int y) {
        if (mWindowManager != null && view != null && params != null) {
            // 移动
            params.x = x;
        }
        params.y = y;
        // 更新
        mWindowManager.updateViewLayout(view, params);

    }
}
