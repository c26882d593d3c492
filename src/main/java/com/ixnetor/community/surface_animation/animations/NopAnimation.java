/*
 * An Animation whose apply leaves everything unchanged. Its setFrames count acts as a delay before
 * its listener fires.
 */
package com.ixnetor.community.surface_animation.animations;

/**
 * 什么都不改的动画，用来停顿若干帧
 */
public class NopAnimation extends Animation {
    @Override
    protected void apply(float fraction) {
    }
}
