package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.community.R;

/**
 * A short text, usually the user's grade, drawn in white on a round badge of the circle colour.
 * The badge is a circle for one or two characters and stretches into a pill for longer text.
 */
public class CircleTextView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mText = "";

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setColor(getResources().getColor(R.color.circle_text_bg));
        mTextPaint.setColor(getResources().getColor(R.color.circle_text_color));
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        setMinimumWidth((int) (16 * density + 0.5f));
        setMinimumHeight((int) (16 * density + 0.5f));
    }

    /** Sets the text on the badge; null shows an empty badge. */
    public void setTextContent(String text) {
        String newText = text == null ? "" : text;
        if (newText.equals(mText)) {
            return;
        }
        boolean widthMayChange = mTextPaint.measureText(newText) != mTextPaint.measureText(mText);
        mText = newText;
        if (widthMayChange) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int pad = (int) (textHeight / 4);
        int height = Math.max(getSuggestedMinimumHeight(), (int) textHeight + pad * 2);
        // Never narrower than tall, so short text sits in a circle.
        int width = Math.max(height, (int) mTextPaint.measureText(mText) + pad * 2);
        width = Math.max(width, getSuggestedMinimumWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        if (mText.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
    }
}
