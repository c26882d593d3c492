package com.ixnetor.community.ui.biz.live;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Catalog;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.live.player.PlayerManager;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.widget.OverBroadcastLiveLookerView;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.RoomVerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer's live-room jobs from the start command: log in, tap the hot list's room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchRoomJobsTest {

    private static final String VIEWER_PHONE = "13912340000";

    private BackendServer server;
    private Domain d;
    private MainActivity main;
    private Rec anchor;
    private Rec next;
    private Rec viewer;

    @Before
    public void accounts() throws Exception {
        server = AppStart.startBackend();
        d = server.domain();
        AppStart.addLiveAccount(d);
        synchronized (d) {
            anchor = d.users.where(u -> AppStart.PHONE.equals(u.s("phone"))).get(0);
            d.newToken(anchor);
            next = d.newUser("", "13912341111", "小刚", 1);
            d.newToken(next);
            Rec room = d.ensureRoom(next);
            room.put("livestate", 1);
            room.put("liveStart", d.now());
            room.put("introduce", "小刚的歌");
            Rec account = d.accounts.insert(Rec.of("phone", VIEWER_PHONE, "pwd", AppStart.PASSWORD));
            viewer = d.newUser(account.s("platuid"), VIEWER_PHONE, "小红", 2);
        }
    }

    @After
    public void stopTheStandIn() {
        AccountInfoUtils.exitCurrentUser();
        AppStart.stopBackend(server);
    }

    /** Logs in as the viewer and taps the anchor's room on the hot list. */
    private void enter() throws Exception {
        main = AppStart.launch();
        AppStart.logIn(main, VIEWER_PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        clickText(main.getWindow().getDecorView(), AppStart.ROOM_TITLE);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof ViewerFragment));
        assertTrue("joined", AppStart.waitFor(() -> Domain.viewers(d.room(anchor.i("uid"))).containsKey(viewer.i("uid"))));
    }

    @Test
    public void watchPauseEndAndClose() throws Exception {
        enter();
        int room = anchor.i("uid");
        assertTrue("registered", AppStart.waitFor(() -> SocketStandIn.of(d).isInRoom(viewer.i("uid"), room)));
        assertTrue("playing", AppStart.waitFor(() -> PlayerManager.getManager().isPlaying()));
        View wait = main.findViewById(R.id.live_wait_view);
        as(anchor, "/live/changeLiveState.html", "roomid=" + room + "&state=1");
        assertTrue("paused", AppStart.waitFor(() -> wait.isShown() && !PlayerManager.getManager().isPlaying()));
        as(anchor, "/live/changeLiveState.html", "roomid=" + room + "&state=0");
        assertTrue("resumed", AppStart.waitFor(() -> !wait.isShown() && PlayerManager.getManager().isPlaying()));
        as(anchor, "/live/exitRoom.html", "roomid=" + room);
        assertTrue("end page", AppStart.waitFor(() -> find(main.getWindow().getDecorView(), OverBroadcastLiveLookerView.class) != null));
        print(main.getWindow().getDecorView(), "");
        main.findViewById(R.id.yztv_back).performClick();
        assertTrue("main", AppStart.waitFor(() -> AppStart.top(main) instanceof MainFragment));
    }

    @Test
    public void slideToNextRoomAndClose() throws Exception {
        enter();
        RoomVerticalViewPager pager = find(main.getWindow().getDecorView(), RoomVerticalViewPager.class);
        System.out.println("scrollable " + AppStart.waitFor(() -> { frames(200); return pager.isScrollable(); }) + " item " + pager.getCurrentItem());
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        boolean joined = AppStart.waitFor(() -> { frames(100);
            return Domain.viewers(d.room(next.i("uid"))).containsKey(viewer.i("uid")); });
        System.out.println("joined " + joined + " item " + pager.getCurrentItem() + " inA " + Domain.viewers(d.room(anchor.i("uid"))));
        assertTrue("next joined", joined);
        assertTrue("left", !Domain.viewers(d.room(anchor.i("uid"))).containsKey(viewer.i("uid")));
        clickImage(main.getWindow().getDecorView(), R.mipmap.viewer_list_close);
        Dialog sure = ShadowDialog.getLatestDialog();
        System.out.println("sure " + sure + " " + sure.isShowing());
        print(sure.getWindow().getDecorView(), "");
        sure.findViewById(R.id.tv_right_button).performClick();
        assertTrue("main", AppStart.waitFor(() -> AppStart.top(main) instanceof MainFragment));
        assertTrue("left next", AppStart.waitFor(() -> !Domain.viewers(d.room(next.i("uid"))).containsKey(viewer.i("uid"))));
    }

    /** Lets the clock run for ms and draws the screen, as the frames of that time would. */
    private void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        View decor = main.getWindow().getDecorView();
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void chatAndBullets() throws Exception {
        enter();
        main.findViewById(R.id.img_chat).performClick();
        AppStart.idle();
        View sender = main.findViewById(R.id.sender_view);
        assertTrue(sender.isShown());
        TextView edit = ((com.ixnetor.community.ui.biz.live.widget.SenderEditView) sender).edt_content;
        View send = ((ViewGroup) sender).getChildAt(2);
        send.performClick();
        assertEquals(main.getString(R.string.live_sender_empty), ShadowToast.getTextOfLatestToast());
        edit.setText("大家好");
        send.performClick();
        assertTrue("chat shown", AppStart.waitFor(() -> AppStart.shows(main.findViewById(R.id.live_chat_recyclerview), "大家好")));
        ((android.widget.CheckBox) ((ViewGroup) sender).getChildAt(0)).setChecked(true);
        edit.setText("弹幕");
        send.performClick();
        AppStart.idle();
        assertTrue("tip", AppStart.waitFor(() -> AppStart.shows(main.findViewById(R.id.live_chat_recyclerview),
                main.getString(R.string.tips_barrage_must_level_more_than_three))));
    }

    @Test
    public void giftsLikesFollow() throws Exception {
        enter();
        main.findViewById(R.id.img_gift_or_camera_menu).performClick();
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog gifts = ShadowDialog.getLatestDialog();
        AppStart.waitFor(() -> { frames(50); return find(gifts.getWindow().getDecorView(), android.widget.GridView.class) != null; });
        android.widget.GridView grid = find(gifts.getWindow().getDecorView(), android.widget.GridView.class);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        gifts.findViewById(R.id.tv_chat_give).performClick();
        boolean popup = AppStart.waitFor(() -> { frames(100);
            System.out.println(android.os.SystemClock.uptimeMillis() + " P " + main.findViewById(R.id.gift_popup_view1).getVisibility() + " " + main.findViewById(R.id.gift_popup_view1));
            return AppStart.shows(main.findViewById(R.id.gift_popup_view1), "玫瑰"); });
        print(main.findViewById(R.id.gift_popup_view1), "");
        System.out.println("ledger " + d.ledger.all());
        View center = main.findViewById(R.id.content_center);
        center.performClick();
        AppStart.waitFor(() -> { frames(100); return false; });
        print(main.findViewById(R.id.bezier_view), "");
        main.findViewById(R.id.tv_follow).performClick();
        System.out.println("follows " + AppStart.waitFor(() -> d.follows(viewer.i("uid"), anchor.i("uid"))));
        synchronized (d) {
            viewer.put("diamond", 0);
        }
        gifts.findViewById(R.id.tv_chat_give).performClick();
        AppStart.waitFor(() -> { frames(50); return false; });
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        assertTrue("gift popup", popup);
    }

    @Test
    public void userCardsAndShare() throws Exception {
        Rec other;
        synchronized (d) {
            other = d.newUser("", "13912342222", "小白", 1);
            d.newToken(other);
        }
        as(other, "/live/joinRoom.html", "roomid=" + anchor.i("uid"));
        enter();
        main.findViewById(R.id.anchor_view).performClick();
        AppStart.waitFor(() -> false);
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView viewers = main.findViewById(R.id.recycler_view_viewer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("viewers " + viewers.getChildCount());
        viewers.getChildAt(viewers.getChildCount() - 1).performClick();
        AppStart.waitFor(() -> false);
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.img_share).performClick();
        AppStart.waitFor(() -> { frames(50); return false; });
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup " + popup);
        if (popup != null) print(popup.getContentView(), "");
    }

    /** Calls a route of the stand-in as user, the way the user's own app would. */
    private String as(Rec user, String path, String query) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path + "?token=" + user.s("token") + "&" + query).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    /** Taps the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) throws Exception {
        View v = findText(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppStart.idle();
    }

    private static void clickImage(View root, int image) throws Exception {
        for (android.widget.ImageView v : all(root, android.widget.ImageView.class)) {
            if (v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == image) {
                v.performClick();
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("no image");
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        java.util.List<T> found = all(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends View> java.util.List<T> all(View view, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "")
                + " vis=" + view.getVisibility() + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
