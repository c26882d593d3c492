package com.ixnetor.common.util;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HandlerDelayUtilTest {

    @Test
    public void onlyTheLastCallOfABurstRuns() {
        Handler handler = new Handler(Looper.getMainLooper());
        final StringBuilder ran = new StringBuilder();
        HandlerDelayUtil.setDelayRunnable(handler, () -> ran.append("a"), 600);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        HandlerDelayUtil.setDelayRunnable(handler, () -> ran.append("b"), 600);
        ShadowLooper.idleMainLooper(599, TimeUnit.MILLISECONDS);
        assertEquals("", ran.toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals("b", ran.toString());
    }
}
