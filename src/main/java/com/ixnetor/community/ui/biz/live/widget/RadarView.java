/*
 * Draws a filled pie wedge starting at 12 o'clock, whose angle a ValueAnimator shrinks linearly
 * from 360 to 0 over SWEEP_DURATION. play stops any running sweep first. Each frame then stores
 * the angle and invalidates, and the end callback clears mAnimator and calls the listener. stop
 * removes listeners before cancelling, so a stopped or restarted sweep does not report completion.
 * It also zeroes the angle so nothing is drawn.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 连送按钮外圈: 扫过一圈的扇形，扫完通知监听者
 */
public class RadarView extends View {

    /** 扫一圈的时长 */
    public static final long SWEEP_DURATION = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ValueAnimator mAnimator;
    private float mSweepAngle;
    private OnSweepCompleteListener mListener;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99FFFFFF);
    }

    public void setOnSweepCompleteListener(OnSweepCompleteListener listener) {
        mListener = listener;
    }

    /**
     * 从头扫一圈，正在扫时重新开始
     */
    public void play() {
        stop();
        // The wedge shrinks over time: at 1500 ms it is 180 degrees, and at the end it is gone.
        mAnimator = ValueAnimator.ofFloat(360f, 0f);
        mAnimator.setDuration(SWEEP_DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mSweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (mListener != null) {
                    mListener.onSweepComplete();
                }
            }
        });
        mAnimator.start();
    }

    /** 停下，不通知 */
    public void stop() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            // Cleared before cancel because cancel also fires onAnimationEnd. With listeners
            // already removed, that callback cannot notify.
            mAnimator = null;
            animator.removeAllListeners();
            animator.cancel();
        }
        mSweepAngle = 0;
        invalidate();
    }

    public boolean isPlaying() {
        return mAnimator != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero angle skips drawing, which is the state after stop or a finished sweep.
        if (mSweepAngle <= 0) {
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        // -90 starts at the top, a positive sweep runs clockwise, and useCenter true fills a pie
        // slice instead of drawing a bare arc.
        canvas.drawArc(mRect, -90, mSweepAngle, true, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public interface OnSweepCompleteListener {
        void onSweepComplete();
    }
}
