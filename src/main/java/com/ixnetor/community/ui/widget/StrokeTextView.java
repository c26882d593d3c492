package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text drawn with an outline (stroke colour) and filled with a top-to-bottom gradient, as the
 * gift count over the gift popup. Without a gradient the fill is the normal text colour.
 */
public class StrokeTextView extends TextView {

    private int strokeColor;
    private boolean hasStroke;
    private int[] gradientColors;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.hasStroke = true;
        invalidate();
    }

    /** Colours from top to bottom; null or fewer than two colours means a plain fill. */
    public void setGradientColor(int[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        Layout layout = getLayout();
        if (hasStroke && layout != null) {
            // Outline pass: the text layout drawn thick in the stroke colour; the normal fill is
            // drawn over it by super.onDraw.
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            float strokeWidth = paint.getStrokeWidth();
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(Math.max(2f, getTextSize() / 8f));
            paint.setColor(strokeColor);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() + verticalOffset(layout) - getScrollY());
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }
        if (gradientColors != null && gradientColors.length >= 2 && getHeight() > 0) {
            paint.setShader(new LinearGradient(0, getPaddingTop(), 0, getHeight() - getPaddingBottom(),
                    gradientColors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
        }
        super.onDraw(canvas);
    }

    /** Offset of the text inside the box for the vertical gravity, as TextView places it. */
    private int verticalOffset(Layout layout) {
        int box = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= box) {
            return 0;
        }
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            return box - textHeight;
        }
        if (gravity == Gravity.CENTER_VERTICAL) {
            return (box - textHeight) / 2;
        }
        return 0;
    }
}
