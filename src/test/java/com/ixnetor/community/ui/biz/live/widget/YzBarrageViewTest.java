/*
 * Checks the line limit of YzBarrageView: at most LINE_COUNT messages show as child TextViews, and
 * any extra ones wait in a queue. Once the DURATION animation of a line ends, the next waiting
 * message takes that line. cancelAllBarrage empties both the screen and the queue.
 */
package com.ixnetor.community.ui.biz.live.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;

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
public class YzBarrageViewTest {

    @Before
    public void pauseFrames() {
        // Animation frames then run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The shown text is the nickname, a full-width colon and the message, so this one shows as
     * n：text.
     */
    private static TextRoomMessage msg(String text) {
        TextRoomMessage m = new TextRoomMessage();
        m.nickname = "n";
        m.msg = text;
        return m;
    }

    private static String textAt(YzBarrageView view, int index) {
        return ((TextView) view.getChildAt(index)).getText().toString();
    }

    @Test
    public void extraMessagesWaitInArrivalOrderUntilALineIsFree() {
        YzBarrageView view = new YzBarrageView(RuntimeEnvironment.getApplication());
        for (int i = 0; i < YzBarrageView.LINE_COUNT; i++) {
            view.newBarrageText(msg("on screen " + i));
        }
        view.newBarrageText(msg("fourth"));
        view.newBarrageText(msg("fifth"));
        // The two extra messages are queued, not added as children.
        assertEquals(YzBarrageView.LINE_COUNT, view.getChildCount());

        // DURATION plus a 100 ms margin lets every first-round line finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YzBarrageView.DURATION + 100));
        // All three lines freed up, so both waiting messages went out in arrival order.
        int count = view.getChildCount();
        // Newly started lines are appended, so the queued pair sits at the last two child indexes.
        assertEquals("n：fourth", textAt(view, count - 2));
        assertEquals("n：fifth", textAt(view, count - 1));
    }

    @Test
    public void cancelAllDropsQueuedAndShowing() {
        YzBarrageView view = new YzBarrageView(RuntimeEnvironment.getApplication());
        for (int i = 0; i < YzBarrageView.LINE_COUNT + 2; i++) {
            view.newBarrageText(msg("m" + i));
        }
        view.cancelAllBarrage();
        assertEquals(0, view.getChildCount());
        // Idling past DURATION shows that nothing queued before the cancel comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YzBarrageView.DURATION + 100));
        assertEquals(0, view.getChildCount());
    }
}
