package com.ixnetor.community.ui.biz.live;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.live.fragment.AnchorFragment;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anchor's jobs from the start command's steps against the stand-ins: going live from the
 * main screen and running the room. A viewer is another user of the stand-in, calling its room
 * routes as that user's app would.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    private BackendServer server;
    private Domain d;
    private MainActivity main;
    private Rec anchor;
    private Rec viewer;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startBackend();
        d = server.domain();
        synchronized (d) {
            Rec account = d.accounts.insert(Rec.of("phone", AppStart.PHONE, "pwd", AppStart.PASSWORD));
            anchor = d.newUser(account.s("platuid"), AppStart.PHONE, "小明", 1);
            viewer = d.newUser("", "13900000002", "观众", 0);
            d.newToken(viewer);
        }
        freshStart();
        main = AppStart.launch();
    }

    /**
     * A fresh start of the app holds no live state and no last tap, whatever an earlier test's
     * room and taps left (Robolectric keeps the app's static fields, and starts its clock anew).
     */
    static void freshStart() throws Exception {
        Field liveState = BaseLivePresentImpl.class.getDeclaredField("sLiveState");
        liveState.setAccessible(true);
        liveState.setInt(null, 0);
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void tearDown() {
        AppStart.stopBackend(server);
    }

    /** Going live, a viewer coming and going in the anchor's list, then closing on the summary. */
    @Test
    public void anchorGoesLiveAndEndsOnSummary() throws Exception {
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof MainFragment));
        Rec room = goLive("今晚聊天");
        assertEquals("今晚聊天", room.s("introduce"));
        as(viewer, "/live/joinRoom.html", "roomid", room.i("roomId"));
        RecyclerView viewers = main.findViewById(R.id.recycler_view_viewer);
        assertTrue(AppStart.waitFor(() -> viewers.getChildCount() == 1));
        as(viewer, "/live/exitRoom.html", "roomid", room.i("roomId"));
        assertTrue(AppStart.waitFor(() -> viewers.getChildCount() == 0));

        AppStart.tap(main.findViewById(R.id.iv_close));
        tap(main.getString(R.string.confirm));
        assertTrue(AppStart.waitFor(() -> main.findViewById(R.id.yztv_circusee_num) != null
                && "1".equals(((TextView) main.findViewById(R.id.yztv_circusee_num)).getText().toString())));
        assertFalse(Domain.isLive(room));
    }

    /** The anchor sets and unsets a manager, removes one in the manager list, gags and kicks through the viewer's card. */
    @Test
    public void anchorModeratesViewerThroughCard() throws Exception {
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof MainFragment));
        Rec room = goLive("");
        as(viewer, "/live/joinRoom.html", "roomid", room.i("roomId"));
        assertTrue(AppStart.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recycler_view_viewer)).getChildCount() == 1));
        openManagerPopup();
        tap("设为管理员");
        assertTrue(AppStart.waitFor(() -> Domain.uidSet(room, "managers").contains(viewer.i("uid"))));
        openManagerPopup();
        assertNull("设为管理员");
        tap("取消管理员");
        assertTrue(AppStart.waitFor(() -> Domain.uidSet(room, "managers").isEmpty()));
        as(anchor, "/live/inviteControl.html", "toUid", viewer.i("uid"));
        openManagerPopup();
        tap("管理员列表");
        assertTrue(AppStart.waitFor(() -> AppStart.find(AppStart.top(main).getView(), v -> v.getId() == R.id.iv_toggle) != null));
        AppStart.tap(AppStart.find(AppStart.top(main).getView(), v -> v.getId() == R.id.iv_toggle));
        tap("完成");
        assertTrue(AppStart.waitFor(() -> Domain.uidSet(room, "managers").isEmpty()));
        openManagerPopup();
        tap("禁言");
        assertTrue(AppStart.waitFor(() -> Domain.uidSet(room, "gagged").contains(viewer.i("uid"))));
        openManagerPopup();
        assertNull("禁言");
        tap("踢出房间");
        tap(main.getString(R.string.confirm));
        assertTrue(AppStart.waitFor(() -> Domain.uidSet(room, "kicked").contains(viewer.i("uid"))));
        assertTrue(AppStart.waitFor(() -> !Domain.viewers(room).containsKey(viewer.i("uid"))));
    }

    /**
     * A private live from the single chat's live button: refused with one who has dropped the
     * anchor since the app synced its friends, held with a friend, whom alone it lets in.
     */
    @Test
    public void privateLiveOnlyWithFriend() throws Exception {
        Rec friend = d.newUser("", "13900000004", "好友", 0);
        d.newToken(friend);
        befriend(friend, viewer);
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        assertTrue(AppStart.waitFor(() -> inFriendList(viewer) && inFriendList(friend)));
        synchronized (d) {
            anchor.put("identityState", 1);
            d.friends.removeIf(f -> f.i("uid") == viewer.i("uid") || f.i("fid") == viewer.i("uid"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        startPrivateLive(viewer);
        assertTrue(AppStart.waitFor(() -> "只能和好友密聊".equals(ShadowToast.getTextOfLatestToast())));
        while (!(AppStart.top(main) instanceof MainFragment)) {
            main.onBackPressed();
            AppStart.idle();
        }
        startPrivateLive(friend);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof AnchorFragment && d.roomOf(anchor) != null && Domain.isLive(d.roomOf(anchor))));
        Rec room = d.roomOf(anchor);
        as(viewer, "/live/joinRoom.html", "roomid", room.i("roomId"));
        as(friend, "/live/joinRoom.html", "roomid", room.i("roomId"));
        assertEquals(Collections.singleton(friend.i("uid")), Domain.viewers(room).keySet());
    }

    /** Whether the app's friend list holds user, as synced from the stand-in. */
    private static boolean inFriendList(Rec user) {
        Friend friend = FriendManager.getInstance().getFriendByUid(user.s("uid"));
        return friend != null && user.s("nickname").equals(friend.nickname);
    }

    private void befriend(Rec... users) {
        synchronized (d) {
            for (Rec user : users) {
                d.friends.insert(Rec.of("uid", anchor.i("uid"), "fid", user.i("uid"), "group", 1, "markname", ""));
                d.friends.insert(Rec.of("uid", user.i("uid"), "fid", anchor.i("uid"), "group", 1, "markname", ""));
            }
        }
    }

    /** The single chat with user, as the contact list opens it, then its live button and the start button. */
    private void startPrivateLive(Rec user) throws Exception {
        SingleChatFragment.start((BaseView) AppStart.top(main), user.s("uid"));
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof SingleChatFragment && shown(user.s("nickname"), false) != null));
        AppStart.tap(AppStart.top(main).getView().findViewById(R.id.btn_live));
        String title = main.getString(R.string.start_live_private_title, user.s("nickname"));
        assertTrue(AppStart.waitFor(() -> shown(title, false) != null));
        tap(main.getString(R.string.start_live_button));
    }

    /**
     * From the main screen's 开播: the start button asks for camera and microphone, then creates
     * the room; the real-name dialog's "下次再说" goes live anyway. Returns the room once live and
     * registered on the socket.
     */
    private Rec goLive(String title) throws Exception {
        AppStart.tap(main.findViewById(R.id.tv_title_bar_open_house));
        ViewGroup startView = main.findViewById(R.id.start_view);
        for (int i = 0; i < startView.getChildCount(); i++) {
            if (startView.getChildAt(i) instanceof EditText) {
                ((EditText) startView.getChildAt(i)).setText(title);
            }
        }
        tap(main.getString(R.string.start_live_button));
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(main.getString(R.string.start_live_button));
        tap(main.getString(R.string.live_real_name_approve_next));
        Rec room = d.roomOf(anchor);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof AnchorFragment && Domain.isLive(room)
                && SocketStandIn.of(d).isInRoom(anchor.i("uid"), room.i("roomId"))));
        return room;
    }

    /** The viewer's card from the anchor's viewer list, then its 管理 button (a second apart, as a hand taps). */
    private void openManagerPopup() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.tap(((RecyclerView) main.findViewById(R.id.recycler_view_viewer)).getChildAt(0));
        tap(main.getString(R.string.live_layout_manager));
    }

    /** Taps the shown clickable text in any window of the app, once the app shows it. */
    private void tap(String text) throws Exception {
        assertTrue(text, AppStart.waitFor(() -> shown(text, true) != null));
        AppStart.tap(shown(text, true));
    }

    private void assertNull(String text) {
        assertTrue(text, shown(text, true) == null);
    }

    /** A shown TextView (a clickable one if clickable) with exactly text, in any window of the app. */
    private static View shown(String text, boolean clickable) {
        return AppStart.shown(text::equals, clickable);
    }

    /** Calls a route of the stand-in as user's app would. */
    private void as(Rec user, String path, Object... params) throws Exception {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + server.port() + path + "?token=" + user.s("token"));
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(params[i + 1]);
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            in.readAllBytes();
        }
    }
}
