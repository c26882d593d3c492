package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.community.R;

/**
 * The online-time level header: the current level on the left, the next level on the right, a
 * bar between them filled by the experience gained within the current level, and below it the
 * hours still needed to level up.
 */
public class UpdateLevelView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLevelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private int mLevel;
    private String mHint = "";
    /** Share of the bar that is filled, from 0 to 1. */
    private float mProgress;

    public UpdateLevelView(Context context) {
        this(context, null);
    }

    public UpdateLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        mTrackPaint.setColor(getResources().getColor(R.color.level_bar_track));
        mProgressPaint.setColor(getResources().getColor(R.color.level_bar_progress));
        mLevelPaint.setColor(getResources().getColor(R.color.level_text_color));
        mLevelPaint.setTextSize(13 * scaled);
        mHintPaint.setColor(getResources().getColor(R.color.level_hint_color));
        mHintPaint.setTextSize(12 * scaled);
        mHintPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentLevel(int level) {
        mLevel = level;
        invalidate();
    }

    /** Hours left until the next level; whole hours show without decimals, others with one. */
    public void setNextHour(double hours) {
        String text = hours == Math.floor(hours)
                ? String.valueOf((long) hours)
                : String.format(java.util.Locale.US, "%.1f", hours);
        mHint = getResources().getString(R.string.level_next_hour_format, text);
        invalidate();
    }

    /**
     * Fills the bar by how far current experience has come from the current level's start
     * (lastExp) towards the next level's (nextExp). With no room between the two the bar is full.
     */
    public void setLevelBarProgress(long lastExp, long curExp, long nextExp) {
        if (nextExp <= lastExp) {
            mProgress = 1f;
        } else {
            float progress = (float) (curExp - lastExp) / (nextExp - lastExp);
            mProgress = Math.max(0f, Math.min(1f, progress));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textHeight(mLevelPaint) + textHeight(mHintPaint) + 20 * mDensity)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private static float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float gap = 8 * mDensity;
        Paint.FontMetrics fm = mLevelPaint.getFontMetrics();
        float rowCenter = getPaddingTop() + textHeight(mLevelPaint) / 2f;
        float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;

        String current = getResources().getString(R.string.level_lv_format, mLevel);
        String next = getResources().getString(R.string.level_lv_format, mLevel + 1);
        canvas.drawText(current, left, baseline, mLevelPaint);
        float nextWidth = mLevelPaint.measureText(next);
        canvas.drawText(next, right - nextWidth, baseline, mLevelPaint);

        // The bar runs between the two labels, 6dp thick with round ends.
        float barLeft = left + mLevelPaint.measureText(current) + gap;
        float barRight = right - nextWidth - gap;
        if (barRight > barLeft) {
            float half = 3 * mDensity;
            mRect.set(barLeft, rowCenter - half, barRight, rowCenter + half);
            canvas.drawRoundRect(mRect, half, half, mTrackPaint);
            if (mProgress > 0) {
                mRect.right = barLeft + (barRight - barLeft) * mProgress;
                canvas.drawRoundRect(mRect, half, half, mProgressPaint);
            }
        }

        if (!mHint.isEmpty()) {
            Paint.FontMetrics hfm = mHintPaint.getFontMetrics();
            float hintTop = getPaddingTop() + textHeight(mLevelPaint) + 12 * mDensity;
            canvas.drawText(mHint, (left + right) / 2f, hintTop - hfm.ascent, mHintPaint);
        }
    }
}
