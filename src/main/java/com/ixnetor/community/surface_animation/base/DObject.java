/*
 * A sprite that WorldSurfaceView advances and draws. The sprite's state selects a frame sequence,
 * and nextFrame wraps to the next state when the frame count is reached. draw applies the
 * position, a scale about the sprite's own centre, and alpha, and then the subclass paints frame
 * content at the origin.
 */
package com.ixnetor.community.surface_animation.base;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 画在 WorldSurfaceView 上的精灵。每个状态有若干帧，一个状态的帧放完后进入 getNextState，
 * 并以新状态回调 OnFramesCompleteListener
 */
public abstract class DObject {

    protected float x;
    protected float y;
    protected float alpha = 1f;
    protected float scale = 1f;
    /**
     * Changes only through setState or through the wrap in nextFrame. Both reset frame to 0.
     */
    private int state;
    private int frame;
    /**
     * Receives the state just entered, each time a state's frames run out.
     */
    private OnFramesCompleteListener mListener;

    public abstract int getWidth();

    public abstract int getHeight();

    /** 某状态的帧数，至少 1 */
    protected abstract int getFrameCount(int state);

    /** 某状态的帧放完后进入的状态，默认循环本状态 */
    protected int getNextState(int state) {
        return state;
    }

    /** 在 (0,0) 画出本对象的第 frame 帧，位置、缩放、透明度已由 draw 处理 */
    protected abstract void onDraw(Canvas canvas, Paint paint, int state, int frame);

    public void setStartX(int startX) {
        x = startX;
    }

    public void setStartY(int startY) {
        y = startY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    /** 切到某状态，从第 0 帧放 */
    public void setState(int state) {
        this.state = state;
        this.frame = 0;
    }

    public int getState() {
        return state;
    }

    public int getFrame() {
        return frame;
    }

    public void setOnFramesCompleteListener(OnFramesCompleteListener listener) {
        mListener = listener;
    }

    /**
     * 前进一帧，本状态放完时切到下一状态并回调
     */
    public void nextFrame() {
        frame++;
        // A frame count of 0 or less is treated as 1, so the state then advances on every call.
        if (frame >= Math.max(1, getFrameCount(state))) {
            // With the default getNextState the state stays the same and its frames loop.
            state = getNextState(state);
            frame = 0;
            if (mListener != null) {
                // The callback runs after frame is reset, so a listener that calls setState
                // overrides the default next state.
                mListener.onComplete(state);
            }
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // Alpha at or below zero skips drawing entirely. Values above 1 are clamped to 255 below.
        if (alpha <= 0f) {
            return;
        }
        int save = canvas.save();
        canvas.translate(x, y);
        // The scale is applied after the translate, so the pivot is the centre of the sprite's own
        // width and height, not the centre of the canvas.
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        // The Paint is shared by all sprites, so each draw sets its own alpha before painting.
        paint.setAlpha((int) (255 * Math.min(1f, alpha)));
        onDraw(canvas, paint, state, frame);
        // Restoring to the saved count also undoes any save calls that onDraw left unbalanced.
        canvas.restoreToCount(save);
    }

    public interface OnFramesCompleteListener {
        void onComplete(int state);
    }
}
