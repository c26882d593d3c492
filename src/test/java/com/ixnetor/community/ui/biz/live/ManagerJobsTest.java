package com.ixnetor.community.ui.biz.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Moderation as a viewer's app sees it, from the start command's steps: the anchor (another user
 * of the stand-in, calling its room routes) makes the app's user a manager, gags, unsets and kicks
 * it; as a manager the app's user cannot kick another manager.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    private static final String VIEWER_PHONE = "13912340000";

    private BackendServer server;
    private Domain d;
    private Rec anchor;
    private Rec manager;
    private Rec room;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startBackend();
        d = server.domain();
        synchronized (d) {
            anchor = d.newUser("", "13900000001", "主播", 1);
            d.newToken(anchor);
            room = d.ensureRoom(anchor);
            room.put("livestate", 1);
            room.put("liveStart", d.now());
            room.put("introduce", AppStart.ROOM_TITLE);
            manager = d.newUser("", "13900000003", "老场控", 0);
            d.newToken(manager);
            Rec account = d.accounts.insert(Rec.of("phone", VIEWER_PHONE, "pwd", AppStart.PASSWORD));
            d.newUser(account.s("platuid"), VIEWER_PHONE, "小红", 2);
        }
        as(manager, "/live/joinRoom.html");
        as(anchor, "/live/inviteControl.html", "toUid", manager.i("uid"));
    }

    @After
    public void tearDown() {
        AppStart.stopBackend(server);
    }

    /** Each moderation push reaches the viewer's room and shows; a manager's kick of a manager is refused in the server's word. */
    @Test
    public void viewerSeesModerationAndManagerCannotKickManager() throws Exception {
        AnchorJobsTest.freshStart();
        MainActivity main = AppStart.launch();
        AppStart.logIn(main, VIEWER_PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        View title = shown(AppStart.ROOM_TITLE, false);
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        AppStart.tap(title);
        int me = AccountInfoUtils.getIntUid();
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof ViewerFragment && Domain.viewers(room).containsKey(me)));

        as(anchor, "/live/inviteControl.html", "toUid", me);
        
        assertTrue(sees("你已被主播设为场控"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The viewer's own entry comes first (it entered last), then the other manager.
        assertTrue(AppStart.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recycler_view_viewer)).getChildCount() == 2));
        AppStart.tap(((RecyclerView) main.findViewById(R.id.recycler_view_viewer)).getChildAt(1));
        assertTrue(AppStart.waitFor(() -> shown("老场控", false) != null));
        tap(main.getString(R.string.live_layout_manager));
        assertTrue(shown(main.getString(R.string.room_manager_set_manager), true) == null);
        tap(main.getString(R.string.room_manager_kick));
        tap(main.getString(R.string.confirm));
        assertTrue(sees("不能对主播或场控操作"));

        as(anchor, "/live/forbidSpeak.html", "toUid", me);
        assertTrue(sees("你已被禁言"));
        as(anchor, "/live/cancelControl.html", "toUid", me);
        assertTrue(sees("你已被取消场控"));
        as(anchor, "/live/kickUser.html", "toUid", me);
        assertTrue(sees("你已被踢出房间"));
    }

    /** Waits until text shows, the app's clock going on with the wait (the room's chat adds tips a second apart). */
    private static boolean sees(String text) throws Exception {
        return AppStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shown(text, false) != null;
        });
    }

    private static void tap(String text) throws Exception {
        assertTrue(text, AppStart.waitFor(() -> shown(text, true) != null));
        AppStart.tap(shown(text, true));
    }

    /** A shown TextView (a clickable one if clickable) with text, in any window of the app. */
    private static View shown(String text, boolean clickable) {
        return AppStart.shown(shownText -> shownText.contains(text), clickable);
    }

    /** Calls a route of the stand-in in the room as user's app would. */
    private void as(Rec user, String path, Object... params) throws Exception {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + server.port() + path
                + "?token=" + user.s("token") + "&roomid=" + room.i("roomId"));
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(params[i + 1]);
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            in.readAllBytes();
        }
    }
}
