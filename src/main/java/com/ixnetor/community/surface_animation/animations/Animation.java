/*
 * Runs a frame-counted animation. Each nextFrame call raises a counter and passes the progress to
 * the subclass's apply. When the last frame has been applied the animation marks itself ended and
 * notifies its listener a single time, and later calls do nothing.
 */
package com.ixnetor.community.surface_animation.animations;

/**
 * 按帧推进的动画: 每帧以进度 0~1 调 apply，放完 frames 帧后回调 AnimationListener 一次
 */
public abstract class Animation {

    /**
     * setFrames keeps frames at 1 or more, so the division in nextFrame never divides by zero.
     */
    private int frames = 1;
    private int current;
    private boolean ended;
    private AnimationListener listener;

    public void setFrames(int frames) {
        this.frames = Math.max(1, frames);
    }

    public int getFrames() {
        return frames;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** 进度 fraction 从 1/frames 到 1 */
    protected abstract void apply(float fraction);

    /**
     * 前进一帧，已结束的动画不再变化
     */
    public void nextFrame() {
        if (ended) {
            return;
        }
        // With frames 3 the calls apply 1/3, then 2/3, then 1, and the listener fires on the third
        // call.
        current++;
        // The min keeps progress at 1 if setFrames lowered frames below the frames already played.
        apply(Math.min(1f, current / (float) frames));
        // The ended flag is set before the listener runs, so a listener that calls nextFrame again
        // gets no second callback.
        if (current >= frames) {
            ended = true;
            if (listener != null) {
                listener.onAnimationEnd(this);
            }
        }
    }
}
