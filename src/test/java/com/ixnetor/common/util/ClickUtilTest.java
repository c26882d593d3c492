package com.ixnetor.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickUtilTest {

    @Test
    public void tapsWithin500msOfTheAcceptedOneAreDropped() {
        assertFalse(ClickUtil.isFastDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        assertTrue(ClickUtil.isFastDoubleClick());
        // The dropped tap did not restart the window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(ClickUtil.isFastDoubleClick());
    }
}
