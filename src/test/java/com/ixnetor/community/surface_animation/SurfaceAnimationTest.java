/*
 * Drives animations and a DObject one frame at a time without drawing anything. Each nextFrame
 * call advances by one frame, and listeners record when an animation ends and when a sprite state
 * finishes its frames. The tests check how many times each listener fires, the sprite's final
 * position, and the state it comes to rest in.
 */
package com.ixnetor.community.surface_animation;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixnetor.community.surface_animation.animations.Animation;
import com.ixnetor.community.surface_animation.animations.NopAnimation;
import com.ixnetor.community.surface_animation.animations.TranslateAnimation;
import com.ixnetor.community.surface_animation.base.DObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SurfaceAnimationTest {

    /** State 1 plays 3 frames then rests in state 2, which loops every 2 frames. */
    private static class Sprite extends DObject {
        @Override public int getWidth() { return 10; }
        @Override public int getHeight() { return 10; }
        @Override protected int getFrameCount(int state) { return state == 1 ? 3 : 2; }
        @Override protected int getNextState(int state) { return state == 1 ? 2 : state; }
        @Override protected void onDraw(Canvas canvas, Paint paint, int state, int frame) { }
    }

    @Test
    public void animationEndsOnceAfterItsFrames() {
        Sprite sprite = new Sprite();
        // A 4-frame move that must end with the sprite at (100, 50).
        TranslateAnimation move = new TranslateAnimation(sprite, 0, 0, 100, 50);
        move.setFrames(4);
        List<Animation> ended = new ArrayList<>();
        move.setListener(ended::add);
        // Ten calls on a 4-frame animation: the end listener fires once, not on the extra calls,
        // and the sprite stays at the end point.
        for (int i = 0; i < 10; i++) {
            move.nextFrame();
        }
        assertEquals(1, ended.size());
        assertEquals(100f, sprite.getX(), 0.01f);
        assertEquals(50f, sprite.getY(), 0.01f);

        NopAnimation pause = new NopAnimation();
        // With zero frames, the first nextFrame already ends the animation, taking the count to 2.
        pause.setFrames(0);
        pause.setListener(ended::add);
        pause.nextFrame();
        assertEquals(2, ended.size());
    }

    @Test
    public void framesCompleteReportsTheNextState() {
        Sprite sprite = new Sprite();
        List<Integer> states = new ArrayList<>();
        sprite.setOnFramesCompleteListener(states::add);
        sprite.setState(1);
        // Seven calls give completions after calls 3, 5 and 7, each reporting the next state,
        // which is 2 every time.
        for (int i = 0; i < 7; i++) {
            sprite.nextFrame();
        }
        // 3 frames of state 1, then state 2 completes every 2 frames.
        assertEquals(List.of(2, 2, 2), states);
        assertEquals(2, sprite.getState());
    }
}
