/*
 * End-to-end checks of the first jobs a user meets: third-party login, password login,
 * registration and password reset. Each test starts a backend server, adds the live account,
 * launches the main activity and drives the UI through AppStart's tap and wait helpers. Server
 * state is read back directly, for example the last SMS code sent, so the test can type it as a
 * user would. The server is stopped after every test.
 */
package com.ixnetor.community.ui.biz.login;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.login.fragment.ForgetPasswordFragment;
import com.ixnetor.community.ui.biz.login.fragment.RegisterInputPasswordFragment;
import com.ixnetor.community.ui.biz.login.fragment.RegisterInputPhoneFragment;
import com.ixnetor.community.ui.biz.login.fragment.RegisterSexNicknameFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserLoginFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start jobs from the user guide, through the app as it joins itself against the backend
 * stand-in (AppStart's steps): each step taps what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The registered account uses AppStart.PHONE, while this number is free, so registering with
     * it gets past the already-registered check.
     */
    private static final String NEW_PHONE = "13700001111";

    private BackendServer server;
    private MainActivity main;

    @Before
    public void startTheAppOnTheStandIn() throws Exception {
        // The account is added to the running server's domain before the app launches against it.
        server = AppStart.startBackend();
        AppStart.addLiveAccount(server.domain());
        main = AppStart.launch();
    }

    @After
    public void stopTheStandIn() {
        // Stopping the server after every test means each test starts with its own server.
        AppStart.stopBackend(server);
    }

    @Test
    public void thirdPartyLoginShowsTheSignInRefusal() throws Exception {
        // The QQ button is tapped on the guide screen; the test expects the auth_failed toast and
        // no navigation away from the guide.
        tap(main.findViewById(R.id.btn_qq_login));
        until(() -> main.getString(R.string.auth_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.top(main) instanceof UserGuideFragment);
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws Exception {
        // "wrong1" differs from AppStart.PASSWORD, so the backend refuses the login.
        AppStart.logIn(main, AppStart.PHONE, "wrong1");
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the login screen on top.
        assertTrue(AppStart.top(main) instanceof UserLoginFragment);
    }

    @Test
    public void registrationRefusesARegisteredPhoneAndAWrongCodeThenReachesTheMainScreen() throws Exception {
        tap(main.findViewById(R.id.btn_register));
        View phoneScreen = AppStart.top(main).getView();
        YZTitleBar titleBar = phoneScreen.findViewById(R.id.yzTitleBar);
        // The phone step's send-code button is the title bar's right view, recognised by its
        // get_msg_code label.
        assertEquals(main.getString(R.string.get_msg_code), ((TextView) titleBar.getRightView()).getText().toString());
        ((TextView) phoneScreen.findViewById(R.id.edt_phone_number)).setText(AppStart.PHONE);
        tap(titleBar.getRightView());
        // The latest dialog is null until one is shown, so it is checked for null before its
        // window is read.
        until(() -> ShadowDialog.getLatestDialog() != null && AppStart.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.already_register_tips)));
        Dialog registered = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.shows(registered.getWindow().getDecorView(), main.getString(R.string.already_register_tips)));
        // The dialog is dismissed so the following taps reach the phone screen underneath.
        registered.dismiss();

        ((TextView) phoneScreen.findViewById(R.id.edt_phone_number)).setText(NEW_PHONE);
        // With the free number the code request is accepted and the password step opens.
        tap(titleBar.getRightView());
        until(() -> AppStart.top(main) instanceof RegisterInputPasswordFragment);
        View codeScreen = AppStart.top(main).getView();
        // The code the backend generated for this number is read back, as a user would read it
        // from the SMS.
        String code = server.domain().lastSmsCode(NEW_PHONE);
        ((TextView) codeScreen.findViewById(R.id.edt_sms_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((TextView) codeScreen.findViewById(R.id.edt_password)).setText("secret1");
        tap(codeScreen.findViewById(R.id.btn_register));
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the user on the password step, so codeScreen is still the live view
        // for the retry.
        assertTrue(AppStart.top(main) instanceof RegisterInputPasswordFragment);

        ((TextView) codeScreen.findViewById(R.id.edt_sms_code)).setText(code);
        tap(codeScreen.findViewById(R.id.btn_register));
        until(() -> AppStart.top(main) instanceof RegisterSexNicknameFragment);
        View profileScreen = AppStart.top(main).getView();
        ((TextView) profileScreen.findViewById(R.id.et_nick_name)).setText("小新");
        tap(profileScreen.findViewById(R.id.rb_girl));
        // The profile step submits from its title bar's right view, not from a separate button.
        tap(((YZTitleBar) profileScreen.findViewById(R.id.yzTitleBar)).getRightView());
        until(() -> AppStart.top(main) instanceof MainFragment);
        assertTrue(AppStart.top(main) instanceof MainFragment);
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        tap(main.findViewById(R.id.btn_login));
        tap(AppStart.top(main).getView().findViewById(R.id.yztv_forget_pwd));
        assertTrue(AppStart.top(main) instanceof ForgetPasswordFragment);
        View screen = AppStart.top(main).getView();
        ((TextView) screen.findViewById(R.id.edt_phone_number)).setText(AppStart.PHONE);
        tap(screen.findViewById(R.id.btn_get_sms_code));
        TextView getCode = screen.findViewById(R.id.btn_get_sms_code);
        // The test waits for the button to leave its get_msg_code label before it reads the code
        // from the server.
        until(() -> !getCode.getText().toString().equals(main.getString(R.string.get_msg_code)));
        ((TextView) screen.findViewById(R.id.edt_sms_code)).setText(server.domain().lastSmsCode(AppStart.PHONE));
        ((TextView) screen.findViewById(R.id.edt_password)).setText("newpw1");
        ((TextView) screen.findViewById(R.id.edt_password_2)).setText("newpw1");
        tap(screen.findViewById(R.id.btn_confirm));
        // The confirmation is the toast with the yz_change_user_sex_succeed resource.
        until(() -> main.getString(R.string.yz_change_user_sex_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.yz_change_user_sex_succeed), ShadowToast.getTextOfLatestToast());

        // Backs out of the reset screen; if the login screen is then on top, it backs once more,
        // so that logIn starts from the screen before it.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        if (AppStart.top(main) instanceof UserLoginFragment) {
            main.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        AppStart.logIn(main, AppStart.PHONE, "newpw1");
        // Reaching the live room's title on the main screen shows that the new password was
        // accepted.
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        assertTrue(AppStart.top(main) instanceof MainFragment);
    }

    /** A tap as a person makes it: only on a view a user can reach. */
    private static void tap(View view) {
        AppStart.tap(view);
    }

    /** Lets the app's threads, services and main looper run until the condition holds (AppStart.waitFor). */
    private static void until(BooleanSupplier condition) throws Exception {
        // The result of AppStart.waitFor is dropped, so an unmet condition does not fail here; the
        // assertion that follows each call does.
        AppStart.waitFor(condition);
    }
}
