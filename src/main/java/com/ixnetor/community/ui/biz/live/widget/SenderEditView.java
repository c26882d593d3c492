/*
 * Builds a horizontal input bar of a barrage checkbox, a single-line text field and a send button.
 * Both the button and the keyboard's send or Enter action go through send(), which trims the text,
 * refuses empty input with a toast, and hands the text with a chat or barrage code to the
 * SendCallback set by setCallback. The checkbox only swaps the hint when toggled and decides the
 * code at send time; the callback's canSendBarrage can veto a barrage, leaving the text in place.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 直播间底部的输入框: 弹幕开关 + 输入 + 发送
 */
public class SenderEditView extends LinearLayout implements View.OnClickListener {

    /** 普通聊天 */
    public static final int COLOR_NONE = 0;
    /** 弹幕 */
    public static final int COLOR_BARRAGE = 1;
    /** 输入长度上限 */
    public static final int MAX_LENGTH = 50;

    public EditText edt_content;
    private CheckBox cb_barrage;
    private TextView tv_send;
    private SendCallback mCallback;

    public SenderEditView(Context context) {
        this(context, null);
    }

    public SenderEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = DensityUtil.dip2px(context, 8);
        setPadding(pad, pad, pad, pad);

        cb_barrage = new CheckBox(context);
        cb_barrage.setText(R.string.live_sender_barrage);
        // The listener uses edt_content, created further down; that works because it only runs on
        // a later toggle, not when registered.
        cb_barrage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int hint = isChecked ? R.string.live_sender_barrage_hint : R.string.live_sender_hint;
            edt_content.setHint(hint);
        });
        addView(cb_barrage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        edt_content = new EditText(context);
        edt_content.setSingleLine(true);
        edt_content.setHint(R.string.live_sender_hint);
        edt_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        edt_content.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // The length filter caps typed or pasted text at 50 characters, so the sent text is at
        // most 50 after trimming.
        edt_content.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(MAX_LENGTH)});
        edt_content.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the IME send action and a hardware Enter key; event can be null, hence
            // the check. Returning true consumes the action so the keyboard does not also handle
            // it.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                send();
                return true;
            }
            return false;
        });
        // Zero width with weight 1 makes the field take all space left after the checkbox and the
        // button.
        LayoutParams editLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        editLp.leftMargin = pad;
        editLp.rightMargin = pad;
        addView(edt_content, editLp);

        tv_send = new TextView(context);
        tv_send.setText(R.string.live_sender_send);
        tv_send.setTextColor(Color.WHITE);
        tv_send.setGravity(Gravity.CENTER);
        tv_send.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF5A7E);
        bg.setCornerRadius(DensityUtil.dip2px(context, 4));
        tv_send.setBackgroundDrawable(bg);
        tv_send.setOnClickListener(this);
        addView(tv_send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCallback(SendCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_send) {
            send();
        }
    }

    /**
     * 空内容不发；弹幕要先问 canSendBarrage，不能发时保留输入。发出后清空输入框
     */
    void send() {
        // Trimming makes whitespace-only input count as empty: "   " shows the empty toast and
        // sends nothing.
        String content = edt_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            YzToastUtils.show(getContext().getString(R.string.live_sender_empty));
            return;
        }
        // With no callback nothing is sent and the text stays, without any toast.
        if (mCallback == null) {
            return;
        }
        int color = COLOR_NONE;
        if (cb_barrage.isChecked()) {
            // A refused barrage returns before the clear below, so the user keeps the text.
            if (!mCallback.canSendBarrage()) {
                return;
            }
            color = COLOR_BARRAGE;
        }
        mCallback.send(content, color);
        // Cleared only after the callback has taken the text.
        edt_content.setText("");
    }

    public interface SendCallback {
        void send(String content, int barrageColor);

        boolean canSendBarrage();
    }
}
