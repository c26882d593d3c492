/*
 * Starts the app the way the launcher does, against a BackendServer started before each test and
 * stopped after it, and checks where a fresh install and a login land.
 */
package com.ixnetor.community.ui.biz.splash;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app started as the launcher starts it, against the backend stand-in (the steps of AppStart). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private BackendServer server;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        // The returned server is kept in the field so the after-method can hand it to stopBackend.
        server = AppStart.startBackend();
    }

    @After
    public void stopTheStandIn() {
        AppStart.stopBackend(server);
    }

    @Test
    public void freshInstallGoesThroughSplashToUserGuide() throws Exception {
        MainActivity main = AppStart.launch();
        // With no login stored, the launch ends in MainActivity with an intent action naming the
        // User_Guide step.
        assertEquals("com.ixnetor.community.ui.biz.main.activity.MainActivity.User_Guide", main.getIntent().getAction());
        assertTrue(AppStart.top(main) instanceof UserGuideFragment);
    }

    /** Login through the login screen lands on the main screen, whose live list shows the stand-in's room. */
    @Test
    public void loginShowsMainScreenWithLiveRoom() throws Exception {
        // The live account must exist before launch, so that the login succeeds and the live list
        // has its room to show.
        AppStart.addLiveAccount(server.domain());
        MainActivity main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        // Returns once the room title is on screen; the main fragment is then expected on top.
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        assertTrue(AppStart.top(main) instanceof MainFragment);
        assertTrue(AppStart.shows(main.getWindow().getDecorView(), AppStart.ROOM_TITLE));
    }
}
