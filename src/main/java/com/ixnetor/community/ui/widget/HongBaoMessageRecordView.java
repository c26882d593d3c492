package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Red packet bubble in the chat: the wish text, a line saying what a tap does now, and the kind
 * of packet at the bottom. Type 2 is a command (口令) packet, type 1 a common one. State 0 is not
 * opened yet, 1 opened, 2 all taken; an opened or finished packet is drawn faded. The bubble leans
 * to the right for the packets I sent.
 */
public class HongBaoMessageRecordView extends LinearLayout {
    static final int TYPE_COMMAND = 2;
    static final int STATE_UNOPENED = 0;
    static final int STATE_OPENED = 1;
    static final int STATE_FINISHED = 2;

    private final TextView tvContent;
    private final TextView tvState;
    private final TextView tvType;

    public HongBaoMessageRecordView(Context context) {
        this(context, null);
    }

    public HongBaoMessageRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding, padding, padding / 2);
        int white = getResources().getColor(R.color.chat_hongbao_text);
        tvContent = addText(white, 15);
        tvContent.setSingleLine(true);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvState = addText(white, 12);
        tvType = addText(white, 11);
        setMessage(1, null, STATE_UNOPENED, false);
    }

    private TextView addText(int color, int sp) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setMessage(int type, String content, int state, boolean isFromMe) {
        tvContent.setText(TextUtils.isEmpty(content) ? getResources().getString(R.string.chat_hongbao_default_wish) : content);
        tvState.setText(stateText(state, isFromMe));
        tvType.setText(type == TYPE_COMMAND ? R.string.chat_hongbao_type_command : R.string.chat_hongbao_type_common);
        setBackgroundResource(state == STATE_UNOPENED ? R.drawable.chat_hongbao_bg_unopened : R.drawable.chat_hongbao_bg_opened);
        setGravity(isFromMe ? Gravity.END : Gravity.START);
    }

    private int stateText(int state, boolean isFromMe) {
        switch (state) {
            case STATE_OPENED:
                return R.string.chat_hongbao_state_opened;
            case STATE_FINISHED:
                return R.string.chat_hongbao_state_finished;
            default:
                return isFromMe ? R.string.chat_hongbao_state_look : R.string.chat_hongbao_state_get;
        }
    }
}
