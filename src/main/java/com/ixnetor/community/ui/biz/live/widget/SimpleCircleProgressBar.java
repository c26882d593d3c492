/*
 * Draws a faint ring track and an orange arc whose sweep is proportional to a progress clamped to
 * 0–100, starting at twelve o'clock and going clockwise; setProgress stores the value and requests
 * a redraw.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.util.DensityUtil;

/**
 * 圆环进度条，进度 0~100，从顶部顺时针画
 */
public class SimpleCircleProgressBar extends View {

    public static final int MAX = 100;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public SimpleCircleProgressBar(Context context) {
        this(context, null);
    }

    public SimpleCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float stroke = DensityUtil.dip2px(context, 3);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(0x66FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFFFFB400);
    }

    /**
     * 超出 0~100 的值按边界算
     */
    public void setProgress(int progress) {
        // Example: 150 stores 100 and -5 stores 0, so the sweep stays within 0–360 degrees.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view; if width and height
        // differ the ring becomes an ellipse.
        float half = mBgPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // -90 degrees is the top; progress 40 sweeps 360 × 40 / 100 = 144 degrees, and the float
        // 360f keeps the division from truncating.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mProgressPaint);
    }
}
