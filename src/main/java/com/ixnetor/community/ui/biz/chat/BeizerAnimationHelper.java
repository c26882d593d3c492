/*
 * Animates a small dot from one view to another. startAnimation measures both views in window
 * coordinates, adds a dot to the window's decor view at the start point, and moves it along the
 * curve from evaluate while a ValueAnimator runs from 0 to 1 over DURATION ms. When the animator
 * ends, the dot is removed and animationEnd is called. If the activity is missing or finishing,
 * animationEnd is called at once with no animation, so callers get it either way.
 */
package com.ixnetor.community.ui.biz.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 发送动画: 一个圆点从 view_start 沿二阶贝塞尔曲线（向上拱起）飞到 view_end，到达后回调并移除圆点
 */
public class BeizerAnimationHelper {

    static final long DURATION = 500;

    private final View startView;
    private final View endView;
    private final Activity activity;
    private final OnSendMsgAnimationListener listener;

    public BeizerAnimationHelper(View startView, View endView, Activity activity, OnSendMsgAnimationListener listener) {
        this.startView = startView;
        this.endView = endView;
        this.activity = activity;
        this.listener = listener;
    }

    /** 二阶贝塞尔上 t 处的点 */
    static PointF evaluate(float t, PointF p0, PointF p1, PointF p2) {
        float u = 1 - t;
        // The quadratic form (1-t)²p0 + 2(1-t)t·p1 + t²p2: t=0 gives p0, t=1 gives p2, and t=0.5
        // gives 0.25·p0 + 0.5·p1 + 0.25·p2.
        return new PointF(u * u * p0.x + 2 * u * t * p1.x + t * t * p2.x,
                u * u * p0.y + 2 * u * t * p1.y + t * t * p2.y);
    }

    public void startAnimation() {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.animationEnd();
            }
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] start = new int[2];
        int[] end = new int[2];
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);
        // 16dp in pixels; at density 2 the dot is 32px.
        final int size = (int) (16 * activity.getResources().getDisplayMetrics().density);
        // Shifts by half the dot size so that the dot's centre, not its top-left corner, lands on
        // each view's centre.
        final PointF p0 = new PointF(start[0] + startView.getWidth() / 2f - size / 2f, start[1] + startView.getHeight() / 2f - size / 2f);
        final PointF p2 = new PointF(end[0] + endView.getWidth() / 2f - size / 2f, end[1] + endView.getHeight() / 2f - size / 2f);
        // The control point sits halfway across and six dot sizes above the higher end. With both
        // ends at y 1000 and a 32px dot it is at y 808, and the curve peaks at y 904, half of that
        // rise.
        final PointF p1 = new PointF((p0.x + p2.x) / 2, Math.min(p0.y, p2.y) - size * 6);

        final View dot = new View(activity);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xFFFF5A7E);
        dot.setBackgroundDrawable(bg);
        // Added to the decor view, whose origin matches the window's, so the window coordinates
        // can be used directly as x and y.
        decor.addView(dot, new FrameLayout.LayoutParams(size, size));
        dot.setX(p0.x);
        dot.setY(p0.y);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            PointF p = evaluate((float) animation.getAnimatedValue(), p0, p1, p2);
            dot.setX(p.x);
            dot.setY(p.y);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when the animator is cancelled, so the dot is removed
                // and the listener is notified in that case too.
                decor.removeView(dot);
                if (listener != null) {
                    listener.animationEnd();
                }
            }
        });
        animator.start();
    }

    public interface OnSendMsgAnimationListener {
        void animationEnd();
    }
}
