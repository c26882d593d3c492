package com.ixnetor.community.ui.biz.live.widget;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.FrameLayout;

import com.ixnetor.community.entity.im.msgpush.BroadcastBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalGiftAnimationViewTest {

    private static BroadcastBean bean(int priority) {
        BroadcastBean b = new BroadcastBean();
        b.msg = "p" + priority;
        b.priority = priority;
        return b;
    }

    @Test
    public void onlyEqualOrHigherPriorityReplacesThePlayingBroadcast() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BroadcastBean first = bean(2);
        GlobalGiftAnimationView.startGlobalGiftAnimation(parent, first);
        GlobalGiftAnimationView.startGlobalGiftAnimation(parent, bean(3));
        assertSame(first, GlobalGiftAnimationView.find(parent).getBroadcastBean());

        BroadcastBean urgent = bean(1);
        GlobalGiftAnimationView.startGlobalGiftAnimation(parent, urgent);
        assertSame(urgent, GlobalGiftAnimationView.find(parent).getBroadcastBean());

        GlobalGiftAnimationView.clear(parent);
        assertNull(GlobalGiftAnimationView.find(parent));
    }
}
