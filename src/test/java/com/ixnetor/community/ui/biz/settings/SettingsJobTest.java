/*
 * Drives the settings screens of a logged-in user by taps and checks each result on the screen and
 * in the backend server's records. One test runs the steps in order: privacy switches, a refused
 * then accepted password change, clearing a cache file, and logout, after which a fresh launch
 * starts at the user guide.
 */
package com.ixnetor.community.ui.biz.settings;

import android.content.Intent;
import android.widget.TextView;

import com.ixnetor.community.AppStart;
import com.ixnetor.community.LoggedInJobTest;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.ui.biz.splash.activity.SplashActivity;
import com.ixnetor.community.ui.widget.YZTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the side menu: privacy switches, password change, clean cache, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends LoggedInJobTest {

    @Test
    public void privacyPasswordCacheAndLogout() throws Exception {
        logIn();
        tap(R.id.left_menu_setting);
        tap(R.id.privacy_setting);
        boolean launchSound = SettingManager.getInstance().isLaunchSoundNotify();
        tap(R.id.iv_launch_sound);
        // The launch-sound switch takes effect at once in SettingManager, so it is read back
        // without waiting.
        assertEquals(!launchSound, SettingManager.getInstance().isLaunchSoundNotify());
        tap(R.id.nearby_config);
        // The nearby switch goes through the server, so the test waits until the showNearby value
        // is 1 and the switch shows unselected.
        assertTrue(AppStart.waitFor(() -> me.i("showNearby") == 1 && !screen().findViewById(R.id.nearby_config).isSelected()));
        main.onBackPressed();

        tap(R.id.view_modify_pwd);
        changePassword("wrong1", "newpw1");
        // A wrong old password is refused with the toast 原密码错误 ("wrong old password"), and the
        // form stays open for the next try.
        assertTrue(AppStart.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        changePassword(AppStart.PASSWORD, "newpw1");
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof SettingFragment));
        // The accepted change must reach the server: the account with the test phone now holds
        // newpw1 as its pwd.
        assertEquals("newpw1", server.domain().accounts.first(a -> AppStart.PHONE.equals(a.s("phone"))).s("pwd"));

        // A 4096-byte file in the cache directory gives the clear-cache action something to
        // delete.
        File cached = new File(main.getCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        tap(R.id.view_clear_cache);
        // Runs main-looper tasks due within the next two seconds, so the toast shown after
        // clearing can be read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        tap(R.id.view_exit_login);
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_button));
        // The app restarts from its splash, which the launcher's start below plays again.
        Intent[] splash = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so polling passes over other
        // started activities until the splash one; the one-element array carries it out of the
        // lambda.
        AppStart.waitFor(() -> {
            Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
            if (next != null && SplashActivity.class.getName().equals(next.getComponent().getClassName())) {
                splash[0] = next;
            }
            return splash[0] != null;
        });
        assertNotNull(splash[0]);
        assertTrue(AppStart.top(AppStart.launch()) instanceof UserGuideFragment);
    }

    /**
     * Fills the old password and the new one twice, then submits with the title bar's right view.
     */
    private void changePassword(String oldPassword, String newPassword) throws Exception {
        ((TextView) screen().findViewById(R.id.edt_old_password)).setText(oldPassword);
        ((TextView) screen().findViewById(R.id.edt_new_password)).setText(newPassword);
        ((TextView) screen().findViewById(R.id.edt_new_password2)).setText(newPassword);
        AppStart.tap(((YZTitleBar) screen().findViewById(R.id.yzTitleBar)).getRightView());
    }
}
