package com.ixnetor.common.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Fluent wrapper around a view animation loaded from an anim resource:
 * new AnimationUtil(context, R.anim.x).setFillAfter(true).startAnimation(view).
 */
public class AnimationUtil {
    private final Animation animation;
    private OnAnimationEndListener endListener;

    public interface OnAnimationEndListener {
        void onAnimationEnd(Animation animation);
    }

    public AnimationUtil(Context context, int animationRes) {
        animation = AnimationUtils.loadAnimation(context, animationRes);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (endListener != null) {
                    endListener.onAnimationEnd(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }

    public AnimationUtil setOnAnimationEndLinstener(OnAnimationEndListener listener) {
        this.endListener = listener;
        return this;
    }

    public AnimationUtil setInterpolator(Interpolator interpolator) {
        animation.setInterpolator(interpolator);
        return this;
    }

    public AnimationUtil setFillAfter(boolean fillAfter) {
        animation.setFillAfter(fillAfter);
        return this;
    }

    public void startAnimation(View view) {
        view.startAnimation(animation);
    }
}
