/*
 * Builds a small horizontal popup of text actions next to an anchor view and reports the tapped
 * index. Only one popup is kept at a time: show dismisses the previous one first. An item tap
 * dismisses the popup before calling the listener, so the listener may open a new one.
 */
package com.ixnetor.community.ui.biz.chat.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 长按消息时在气泡上方弹出的操作条(复制, 删除...)。点一项后先收起再回调。
 */
public class PromptViewHelper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    /**
     * Null when nothing is shown; dismissPopupWindow always clears it.
     */
    private PopupWindow popupWindow;

    public PromptViewHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 在 anchor 上方居中显示 items, 上方放不下时放在下方
     */
    public void show(View anchor, String[] items, final OnItemClickListener listener) {
        dismissPopupWindow();
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#CC000000"));
        // Each item gets 10dp of horizontal padding and 5dp of vertical padding.
        int padding = dp(10);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopupWindow();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            bar.addView(item);
        }
        popupWindow = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // The background drawable lets outside touches dismiss this non-focusable popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Measured without constraints so its size is known before placing it.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the bar on the anchor; for example, an anchor at x 100 with width 300 and a bar
        // of width 200 give x 150.
        int x = location[0] + (anchor.getWidth() - bar.getMeasuredWidth()) / 2;
        int y = location[1] - bar.getMeasuredHeight();
        // If the bar would start above the screen top, it goes just below the anchor instead.
        if (y < 0) {
            y = location[1] + anchor.getHeight();
        }
        // A negative x is clamped to 0.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
