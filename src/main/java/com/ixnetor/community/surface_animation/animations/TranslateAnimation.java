/*
 * Moves a sprite between two points with ease-out timing, applied once per frame from the
 * Animation base class.
 */
package com.ixnetor.community.surface_animation.animations;

import com.ixnetor.community.surface_animation.base.DObject;

/**
 * 把对象从 (fromX, fromY) 匀速移到 (toX, toY)，先快后慢
 */
public class TranslateAnimation extends Animation {

    private final DObject target;
    private final float fromX, fromY, toX, toY;

    public TranslateAnimation(DObject target, float fromX, float fromY, float toX, float toY) {
        this.target = target;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    protected void apply(float fraction) {
        // Maps linear progress to 1 - (1 - p)². At p 0.5 the sprite is already 0.75 of the way
        // there, and at p 1 it arrives exactly.
        float f = 1f - (1f - fraction) * (1f - fraction);
        target.setPosition(fromX + (toX - fromX) * f, fromY + (toY - fromY) * f);
    }
}
