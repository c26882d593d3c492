/*
 * Interpolates a sprite's alpha and scale linearly together, once per frame, with the progress
 * that the Animation base class hands to apply.
 */
package com.ixnetor.community.surface_animation.animations;

import com.ixnetor.community.surface_animation.base.DObject;

/**
 * 透明度和缩放同时从 from 变到 to
 */
public class AlphaScaleAnimation extends Animation {

    private final DObject target;
    private final float fromAlpha, toAlpha, fromScale, toScale;

    public AlphaScaleAnimation(DObject target, float fromAlpha, float toAlpha, float fromScale, float toScale) {
        this.target = target;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    /**
     * Neither value is clamped. With fromAlpha 1, toAlpha 0 and fraction 0.25 the alpha becomes 1
     * + (0 - 1) * 0.25 = 0.75.
     */
    @Override
    protected void apply(float fraction) {
        target.setAlpha(fromAlpha + (toAlpha - fromAlpha) * fraction);
        target.setScale(fromScale + (toScale - fromScale) * fraction);
    }
}
