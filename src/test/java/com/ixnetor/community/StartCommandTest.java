package com.ixnetor.community;

import android.content.Intent;
import android.net.Uri;

import com.hyphenate.chat.EMClient;
import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.splash.activity.SplashActivity;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the start command hosts after login: the app's services, and links that reach the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartCommandTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        server = AppStart.startBackend();
        AppStart.addLiveAccount(server.domain());
        main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
    }

    @After
    public void stopTheStandIn() {
        // stopBackend also clears the static account and destroys the services that AppStart.idle
        // built, so the next test's login starts without them.
        AppStart.stopBackend(server);
    }

    /** MySocketService, started by the app, logs in to the socket and to Easemob with the password the server issued. */
    @Test
    public void loginIsOnlineOnTheSocketAndEasemob() throws Exception {
        // The uid is kept as a string; parseInt below expects it to be numeric.
        String uid = AccountInfoUtils.getCurrentUid();
        // waitFor repeatedly calls AppStart.idle, which hands each started service its intent;
        // without that polling, MySocketService would never run its socket login.
        assertTrue(AppStart.waitFor(() -> SocketStandIn.of(server.domain()).isOnline(Integer.parseInt(uid))));
        assertTrue(AppStart.waitFor(() -> uid.equals(EMClient.getInstance().getCurrentUser())));
    }

    /** A web link with action_type=1 resolves to the splash, which opens that user's zone. */
    @Test
    public void viewLinkOpensTheZone() throws Exception {
        Domain d = server.domain();
        int fid;
        // Locks the domain the same way addLiveAccount does before adding a record.
        synchronized (d) {
            fid = d.newUser("600001", "13900000001", "小红", 2).i("uid");
        }
        // action_type=1 with fid set to the new user's uid names the zone to open.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://web.primary.example/share/zone.html?action_type=1&fid=" + fid));
        // Resolving through the package manager checks that the manifest routes this web link to
        // the splash.
        assertEquals(SplashActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        // The start is read right after setup, without launch's polling loop, so the splash must
        // already have made it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(AppStart.waitFor(() -> AppStart.top(opened) instanceof OtherZonePageFragment
                && AppStart.shows(opened.getWindow().getDecorView(), "小红")));
    }
}
