package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixnetor.community.ui.biz.chat.widget.ChatRecyclerTouchListener;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;

public class ViewBindingAdapter {

    /**
     * true closes the soft keyboard. false brings it back for the input, but only while the input
     * is on screen and focused (back from a panel to typing), never on the first bind.
     */
    @BindingAdapter(value = {"hideSoftInput"})
    public static void hideSoftInput(EditText editText, boolean hide) {
        if (hide) {
            KeyboardUtil.hideKeyboard(editText);
        } else if (editText.isShown() && editText.hasFocus()) {
            KeyboardUtil.showKeyboard(editText);
        }
    }

    /**
     * Hands every touch of the view (the message list and its frame) to the chat screen, which
     * closes the keyboard and panels on a touch down. The touch still goes on to the view.
     */
    @BindingAdapter(value = {"onTouch"})
    public static void onTouch(View view, final ChatRecyclerTouchListener listener) {
        if (listener == null) {
            view.setOnTouchListener(null);
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listener.onChatRecyclerTouchListener(v, event);
                return false;
            }
        });
    }
}
