package com.ixnetor.community.ui.biz.main;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.ServerSettings;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.fragment.AnchorFragment;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens opened over the main screen through AppStart's steps, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensOverMainTest {

    private static final String VIEWER_PHONE = "13900000002";

    private final BackendServer server = new BackendServer();

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        ServerSettings.write(server.start(0));
    }

    @After
    public void stopTheStandIn() {
        AccountInfoUtils.exitCurrentUser();
        server.stop();
    }

    /** Once the zone tab was shown (its pause cancels dialogs never shown), settings opens from the side menu. */
    @Test
    public void settingsOpenOverShownZoneTab() throws Exception {
        AppStart.addLiveAccount(server.domain());
        MainActivity main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        AppStart.tap(main.findViewById(R.id.relative_content_zone));
        ShadowLooper.idleMainLooper();
        // the side menu opens from the home tab's face
        AppStart.tap(main.findViewById(R.id.btn_room));
        AppStart.tap(main.findViewById(R.id.yziv_title_bar_userface));
        AppStart.tap(main.findViewById(R.id.left_menu_setting));
        assertTrue(await(() -> AppStart.top(main) instanceof SettingFragment));
    }

    /** Another user taps the live room in the hot list: the room opens, shows its tips and joins (the heat rank comes with the join reply). */
    @Test
    public void viewerOpensRoomFromHotList() throws Exception {
        AppStart.addLiveAccount(server.domain());
        addAccount(server.domain(), VIEWER_PHONE);
        MainActivity main = AppStart.launch();
        AppStart.logIn(main, VIEWER_PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        AppStart.tap(clickable(main.getWindow().getDecorView(), AppStart.ROOM_TITLE));
        String joined = main.getString(R.string.live_heat_rank, 1);
        assertTrue(await(() -> AppStart.top(main) instanceof ViewerFragment && AppStart.shows(AppStart.top(main).getView(), joined)
                && AppStart.shows(AppStart.top(main).getView(), TipsMsg.getGreenTips().msg)));
    }

    /** The live account goes live from the main screen's room button, skipping the real-name check: the anchor room opens and shows its tips. */
    @Test
    public void anchorRoomOpensAfterGoingLive() throws Exception {
        AppStart.addLiveAccount(server.domain());
        MainActivity main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        AppStart.tap(main.findViewById(R.id.btn_room));
        ShadowLooper.idleMainLooper();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppStart.tap(clickable(AppStart.top(main).getView(), main.getString(R.string.start_live_button)));
        String later = main.getString(R.string.live_real_name_approve_next);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && AppStart.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), later)));
        Dialog realName = ShadowDialog.getLatestDialog();
        AppStart.tap(clickable(realName.getWindow().getDecorView(), later));
        String tips = TipsMsg.getGreenTips().msg;
        assertTrue(await(() -> AppStart.top(main) instanceof AnchorFragment && AppStart.shows(AppStart.top(main).getView(), tips)));
    }

    private static void addAccount(Domain d, String phone) {
        synchronized (d) {
            Rec account = d.accounts.insert(Rec.of("phone", phone, "pwd", AppStart.PASSWORD));
            d.newUser(account.s("platuid"), phone, "小红", 2);
        }
    }

    /** Lets the app run until the condition holds (10 s at most). */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    /** The deepest clickable view under view that shows the text. */
    private static View clickable(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() && AppStart.shows(view, text) ? view : null;
    }
}
