/*
 * Drives LiveCountdownView on a paused Robolectric clock. startAnimation shows 3, and each
 * STEP_DURATION moves the digit down. After 1 the view hides, stops running and calls its finish
 * listener once, and cancel stops that call.
 */
package com.ixnetor.community.ui.biz.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveCountdownViewTest {

    @Before
    public void pauseFrames() {
        // Animation frames then run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The finish listener bumps this count, and JUnit builds a new instance per test, so each test
     * starts at zero.
     */
    private int finished;

    /**
     * Moves the main looper clock forward, running the tasks and paused frames that fall due.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void countsDownFromThreeAndReportsTheEndOnce() {
        LiveCountdownView view = new LiveCountdownView(RuntimeEnvironment.getApplication());
        view.setCountdownFinishListener(() -> finished++).startAnimation();
        assertEquals("3", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        // A second start while counting does not restart it.
        view.startAnimation();
        // The 50 ms margin puts the clock past the first step boundary, and later steps add a
        // whole STEP_DURATION and keep that margin.
        idle(LiveCountdownView.STEP_DURATION + 50);
        assertEquals("2", view.getText().toString());
        idle(LiveCountdownView.STEP_DURATION);
        assertEquals("1", view.getText().toString());
        assertEquals(0, finished);
        idle(LiveCountdownView.STEP_DURATION);
        assertEquals(1, finished);
        assertFalse(view.isRunning());
        assertEquals(View.GONE, view.getVisibility());
        // A long idle after the end proves the listener does not fire again.
        idle(5000);
        assertEquals(1, finished);
    }

    @Test
    public void cancelledCountdownNeverReports() {
        LiveCountdownView view = new LiveCountdownView(RuntimeEnvironment.getApplication());
        view.setCountdownFinishListener(() -> finished++).startAnimation();
        idle(LiveCountdownView.STEP_DURATION + 50);
        view.cancel();
        idle(5000);
        assertEquals(0, finished);
        assertFalse(view.isRunning());
    }
}
