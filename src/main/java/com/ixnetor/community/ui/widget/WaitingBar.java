/*
 * Draws a fixed row of dots and lights one at a time, moving the lit index forward each
 * STEP_MILLIS through a Runnable that reposts itself. The running flag is the shared switch
 * between the lifecycle callbacks and that Runnable. updateRunning sets it from attach state and
 * visibility, and detach forces it off. Once the flag is false the Runnable stops reposting.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.community.R;

/**
 * Row of dots shown on the call screen while waiting for the other side: one dot after another
 * lights up, left to right, round and round. The animation runs only while the bar is attached
 * and visible.
 */
public class WaitingBar extends View {
    static final int DOT_COUNT = 5;
    static final long STEP_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int litColor;
    private final int dimColor;
    private int litIndex;
    private boolean running;

    /**
     * Checking running first means a step that was already queued when the bar stopped does
     * nothing and does not queue another.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Wraps from the last dot back to the first: with 5 dots, index 4 becomes 0.
            litIndex = (litIndex + 1) % DOT_COUNT;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public WaitingBar(Context context) {
        this(context, null);
    }

    public WaitingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        litColor = getResources().getColor(R.color.chat_waiting_dot_lit);
        dimColor = getResources().getColor(R.color.chat_waiting_dot_dim);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wantHeight = (int) (8 * density + 0.5f);
        // The width holds 9 square cells of the bar's height, 5 for dots and 4 for gaps; at
        // density 2.0 the height is 16px and the width 144px.
        int wantWidth = wantHeight * (DOT_COUNT * 2 - 1);
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot i sits at the centre of cell 2i, so dots fill the even cells and the odd cells are
        // gaps; the radius fits the smaller of cell width and height.
        float cell = getWidth() / (float) (DOT_COUNT * 2 - 1);
        float radius = Math.min(cell, getHeight()) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            paint.setColor(i == litIndex ? litColor : dimColor);
            canvas.drawCircle(cell * i * 2 + cell / 2f, cy, radius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the flag directly and drops any queued step; a later attach starts the animation
        // again through updateRunning.
        running = false;
        removeCallbacks(step);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    private void updateRunning() {
        boolean shouldRun = isAttachedToWindow() && isShown();
        // Returning when nothing changed keeps repeated attach or visibility calls from restarting
        // the timer and stretching a step.
        if (shouldRun == running) {
            return;
        }
        running = shouldRun;
        // Any queued step is removed before a new one is posted, so at most one step is ever
        // pending.
        removeCallbacks(step);
        if (running) {
            postDelayed(step, STEP_MILLIS);
        }
    }
}
