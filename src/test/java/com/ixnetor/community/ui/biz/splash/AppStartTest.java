package com.ixnetor.community.ui.biz.splash;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.ServerSettings;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserLoginFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.splash.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app started as the launcher starts it, on a fresh install, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final BackendServer server = new BackendServer();

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        ServerSettings.write(server.start(0));
    }

    @After
    public void stopTheStandIn() {
        // The app keeps the logged-in account in a static field, which outlives the test.
        AccountInfoUtils.exitCurrentUser();
        server.stop();
    }

    @Test
    public void freshInstallGoesThroughSplashToUserGuide() throws Exception {
        MainActivity main = launchToUserGuide();
        assertTrue(top(main) instanceof UserGuideFragment);
    }

    /** Login through the login screen lands on the main screen, whose live list shows the stand-in's room. */
    @Test
    public void loginShowsMainScreenWithLiveRoom() throws Exception {
        Domain d = server.domain();
        synchronized (d) {
            Rec account = d.accounts.insert(Rec.of("phone", "13912345678", "pwd", "pw1"));
            Rec room = d.ensureRoom(d.newUser(account.s("platuid"), "13912345678", "小明", 1));
            room.put("livestate", 1);
            room.put("liveStart", d.now());
            room.put("introduce", "小明的夜话");
        }
        MainActivity main = launchToUserGuide();
        main.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top(main) instanceof UserLoginFragment);
        View login = top(main).getView();
        ((TextView) login.findViewById(R.id.et_account)).setText("13912345678");
        ((TextView) login.findViewById(R.id.et_password)).setText("pw1");
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 100 && !(top(main) instanceof MainFragment && shows(main.getWindow().getDecorView(), "小明的夜话")); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(top(main) instanceof MainFragment);
        assertTrue(shows(main.getWindow().getDecorView(), "小明的夜话"));
    }

    private MainActivity launchToUserGuide() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("com.ixnetor.community.ui.biz.main.activity.MainActivity.User_Guide", next.getAction());
        assertTrue(splash.get().isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The top screen of the fragment stack (Glide adds its own fragments after it). */
    private static Fragment top(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i > 0; i--) {
            if (fragments.get(i) instanceof RootFragment) {
                return fragments.get(i);
            }
        }
        return fragments.get(0);
    }

    /** Whether a shown TextView under view has text. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
