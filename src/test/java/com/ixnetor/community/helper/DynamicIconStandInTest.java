/*
 * Checks that DynamicIconHelper clears a previously set active-campaign flag when the backend
 * answers with no activity icons. A BackendServer is started on a free port and its address
 * written with ServerSettings before the helper sends its request. The test then polls, because
 * the answer arrives asynchronously.
 */
package com.ixnetor.community.helper;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.ServerSettings;
import com.ixnetor.common.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;

/** The activity icon check against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DynamicIconStandInTest {

    private final BackendServer server = new BackendServer();

    @After
    public void stopTheStandIn() {
        // The server is stopped after each test so its port is not left open for later tests.
        server.stop();
    }

    /** With no activity icons put in, a campaign noted before ends. */
    @Test
    public void noIconsEndTheCampaign() throws Exception {
        ServerSettings.write(server.start(0));
        // The flag is set first, so the final assert shows that the icon check is what cleared it.
        SharedPrefUtils.write(DynamicIconHelper.KEY_ACTIVE_ON, true);
        DynamicIconHelper.INSTANCE.getChangeIcon();
        // Polls up to 100 times at 100 ms each, about 10 s, and runs the main looper's queued
        // tasks on every pass so that work posted there can run.
        for (int i = 0; i < 100 && DynamicIconHelper.isActiveOn(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(DynamicIconHelper.isActiveOn());
    }
}
