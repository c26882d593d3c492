/*
 * Builds a search box whose icons are drawn in code: two small Drawable classes paint a magnifier
 * and a clear button in one colour, and the constructor sizes both. updateClearIcon puts the clear
 * button on the right only while the text is non-empty, and onTextChanged keeps that in step with
 * every edit. onTouchEvent turns a release over the clear button into setText(""), which removes
 * the button again through onTextChanged.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ixnetor.community.R;

/**
 * A single-line search input with a magnifier on the left and, while it holds text, a clear
 * button on the right; tapping the clear button empties the input.
 */
public class SearchEditText extends EditText {

    private Drawable mSearchIcon;
    private Drawable mClearIcon;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 16dp rounded to whole pixels, e.g. 48 px at density 3. Both icons need explicit bounds
        // because updateClearIcon uses setCompoundDrawables, which draws each drawable at the
        // bounds it already has.
        int size = (int) (16 * density + 0.5f);
        int color = getResources().getColor(R.color.search_icon_color);
        mSearchIcon = new MagnifierDrawable(color, density);
        mSearchIcon.setBounds(0, 0, size, size);
        mClearIcon = new ClearDrawable(color, density);
        mClearIcon.setBounds(0, 0, size, size);
        setSingleLine(true);
        setCompoundDrawablePadding((int) (6 * density));
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before the icons exist.
        if (mSearchIcon != null) {
            updateClearIcon();
        }
    }

    private void updateClearIcon() {
        Drawable right = getText().length() > 0 ? mClearIcon : null;
        setCompoundDrawables(mSearchIcon, null, right, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable, so this is non-null only while the clear button is
        // shown.
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The clear button answers from its left edge to the right edge of the view.
            int left = getWidth() - getPaddingRight() - right.getBounds().width();
            // Example: width 600, right padding 20 and a 48 px icon give left = 532. A release at
            // x 540 clears the text; one at x 500 goes to the normal EditText handling. Returning
            // true consumes the release.
            if (event.getX() >= left) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** A magnifier: a ring with a handle towards the lower right. */
    private static class MagnifierDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MagnifierDrawable(int color, float density) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(1.5f * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height());
            // For a 48 px square the ring has radius 15.36 and centre (20.16, 20.16), leaving room
            // at the lower right for the handle.
            float radius = size * 0.32f;
            float cx = b.left + size * 0.42f;
            float cy = b.top + size * 0.42f;
            canvas.drawCircle(cx, cy, radius, mPaint);
            // radius/√2 is the x and y offset of the ring's point at 45°, so the handle starts on
            // the ring and runs to 90% of the box, about (31, 31) to (43.2, 43.2) for 48 px.
            float edge = (float) (radius / Math.sqrt(2));
            canvas.drawLine(cx + edge, cy + edge, b.left + size * 0.9f, b.top + size * 0.9f, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the strokes cover pixels; the rest of the bounds stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** A filled circle with a cross cut out of it. */
    private static class ClearDrawable extends Drawable {
        private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int color, float density) {
            mCirclePaint.setColor(color);
            mCrossPaint.setColor(0xFFFFFFFF);
            mCrossPaint.setStrokeCap(Paint.Cap.ROUND);
            mCrossPaint.setStrokeWidth(1.5f * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height());
            float cx = b.left + size / 2f;
            float cy = b.top + size / 2f;
            canvas.drawCircle(cx, cy, size / 2f, mCirclePaint);
            // Each arm reaches 20% of the size from the centre, so the cross spans 40% of the icon
            // and stays inside the circle of radius 50%.
            float arm = size * 0.2f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, mCrossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, mCrossPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mCirclePaint.setAlpha(alpha);
            mCrossPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mCirclePaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
