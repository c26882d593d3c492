package com.ixnetor.community.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the text beside it rather than on the whole line box, so extra
 * line spacing (which TextView adds below the text) does not push the icon down. A drawable taller
 * than the text widens the line evenly above and below. The drawable must have its bounds set.
 */
public class VerticalCenterWithSpacingLineSpan extends ImageSpan {

    public VerticalCenterWithSpacingLineSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int fontHeight = textFm.descent - textFm.ascent;
            int extra = Math.max(0, rect.height() - fontHeight);
            fm.ascent = textFm.ascent - extra / 2;
            fm.descent = textFm.descent + (extra - extra / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        canvas.translate(x, centerTop(paint, y, drawable.getBounds().height()));
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Top of a drawable of this height centred on the text whose baseline is y: the text's middle
     * is halfway between its ascent and descent.
     */
    static int centerTop(Paint paint, int y, int drawableHeight) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return y + (fm.ascent + fm.descent) / 2 - drawableHeight / 2;
    }
}
