/*
 * Empty-state panel that shows a tip text, optionally with one clickable part. setlinkTextClick
 * wraps a range of the text in a span, and clicks on that span go to the listener set by
 * setOnTipsClickListener. The span is drawn in orange. The panel itself swallows every touch it
 * receives.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;

public class CommonEmptyView extends RelativeLayout {
    private YzTextView ytvEmtpytip;
    private OnTipsClickListener onTipsClickListener;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_common_empty_view, this);
        ytvEmtpytip = (YzTextView) findViewById(R.id.ytv_empty_tips);
    }

    public void setEmptyTip(String emptyTip) {
        ytvEmtpytip.setText(emptyTip);
    }

    public void setEmptyTipsColor(int color) {
        ytvEmtpytip.setTextColor(color);
    }

    public void setOnTipsClickListener(OnTipsClickListener onTipsClickListener) {
        this.onTipsClickListener = onTipsClickListener;
    }

    public void setlinkTextClick(String fullText, int start, int end) {
        SpannableString spannableString = new SpannableString(fullText);
        // The span covers characters from start up to but not including end; both must lie within
        // fullText or setSpan throws.
        spannableString.setSpan(new AgreementClickable(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ytvEmtpytip.setText(spannableString);
        //点击事件不响应的问题
        ytvEmtpytip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class AgreementClickable extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after super, which sets the link color and underline, so orange replaces the
            // link color while the underline stays.
            ds.setColor(getResources().getColor(R.color.orange_text_color));
        }

        @Override
        public void onClick(View widget) {
            // A click made while no listener is registered is ignored.
            if (onTipsClickListener != null) {
                onTipsClickListener.onTipClick();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes touches, so they do not reach views behind the empty panel.
        return true;
    }

    public interface OnTipsClickListener {
        void onTipClick();
    }
}
