/*
 * Plays an animation resource on a view through AnimationUtil with a linear interpolator and
 * fill-after, then sets the view's visibility once the animation ends.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixnetor.common.util.AnimationUtil;

/**
 * 各种动画执行工具类
 */
public class AlbumAnimationUtils {

    /**
     * 推动动画
     *
     * @param v                       执行动画的view
     * @param animationRes            动画效果的资源id
     * @param futureVisibility        动画执行完毕后的可见状态
     * @param applicationOrActivity   applicationContext
     */
    public static void startTranslateAnimation(final View v, final int animationRes, final int
            futureVisibility, Context applicationOrActivity) {
        // The end callback applies futureVisibility, so a view being hidden with View.GONE stays
        // visible while it animates and disappears only when the animation is over.
        AnimationUtil animationUtil = new AnimationUtil(applicationOrActivity, animationRes);
        animationUtil.setOnAnimationEndLinstener(animation -> v.setVisibility(futureVisibility)).setInterpolator
                (new LinearInterpolator()).setFillAfter(true).startAnimation(v);
    }
}
