/*
 * Builds a full-width bottom menu in code with two stacked text rows, resend and cancel, and shows
 * it at the bottom of the activity's window. Each row's click only forwards to the ResendListener
 * given through setListener. Nothing here dismisses the menu, so the listener has to call dismiss.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Bottom menu offered when the failed mark of a picture message is tapped: 重新发送 or 取消.
 * The listener decides what each does (and dismisses the menu); a tap outside only closes it.
 */
public class ResendPicturePopupWindow extends PopupWindow {

    public interface ResendListener {
        void onClickResend();

        void onClickCancel();
    }

    private final Activity activity;
    /**
     * Read at click time, not at construction, so setListener may come before or after show; while
     * it is null, taps on either row do nothing.
     */
    private ResendListener listener;

    public ResendPicturePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundResource(R.drawable.chat_resend_menu_bg);

        TextView tvResend = addItem(contentView, R.string.chat_resend_picture);
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickResend();
                }
            }
        });
        TextView tvCancel = addItem(contentView, R.string.chat_resend_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCancel();
                }
            }
        });

        // Width matches the window and height wraps the content, so the menu is as tall as its two
        // 50dp rows.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take touch and key focus from the activity while it is
        // shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
    }

    private TextView addItem(LinearLayout parent, int textRes) {
        TextView item = new TextView(activity);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(activity.getResources().getColor(R.color.chat_resend_menu_text));
        item.setText(textRes);
        // Converts 50dp to pixels, rounding to the nearest whole pixel: at density 2.75, 50 * 2.75
        // + 0.5 = 138, so each row is 138px tall.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
        parent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return item;
    }

    public void setListener(ResendListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the menu at the bottom of the activity's window.
     */
    public void show() {
        // Anchors on the decor view so the popup is placed relative to the whole window; with zero
        // offsets it sits flush against the bottom edge.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
