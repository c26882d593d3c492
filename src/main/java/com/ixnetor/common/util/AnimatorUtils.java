/*
 * Builds and runs property animations on a View through ObjectAnimator, each bound to a View
 * property by its setter name. The three playScaleAnimator overloads narrow down to the full one,
 * which scales X and Y together and starts at once; the shorter ones fill in no listener and then
 * a LinearInterpolator. The create methods return unstarted animators with no duration set, to be
 * combined by playTogether, which applies one duration, interpolator and optional listener to the
 * whole set, starts it and hands it back.
 */
package com.ixnetor.common.util;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * Property-animation helpers built on android.animation. The property names must match setter names
 * on View, such as "scaleX" and "translationY".
 */
public class AnimatorUtils {

    /**
     * Both axes share the same from and to values, so the view scales evenly, and the duration set
     * on the AnimatorSet replaces each child's own duration. A null listenerAdapter is skipped, so
     * callers need no end callback.
     */
    public static void playScaleAnimator(View view, float fromScale, float toScale, long duration, Interpolator
            interpolator, AnimatorListenerAdapter listenerAdapter) {
        Animator animator1 = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale);
        Animator animator2 = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        if (listenerAdapter != null) {
            animatorSet.addListener(listenerAdapter);
        }
        animatorSet.start();
    }

    public static void playScaleAnimator(View view, float fromScale, float toScale, long duration, Interpolator
            interpolator) {
        playScaleAnimator(view, fromScale, toScale, duration, interpolator, null);
    }

    /**
     * Defaults to a linear interpolator, so scaling from 0.5 to 1.0 over 200 ms reaches 0.75 at
     * 100 ms.
     */
    public static void playScaleAnimator(View view, float fromScale, float toScale, long duration) {
        playScaleAnimator(view, fromScale, toScale, duration, new LinearInterpolator());
    }

    /**
     * Returns the set unstarted; until a duration is set on it or on a parent set, the children
     * keep ObjectAnimator's default duration.
     */
    public static Animator createScaleAnimator(View view, float fromScale, float toScale) {
        Animator animator1 = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale);
        Animator animator2 = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        return animatorSet;
    }

    public static Animator createAlphaAnimator(View view, float fromAlpha, float toAlpha) {
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        return animator;
    }

    public static Animator createTranslateXAnimator(View view, float fromTranslationX, float toTranslationX) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationX", fromTranslationX, toTranslationX);
        return animator;
    }

    public static Animator createTranslateYAnimator(View view, float fromTranslationY, float toTranslationY) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", fromTranslationY, toTranslationY);
        return animator;
    }

    /**
     * All the varargs animators start at the same moment and the shared duration overrides theirs.
     * The returned set is already running, so a caller can keep it to cancel or end it.
     */
    public static Animator playTogether(long duration, Interpolator interpolator, Animator.AnimatorListener
            animatorListenerAdapter, Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(interpolator);
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        if (animatorListenerAdapter != null) {
            animatorSet.addListener(animatorListenerAdapter);
        }

        animatorSet.start();
        return animatorSet;
    }
}
