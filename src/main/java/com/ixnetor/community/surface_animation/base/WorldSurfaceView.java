/*
 * A View that drives gift animation at a fixed frame rate. Once started, a self-reposting tick
 * advances the current Animation, then advances each sprite, then invalidates. onDraw paints the
 * sprites in the order they were added. stop, clear and detaching from the window end the tick.
 * clear also drops all sprites and the animation.
 */
package com.ixnetor.community.surface_animation.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.ixnetor.community.surface_animation.animations.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物动画的画布: 按固定帧率推进当前动画和所有精灵的帧，再把精灵画出来
 */
public class WorldSurfaceView extends View {

    /** 每秒帧数 */
    public static final int FPS = 30;
    /**
     * Integer division makes this 33 ms, so the tick runs slightly faster than FPS.
     */
    private static final long FRAME_INTERVAL = 1000 / FPS;

    private final List<DObject> mSprites = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Animation mAnimation;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when stop ran exits here.
            if (!mRunning) {
                return;
            }
            step();
            // This is checked again because listeners called from step may have called stop or
            // clear.
            if (mRunning) {
                postDelayed(this, FRAME_INTERVAL);
            }
        }
    };

    public WorldSurfaceView(Context context) {
        super(context);
    }

    public void addSprites(DObject... sprites) {
        for (DObject sprite : sprites) {
            // Nulls and sprites already present are skipped, so a sprite is never advanced twice
            // in one step.
            if (sprite != null && !mSprites.contains(sprite)) {
                mSprites.add(sprite);
            }
        }
    }

    /** 替换当前动画，旧动画不再推进 */
    public void setSurfaceAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void start() {
        // Prevents a second tick chain, which would double the frame rate.
        if (mRunning) {
            return;
        }
        mRunning = true;
        post(mTick);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** 停下并移除所有精灵和动画 */
    public void clear() {
        // stop comes first so that no queued tick runs against the emptied lists.
        stop();
        mSprites.clear();
        mAnimation = null;
        invalidate();
    }

    /**
     * 推进一帧: 先动画，后精灵（回调里可能换动画）
     */
    void step() {
        // The animation is read into a local first, so an animation that a listener installs
        // during this step starts on the next step.
        Animation animation = mAnimation;
        if (animation != null) {
            animation.nextFrame();
        }
        // A copy is iterated so that frame listeners can add sprites without breaking the loop.
        for (DObject sprite : new ArrayList<>(mSprites)) {
            sprite.nextFrame();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The live list is drawn. addSprites and clear touch it only from this view's thread.
        for (DObject sprite : mSprites) {
            sprite.draw(canvas, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here removes the pending tick, so a view that was removed without hide stops
        // reposting.
        stop();
    }
}
