package com.ixnetor.community.ui.biz.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.BadgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The message jobs as a user does them from the start command: logged in through the login screen
 * against the stand-ins, friends on the other side of the Easemob stand-in in the same process.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    private BackendServer server;
    private Domain domain;
    private MainActivity main;
    private int me;

    @Before
    public void startBackend() throws Exception {
        System.out.println("before " + System.currentTimeMillis());
        server = AppStart.startBackend();
        domain = server.domain();
        AppStart.addLiveAccount(domain);
        me = domain.users.first(u -> AppStart.PHONE.equals(u.s("phone"))).i("uid");
    }

    @After
    public void stopBackend() {
        if (EMClient.getInstance().isConnected()) {
            EMClient.getInstance().logout(true);
        }
        AccountInfoUtils.exitCurrentUser();
        AppStart.stopBackend(server);
    }

    /** A user of the stand-in who is a friend of the account that logs in. */
    private String friend(String nickname) {
        synchronized (domain) {
            int uid = domain.newUser(null, "", nickname, 2).i("uid");
            domain.friends.insert(Rec.of("uid", me, "fid", uid, "group", 1, "markname", "", "time", domain.now()));
            domain.friends.insert(Rec.of("uid", uid, "fid", me, "group", 1, "markname", "", "time", domain.now()));
            EMClient.getInstance().createAccount(String.valueOf(uid), "pw" + uid);
            return String.valueOf(uid);
        }
    }

    /** Launch, log in through the login screen, and wait until the app is online on Easemob. */
    private void logIn() throws Exception {
        main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof MainFragment && EMClient.getInstance().isConnected()));
    }

    /** Sends as another account of the Easemob stand-in, then hands the session back to the app's user. */
    private void as(String uid, EMMessage message) throws Exception {
        String me = EMClient.getInstance().getCurrentUser();
        login(uid, "pw" + uid);
        EMClient.getInstance().chatManager().sendMessage(message);
        login(me, domain.user(me).s("imPwd"));
        AppStart.idle();
    }

    private static void login(String uid, String password) {
        EMClient.getInstance().login(uid, password, new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(code + error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    private static EMMessage text(String content, String to) {
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        message.setAttribute("text_type", "1");
        message.setAttribute("msgid", "m" + System.nanoTime());
        return message;
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private boolean shows(String text) throws Exception {
        return AppStart.waitFor(() -> AppStart.shows(screen(), text));
    }

    /** Taps the shown view whose text contains text, or its nearest clickable parent. */
    private void tap(String text) throws Exception {
        assertTrue(text, shows(text));
        View view = find(screen(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.idle();
    }

    /** The list row that shows text. */
    private View row(String text) throws Exception {
        assertTrue(text, shows(text));
        View view = find(screen(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown view under root that matches. */
    static View find(View root, Predicate<View> matches) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Two friends write; the list shows both with their unread counts and the tab its badge; a chat opens; an entry goes. */
    @Test
    public void messageList() throws Exception {
        long t0 = System.currentTimeMillis();
        String red = friend("小红");
        String gang = friend("小刚");
        logIn();
        System.out.println("login " + (System.currentTimeMillis() - t0));
        as(red, text("晚上好", AccountInfoUtils.getCurrentUid()));
        as(gang, text("在吗", AccountInfoUtils.getCurrentUid()));
        as(gang, text("人呢", AccountInfoUtils.getCurrentUid()));
        main.findViewById(R.id.relative_content_zhaixin).performClick();
        AppStart.idle();
        assertEquals("1", text(row("晚上好"), R.id.tv_unread));
        assertEquals("2", text(row("人呢"), R.id.tv_unread));
        assertEquals("小刚", text(row("人呢"), R.id.tv_title));
        assertEquals("3", ((TextView) find(screen(), v -> v instanceof BadgeView)).getText().toString());

        row("晚上好").performClick();
        AppStart.idle();
        assertTrue(AppStart.top(main) instanceof SingleChatFragment);
        assertTrue(shows("晚上好"));
        main.onBackPressed();
        AppStart.idle();
        assertTrue(AppStart.waitFor(() -> "2".equals(((TextView) find(screen(), v -> v instanceof BadgeView)).getText().toString())));

        row("人呢").findViewById(R.id.tv_del).performClick();
        AppStart.idle();
        assertFalse(AppStart.shows(screen(), "人呢"));
        assertTrue(AppStart.shows(screen(), "晚上好"));
        System.out.println("end " + (System.currentTimeMillis() - t0));
    }
}
