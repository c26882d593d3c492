/*
 * Receives the Animation whose last frame has just been applied.
 */
package com.ixnetor.community.surface_animation.animations;

/**
 * 动画帧放完的回调
 */
public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
