package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;

public class ChatCallMessageBindingAdapter {

    /**
     * Read mark of a call record I made: "已读" once the other side has read it (readState 1),
     * "未读" while it is delivered but unread (sendState 2), nothing otherwise (still sending,
     * failed, or no message).
     */
    @BindingAdapter(value = {"callMessageRead"})
    public static void setCallMessageIsRead(TextView textView, BaseSingleMessage message) {
        if (message != null && message.readState == 1) {
            textView.setText(R.string.chat_message_read);
            textView.setTextColor(textView.getResources().getColor(R.color.chat_message_read));
            textView.setVisibility(View.VISIBLE);
        } else if (message != null && message.sendState == 2) {
            textView.setText(R.string.chat_message_unread);
            textView.setTextColor(textView.getResources().getColor(R.color.chat_message_unread));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
