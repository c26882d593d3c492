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
 * Bubble over the chat input that offers the command (口令) of a command red packet just
 * received: "点击输入口令" and the command text. The whole bubble is one click target; the screen
 * fills the input with the command and dismisses it. It closes when touched outside.
 */
public class CommandHongBaoPopupWindow extends PopupWindow {
    private final LinearLayout contentView;
    private final TextView tvMsg;

    public CommandHongBaoPopupWindow(Activity activity) {
        super(activity);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundResource(R.drawable.chat_command_popup_bg);
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density + 0.5f);
        contentView.setPadding(padding, padding / 2, padding, padding / 2);

        TextView tvTitle = new TextView(activity);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvTitle.setTextColor(activity.getResources().getColor(R.color.chat_command_popup_hint));
        tvTitle.setText(R.string.chat_command_popup_title);
        contentView.addView(tvTitle);

        tvMsg = new TextView(activity);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMsg.setTextColor(activity.getResources().getColor(R.color.chat_command_popup_text));
        tvMsg.setSingleLine(true);
        contentView.addView(tvMsg);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
    }

    public void setMsgText(String msg) {
        tvMsg.setText(msg);
    }

    public CharSequence getMsgText() {
        return tvMsg.getText();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    /**
     * Shows the bubble just above the anchor (the input field), at its left edge.
     */
    public void show(View anchor) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - contentView.getMeasuredHeight());
    }
}
