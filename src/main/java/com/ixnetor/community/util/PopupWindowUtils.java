/*
 * Creates full-width, content-height focusable popups around a given view and shows them at the
 * bottom of the anchor's window. Calls are ignored when the popup is already showing or an
 * argument is null.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 直播间底部弹出的菜单窗口
 */
public class PopupWindowUtils {

    /**
     * @param outsideTouchable 点窗口外是否关闭
     * @param background       窗口背景, null 时用透明背景(没有背景点外部不会关闭)
     */
    public static PopupWindow getPopupWindow2(Context context, boolean outsideTouchable,
                                              View contentView, Drawable background) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A null argument still yields a drawable background; the constructor's true flag already
        // makes the popup focusable, and setFocusable below repeats it.
        popupWindow.setBackgroundDrawable(background != null ? background : new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    /** 贴着 parent 所在窗口的底部显示 */
    public static void showAtLocation(View parent, PopupWindow popupWindow) {
        if (parent == null || popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
