/*
 * Checks how GlobalGiftAnimationView keeps one global broadcast on a parent layout:
 * startGlobalGiftAnimation attaches or updates it, find locates it, and clear removes it. The
 * assertions show that a smaller priority number outranks a larger one, so 3 cannot displace 2 but
 * 1 can.
 */
package com.ixnetor.community.ui.biz.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.entity.im.msgpush.BroadcastBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalGiftAnimationViewTest {

    /**
     * The message text names the priority, so the shown text tells which broadcast won.
     */
    private static BroadcastBean bean(int priority) {
        BroadcastBean b = new BroadcastBean();
        b.msg = "p" + priority;
        b.priority = priority;
        return b;
    }

    private static String shownText(FrameLayout parent) {
        return ((TextView) GlobalGiftAnimationView.find(parent).getChildAt(0)).getText().toString();
    }

    @Test
    public void onlyEqualOrHigherPriorityReplacesThePlayingBroadcast() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        GlobalGiftAnimationView.startGlobalGiftAnimation(parent, bean(2));
        // Priority 3 ranks below the playing 2, so the text stays p2.
        GlobalGiftAnimationView.startGlobalGiftAnimation(parent, bean(3));
        assertEquals("p2", shownText(parent));

        GlobalGiftAnimationView.startGlobalGiftAnimation(parent, bean(1));
        assertEquals("p1", shownText(parent));

        GlobalGiftAnimationView.clear(parent);
        assertNull(GlobalGiftAnimationView.find(parent));
    }
}
