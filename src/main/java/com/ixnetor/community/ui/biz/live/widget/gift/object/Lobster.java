/*
 * Draws a lobster sprite from plain shapes: a cached body bitmap plus two claws rotated per frame.
 * getFrameCount and getNextState give each state's length and its successor: 1 leads to 2, 3 leads
 * to 4, and 0, 2 and 4 map to themselves.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.object;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixnetor.community.surface_animation.base.DObject;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.AnimationBitmapLurCache;

/**
 * 龙虾礼物的精灵，纯色图形画成。
 * 状态: 0 静止; 1 举钳（放完进 2）; 2 举着钳子; 3 挥钳（放完进 4）; 4 放下钳子
 */
public class Lobster extends DObject {

    private static final int BODY_COLOR = 0xFFE8412C;
    private static final int CLAW_COLOR = 0xFFFF6A3D;
    private static final int EYE_COLOR = 0xFF222222;
    /** 举钳、挥钳各放多少帧 */
    private static final int ACTION_FRAMES = 15;
    /** 静止状态一轮的帧数 */
    private static final int IDLE_FRAMES = 30;

    private final int width;
    private final int height;
    private final RectF rect = new RectF();

    public Lobster() {
        // The size is 160 by 140 dp in pixels; at density 2 that is 320 by 280.
        float density = Resources.getSystem().getDisplayMetrics().density;
        width = (int) (160 * density);
        height = (int) (140 * density);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected int getFrameCount(int state) {
        return state == 1 || state == 3 ? ACTION_FRAMES : IDLE_FRAMES;
    }

    @Override
    protected int getNextState(int state) {
        if (state == 1) {
            return 2;
        }
        if (state == 3) {
            return 4;
        }
        return state;
    }

    /**
     * 钳子抬起的角度（度）
     */
    float clawAngle(int state, int frame) {
        // Progress over the 15 action frames. For state 1, frame 6 gives 0.4 and an angle of 18
        // degrees.
        float progress = frame / (float) ACTION_FRAMES;
        switch (state) {
            case 1:
                return 45 * progress;
            case 2:
                return 45;
            case 3:
                // Two full sine periods over the 15 frames, swinging 20 degrees around the raised
                // 45. Frame 3 gives 45 + 20·sin(0.8π) ≈ 56.8.
                return 45 + 20 * (float) Math.sin(progress * Math.PI * 4);
            // States 0 and 4 both draw the claws flat.
            default:
                return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas, Paint paint, int state, int frame) {
        // setColor in drawClaw replaces the paint's alpha, so the caller's alpha is kept here,
        // reapplied after each color and restored at the end.
        int alpha = paint.getAlpha();
        canvas.drawBitmap(getBodyBitmap(), 0, 0, paint);
        float angle = clawAngle(state, frame);
        // The left claw turns by the negated angle so that the two claws mirror each other.
        drawClaw(canvas, paint, width * 0.22f, height * 0.45f, -angle, alpha);
        drawClaw(canvas, paint, width * 0.78f, height * 0.45f, angle, alpha);
        paint.setAlpha(alpha);
    }

    private void drawClaw(Canvas canvas, Paint paint, float px, float py, float angle, int alpha) {
        // save and restoreToCount keep the rotation from reaching later draws.
        int save = canvas.save();
        canvas.rotate(angle, px, py);
        paint.setColor(CLAW_COLOR);
        paint.setAlpha(alpha);
        // Claw size follows width: 320 px wide gives r = 32, which makes an oval 64 wide from py -
        // 102.4 to py - 25.6 above the pivot, on a stem 16 wide.
        float r = width * 0.1f;
        rect.set(px - r, py - r * 3.2f, px + r, py - r * 0.8f);
        canvas.drawOval(rect, paint);
        paint.setColor(BODY_COLOR);
        paint.setAlpha(alpha);
        canvas.drawRect(px - r * 0.25f, py - r, px + r * 0.25f, py + r * 0.5f, paint);
        canvas.restoreToCount(save);
    }

    /**
     * 身体不动，画一次后放进缓存
     */
    private Bitmap getBodyBitmap() {
        // The key carries the size, so each pixel size gets its own entry, and an evicted entry is
        // simply drawn again.
        String key = "lobster_body_" + width + "x" + height;
        AnimationBitmapLurCache cache = AnimationBitmapLurCache.getInstance();
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            // ARGB_8888 takes 4 bytes a pixel, so 320 × 280 is 358400 bytes, charged as 350 KB in
            // the cache.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(BODY_COLOR);
            // 身体
            rect.set(width * 0.35f, height * 0.3f, width * 0.65f, height * 0.75f);
            c.drawOval(rect, p);
            // 尾巴三节
            for (int i = 0; i < 3; i++) {
                float top = height * (0.72f + i * 0.08f);
                // Each tail segment sits 0.08 of the height lower and narrows by 0.02 of the width
                // on each side.
                float inset = width * (0.02f * i);
                rect.set(width * 0.38f + inset, top, width * 0.62f - inset, top + height * 0.1f);
                c.drawOval(rect, p);
            }
            // 眼睛
            p.setColor(EYE_COLOR);
            c.drawCircle(width * 0.44f, height * 0.33f, width * 0.025f, p);
            c.drawCircle(width * 0.56f, height * 0.33f, width * 0.025f, p);
            // 触须
            p.setColor(BODY_COLOR);
            p.setStrokeWidth(width * 0.012f);
            c.drawLine(width * 0.46f, height * 0.3f, width * 0.3f, height * 0.05f, p);
            c.drawLine(width * 0.54f, height * 0.3f, width * 0.7f, height * 0.05f, p);
            cache.put(key, bitmap);
        }
        return bitmap;
    }
}
