package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Round call-screen button: an icon over a short label (挂断, 静音, 免提 ...), from the zyIcon and
 * zyText attributes. Selected (mute on, hands-free on) reaches both icon and label through the
 * selectors they carry; disabled greys the whole button and stops its clicks.
 */
public class ZhaiYouTopItemView extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvText;

    public ZhaiYouTopItemView(Context context) {
        this(context, null);
    }

    public ZhaiYouTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);

        ivIcon = new ImageView(context);
        addView(ivIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvText = new TextView(context);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvText.setTextColor(getResources().getColorStateList(R.color.chat_call_button_text));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
        addView(tvText, textParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZhaiYouTopItemView);
            int icon = a.getResourceId(R.styleable.ZhaiYouTopItemView_zyIcon, 0);
            if (icon != 0) {
                ivIcon.setImageResource(icon);
            }
            tvText.setText(a.getText(R.styleable.ZhaiYouTopItemView_zyText));
            a.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ivIcon.setEnabled(enabled);
        tvText.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
