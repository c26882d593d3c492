/*
 * Animates a view's layout width from start to end over 200 ms by rewriting its LayoutParams.width
 * on each frame and requesting layout. The width held before the animation is captured first and
 * handed to the listener at the end, so the caller decides whether to restore it.
 */
package com.ixnetor.community.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 发送语音时气泡从 start 宽度变到 end 宽度的动画
 */
public class ItemBeComeLongerUtils {

    public interface AnimationEndListener {
        /**
         * @param width 动画前布局参数里的宽度, 调用方用它恢复原布局
         */
        void AnimationEnd(int width);
    }

    private static final long DURATION = 200;
    private static final ItemBeComeLongerUtils instance = new ItemBeComeLongerUtils();

    private ItemBeComeLongerUtils() {
    }

    public static ItemBeComeLongerUtils getInstance() {
        return instance;
    }

    public void performAnimate(final View target, int start, int end, final AnimationEndListener listener) {
        final ViewGroup.LayoutParams params = target.getLayoutParams();
        // Captured before any frame changes it; the value may also be MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2), and it is passed back unchanged.
        final int originWidth = params.width;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Changes the same params object the view holds, so requestLayout is needed for
                // the new width to be measured.
                params.width = (Integer) animation.getAnimatedValue();
                target.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.AnimationEnd(originWidth);
                }
            }
        });
        animator.start();
    }
}
