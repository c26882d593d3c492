/*
 * Builds a padded, centred column with an icon above a hint line, entirely in code. It starts with
 * the cancel hint and no icon. The three public setters swap the icon, the text and the text
 * colour as the recording state changes.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Overlay shown while a voice message is recorded: an icon over a one-line hint. The chat screen
 * switches it between recording ("手指上滑，取消发送"), release-to-cancel and too-short states by
 * changing the icon, the text and its colour.
 */
public class RecordTipsView extends LinearLayout {
    private final ImageView ivTips;
    private final TextView tvTips;

    public RecordTipsView(Context context) {
        this(context, null);
    }

    public RecordTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // VERTICAL puts the icon above the text, and CENTER keeps both centred inside the padding.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.chat_record_tips_bg);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        ivTips = new ImageView(context);
        addView(ivTips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvTips = new TextView(context);
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setTextColor(getResources().getColor(R.color.chat_record_tips_text));
        // This text shows until setTextTips is called; the icon stays blank until setImageTips is
        // called.
        tvTips.setText(R.string.chat_record_tips_cancel);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Spaces the hint from the icon; with no icon set yet, the text sits alone in the box.
        textParams.topMargin = dp(8);
        addView(tvTips, textParams);
    }

    /**
     * Takes a resolved colour value, not a colour resource id.
     */
    public void setTextColor(int color) {
        tvTips.setTextColor(color);
    }

    public void setTextTips(String text) {
        tvTips.setText(text);
    }

    /**
     * resId is a drawable resource shown at its own size, because the view wraps its content.
     */
    public void setImageTips(int resId) {
        ivTips.setImageResource(resId);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 16dp at density 1.3 is 20.8, which
     * becomes 21.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
