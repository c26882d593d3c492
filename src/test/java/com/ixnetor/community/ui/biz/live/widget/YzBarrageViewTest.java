package com.ixnetor.community.ui.biz.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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

    private static TextRoomMessage msg(String text) {
        TextRoomMessage m = new TextRoomMessage();
        m.nickname = "n";
        m.msg = text;
        return m;
    }

    @Test
    public void extraMessagesWaitInArrivalOrderUntilALineIsFree() {
        YzBarrageView view = new YzBarrageView(RuntimeEnvironment.getApplication());
        for (int i = 0; i < YzBarrageView.LINE_COUNT; i++) {
            view.newBarrageText(msg("on screen " + i));
        }
        TextRoomMessage fourth = msg("fourth");
        TextRoomMessage fifth = msg("fifth");
        view.newBarrageText(fourth);
        view.newBarrageText(fifth);
        assertEquals(YzBarrageView.LINE_COUNT, view.getShowingCount());
        assertEquals(2, view.getWaitingCount());
        assertSame(fourth, view.peekNext());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YzBarrageView.DURATION + 100));
        // All three lines freed up, so both waiting messages went out.
        assertEquals(0, view.getWaitingCount());
    }

    @Test
    public void cancelAllDropsQueuedAndShowing() {
        YzBarrageView view = new YzBarrageView(RuntimeEnvironment.getApplication());
        for (int i = 0; i < YzBarrageView.LINE_COUNT + 2; i++) {
            view.newBarrageText(msg("m" + i));
        }
        view.cancelAllBarrage();
        assertEquals(0, view.getWaitingCount());
        assertEquals(0, view.getShowingCount());
        assertEquals(0, view.getChildCount());
    }
}
