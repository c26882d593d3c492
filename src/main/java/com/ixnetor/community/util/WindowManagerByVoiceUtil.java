/*
 * Holds one floating window in static fields. showCallVoiceWindow removes any earlier view, then
 * adds the new one. updateViewLayout moves it by reusing the same layout params, and removeView
 * takes it down. isShow records whether the view is on screen and gates both removal and moves.
 * The chronometer is stored separately by setChronometer and read back as text by getTime.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hyphenate.easeui.widget.MyChronometer;

/**
 * 视频通话转语音后的悬浮窗, 与 WindowManagerUtil 分开管理, 同时只有一个.
 * 计时器记下悬浮窗里的通话时长, 挂断时用来生成通话记录.
 */
public class WindowManagerByVoiceUtil {
    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams params;
    private static View view;
    private static MyChronometer chronometer;
    private static boolean isShow = false;

    /** 贴在屏幕右上方, 大小随内容 */
    public static void showCallVoiceWindow(Context context, View mView) {
        // Removing first keeps at most one floating view added through this class.
        removeView();
        view = mView;
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner; e.g. x is 880 on a
        // screen 1080 px wide.
        params.x = mWindowManager.getDefaultDisplay().getWidth() - 200;
        params.y = 200;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManager.addView(mView, params);
        isShow = true;
    }

    public static void setChronometer(MyChronometer chronometer_) {
        chronometer = chronometer_;
    }

    /** 悬浮窗计时器上显示的时长, 没有计时器时为空串 */
    public static String getTime() {
        return chronometer == null ? "" : chronometer.getText().toString();
    }

    public static boolean getShowing() {
        return isShow;
    }

    public static void removeView() {
        try {
            if (mWindowManager != null && view != null && isShow) {
                mWindowManager.removeView(view);
            }
        } catch (Exception e) {
            // 视图已不在窗口上
        }
        // isShow is cleared even if the removal threw, so a later show or move starts from a
        // closed state.
        isShow = false;
    }

    public static void updateViewLayout(View v, int x, int y) {
        // Moves are ignored until a view has been shown and while it is hidden, since params
        // exists only after a show.
        if (mWindowManager == null || params == null || v == null || !isShow) {
            return;
        }
        params.x = x;
        params.y = y;
        mWindowManager.updateViewLayout(v, params);
    }
}
