/*
 * Draws fading hearts that float upward along random cubic Bézier paths. addBezierView records a
 * heart with four control points and a start time; onDraw computes each heart's progress from
 * wall-clock time, removes finished ones and paints the rest. Hearts only move while something
 * triggers redraws: start runs an endlessly repeating animator that invalidates while hearts
 * exist, and stop, also called on detach, cancels it. setStartPos should come before adding
 * hearts, otherwise they start at the bottom center.
 */
package com.ixnetor.community.ui.biz.live.widget.bezierview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixnetor.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘心: 每颗心从起点（点赞按钮上方）沿三阶贝塞尔曲线向上飘并淡出
 */
public class BezierView extends View {

    /** 一颗心飘完的时长 */
    private static final long FLOAT_DURATION = 3000;
    /** 按 type 取色 */
    private static final int[] COLORS = {0xFFFF5A7E, 0xFFFFB400, 0xFF52C7F9, 0xFF9B6BFF, 0xFF4CD964, 0xFFFF7A3D};

    private final List<Heart> mHearts = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeartPath = new Path();
    private final Random mRandom = new Random();
    private final PointF mStart = new PointF();
    private boolean mHasStart;
    private ValueAnimator mTicker;
    private int mHeartSize;

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mHeartSize = DensityUtil.dip2px(context, 28);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 起点，相对本 View 的坐标
     */
    public void setStartPos(int[] pos) {
        // pos needs at least two entries, x then y; the values are copied into mStart.
        mStart.set(pos[0], pos[1]);
        mHasStart = true;
    }

    /**
     * 加一颗心，type 决定颜色
     */
    public void addBezierView(int type) {
        Heart heart = new Heart();
        // Color is picked by absolute type modulo 6, so type 7 and type -7 both give the second
        // color.
        heart.color = COLORS[Math.abs(type) % COLORS.length];
        float startX = mHasStart ? mStart.x : getWidth() / 2f;
        float startY = mHasStart ? mStart.y : getHeight();
        // Control points spread over the view width, but at least four heart sizes wide, so an
        // unmeasured view still scatters hearts.
        float width = Math.max(getWidth(), mHeartSize * 4);
        heart.p0 = new PointF(startX, startY);
        // p1 and p2 are random across that width at 75% and 40% of the start height; p3 ends at
        // the top within a quarter width either side of the start x.
        heart.p1 = new PointF(mRandom.nextFloat() * width, startY * 0.75f);
        heart.p2 = new PointF(mRandom.nextFloat() * width, startY * 0.4f);
        heart.p3 = new PointF(startX + (mRandom.nextFloat() - 0.5f) * width / 2, 0);
        // onDraw derives progress from this wall-clock start time, so a heart's flight lasts three
        // seconds whatever the frame rate.
        heart.startTime = System.currentTimeMillis();
        mHearts.add(heart);
        invalidate();
    }

    public boolean isRunning() {
        return mTicker != null && mTicker.isRunning();
    }

    /**
     * 开始刷新飘心
     */
    public void start() {
        if (isRunning()) {
            return;
        }
        mTicker = ValueAnimator.ofFloat(0f, 1f);
        // The animator's value is unused; it only acts as a per-frame tick, repeating its
        // one-second cycle forever until stop.
        mTicker.setDuration(1000);
        mTicker.setRepeatCount(ValueAnimator.INFINITE);
        mTicker.setInterpolator(new LinearInterpolator());
        mTicker.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips redraws while there are no hearts.
                if (!mHearts.isEmpty()) {
                    invalidate();
                }
            }
        });
        mTicker.start();
    }

    public void stop() {
        if (mTicker != null) {
            mTicker.cancel();
            mTicker = null;
        }
    }

    /**
     * 清掉所有飘心
     */
    public void clear() {
        mHearts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        Iterator<Heart> it = mHearts.iterator();
        while (it.hasNext()) {
            Heart heart = it.next();
            // Example: a heart added 1500 ms ago has t = 0.5, alpha 127 and full size; at 3000 ms
            // or later it is removed.
            float t = (now - heart.startTime) / (float) FLOAT_DURATION;
            if (t >= 1f) {
                it.remove();
                continue;
            }
            float x = bezier(t, heart.p0.x, heart.p1.x, heart.p2.x, heart.p3.x);
            float y = bezier(t, heart.p0.y, heart.p1.y, heart.p2.y, heart.p3.y);
            mPaint.setColor(heart.color);
            mPaint.setAlpha((int) (255 * (1f - t)));
            // Size grows from 40% to full over the first fifth of the flight: t = 0.1 gives 0.7 of
            // the size, t ≥ 0.2 full size.
            float size = mHeartSize * Math.min(1f, 0.4f + t * 3);
            drawHeart(canvas, x, y, size);
        }
    }

    /** 三阶贝塞尔 B(t) */
    static float bezier(float t, float p0, float p1, float p2, float p3) {
        float u = 1 - t;
        // Cubic Bézier blend: t = 0 returns p0 and t = 1 returns p3.
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
    }

    private void drawHeart(Canvas canvas, float cx, float cy, float size) {
        // Two mirrored cubic curves run from the bottom point at cy + size/2 up to a notch at cy -
        // size/4 and back, forming the heart around cx.
        float h = size / 2;
        mHeartPath.reset();
        mHeartPath.moveTo(cx, cy + h);
        mHeartPath.cubicTo(cx - size, cy, cx - h, cy - h * 1.2f, cx, cy - h / 2);
        mHeartPath.cubicTo(cx + h, cy - h * 1.2f, cx + size, cy, cx, cy + h);
        mHeartPath.close();
        canvas.drawPath(mHeartPath, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach ends the endlessly repeating ticker once the view leaves the window.
        stop();
    }

    private static class Heart {
        PointF p0, p1, p2, p3;
        int color;
        long startTime;
    }
}
