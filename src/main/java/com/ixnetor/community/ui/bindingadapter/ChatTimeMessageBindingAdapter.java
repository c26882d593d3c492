package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.util.DateUtils;
import com.ixnetor.community.entity.biz.im.BaseMessage;

public class ChatTimeMessageBindingAdapter {

    /**
     * Time header above a message. It shows only when the message's timeState is 1 (the builders
     * set that when the message came more than three minutes after the one before), as a time
     * relative to now ("10:05", "昨天 10:05" ...); otherwise, or with no message, it is gone.
     */
    @BindingAdapter(value = {"timeItem"})
    public static void setTimeItem(TextView textView, BaseMessage message) {
        if (message == null || message.timeState != 1) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(DateUtils.formatDateTime(message.time));
        textView.setVisibility(View.VISIBLE);
    }
}
