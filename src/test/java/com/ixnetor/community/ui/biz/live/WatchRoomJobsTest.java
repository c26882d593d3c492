package com.ixnetor.community.ui.biz.live;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Catalog;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.helper.live.player.PlayerManager;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.widget.OverBroadcastLiveLookerView;
import com.ixnetor.community.ui.biz.live.widget.RoomHongbaoDialog;
import com.ixnetor.community.ui.biz.live.widget.RoomUserInformationCarDialog;
import com.ixnetor.community.ui.biz.live.widget.SenderEditView;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.RoomVerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A viewer's live-room jobs from the start command: log in, tap the hot list's room, then what the
 * room offers; the anchor's side goes through the stand-in's routes as the anchor's own app would.
 */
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
        notInARoom();
        server = AppStart.startBackend();
        d = server.domain();
        AppStart.addLiveAccount(d);
        synchronized (d) {
            anchor = d.users.where(u -> AppStart.PHONE.equals(u.s("phone"))).get(0);
            d.newToken(anchor);
            next = d.newUser("", "13912341111", "小刚", 1);
            Rec room = d.ensureRoom(next);
            room.put("livestate", 1);
            room.put("liveStart", d.now());
            Rec account = d.accounts.insert(Rec.of("phone", VIEWER_PHONE, "pwd", AppStart.PASSWORD));
            viewer = d.newUser(account.s("platuid"), VIEWER_PHONE, "小红", 2);
        }
    }

    @After
    public void stopTheStandIn() throws Exception {
        ShadowChoreographer.setPaused(false);
        notInARoom();
        AppStart.stopBackend(server);
    }

    /** Joined at the backend and on the socket, playing; the anchor's pause and resume; the end page; back to the main screen. */
    @Test
    public void watchThroughPauseToTheEndPage() throws Exception {
        enter();
        int room = anchor.i("uid");
        assertTrue(running(() -> SocketStandIn.of(d).isInRoom(viewer.i("uid"), room)));
        assertTrue(running(() -> PlayerManager.getManager().isPlaying()));
        View paused = main.findViewById(R.id.live_wait_view);
        asAnchor("/live/changeLiveState.html", "state=1");
        assertTrue(running(() -> paused.isShown() && !PlayerManager.getManager().isPlaying()));
        asAnchor("/live/changeLiveState.html", "state=0");
        assertTrue(running(() -> !paused.isShown() && PlayerManager.getManager().isPlaying()));
        asAnchor("/live/exitRoom.html", "roomid=" + room);
        assertTrue(running(() -> !all(main.getWindow().getDecorView(), OverBroadcastLiveLookerView.class).isEmpty()));
        AppStart.tap(main.findViewById(R.id.yztv_back));
        assertTrue(running(() -> AppStart.top(main) instanceof MainFragment));
    }

    /** Sliding the room pager leaves the room for the next one of the hot list; the close button goes back to the main screen. */
    @Test
    public void slideToTheNextRoomAndClose() throws Exception {
        enter();
        RoomVerticalViewPager pager = all(main.getWindow().getDecorView(), RoomVerticalViewPager.class).get(0);
        assertTrue(running(pager::isScrollable));
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        assertTrue(running(() -> Domain.viewers(d.room(next.i("uid"))).containsKey(viewer.i("uid"))));
        assertFalse(Domain.viewers(d.room(anchor.i("uid"))).containsKey(viewer.i("uid")));
        ViewGroup root = main.findViewById(R.id.live_root);
        AppStart.tap(root.getChildAt(root.getChildCount() - 1));
        assertTrue(running(() -> AppStart.top(main) instanceof MainFragment
                && !Domain.viewers(d.room(next.i("uid"))).containsKey(viewer.i("uid"))));
    }

    /** Chat: an empty message is refused, a message reaches the room's chat; below level 3 a bullet is refused with the level tip. */
    @Test
    public void chatAndBulletBelowLevelThree() throws Exception {
        enter();
        SenderEditView sender = openSender();
        send(sender);
        assertEquals(main.getString(R.string.live_sender_empty), ShadowToast.getTextOfLatestToast());
        sender.edt_content.setText("大家好");
        send(sender);
        View chat = main.findViewById(R.id.live_chat_recyclerview);
        assertTrue(running(() -> AppStart.shows(chat, "大家好")));
        AppStart.tap(barrageSwitch(sender));
        sender.edt_content.setText("弹幕");
        send(sender);
        assertTrue(running(() -> AppStart.shows(chat, TipsMsg.getBarrageSendTips().msg)));
        assertEquals("弹幕", sender.edt_content.getText().toString());
    }

    /** From level 3 a bullet flies over the room and costs a diamond. */
    @Test
    public void bulletFromLevelThree() throws Exception {
        synchronized (d) {
            d.record("gift", viewer.i("uid"), next.i("uid"), Catalog.CURRENCY_DIAMOND, 40, 0, 4, 2);
        }
        enter();
        SenderEditView sender = openSender();
        AppStart.tap(barrageSwitch(sender));
        sender.edt_content.setText("弹幕");
        send(sender);
        assertTrue(running(() -> AppStart.shows(main.findViewById(R.id.barrage_view), "弹幕")));
        assertEquals(Catalog.NEW_USER_DIAMOND - 1, viewer.i("diamond"));
    }

    /** A gift reaches the anchor and pops up in the room; then a like; too few diamonds for a gift shows "钻石不足". */
    @Test
    public void giftLikeAndTooFewDiamonds() throws Exception {
        enter();
        Dialog gifts = giftDialog();
        give(gifts, 1);
        View popup = main.findViewById(R.id.gift_popup_view1);
        assertTrue(running(() -> AppStart.shows(popup, "玫瑰") && AppStart.shows(popup, "小红")));
        assertEquals(1, d.charm(anchor.i("uid")));
        View viewers = main.findViewById(R.id.recycler_view_viewer);
        assertTrue("the giver marked among the viewers", running(() -> viewers.findViewById(R.id.iv_crown).isShown()
                && viewers.findViewById(R.id.iv_crown).getWidth() > 0));
        gifts.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        AppStart.tap(main.findViewById(R.id.circle_progressbar));
        assertTrue(running(() -> d.room(anchor.i("uid")).i("praise") == 1));
        synchronized (d) {
            viewer.put("diamond", 0);
        }
        give(giftDialog(), 1);
        assertTrue(running(() -> AppStart.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.diamond_insufficient_cannot_gift))));
    }

    /** Follow from the anchor's face; the share list; the user cards of the anchor and of a viewer. */
    @Test
    public void followShareAndUserCards() throws Exception {
        Rec other;
        synchronized (d) {
            other = d.newUser("", "13912342222", "小白", 1);
            d.newToken(other);
        }
        as(other, "/live/joinRoom.html", "roomid=" + anchor.i("uid"));
        enter();
        AppStart.tap(main.findViewById(R.id.tv_follow));
        assertTrue(running(() -> d.follows(viewer.i("uid"), anchor.i("uid"))));
        AppStart.tap(main.findViewById(R.id.img_share));
        assertTrue(AppStart.shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), main.getString(R.string.string_wechat)));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        AppStart.tap(main.findViewById(R.id.anchor_view));
        assertTrue(running(() -> card("小明")));
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView viewers = main.findViewById(R.id.recycler_view_viewer);
        assertTrue(running(() -> viewers.getChildCount() == 2));
        boolean otherCard = false;
        for (int i = 0; i < viewers.getChildCount() && !otherCard; i++) {
            AppStart.tap(viewers.getChildAt(i));
            running(() -> card("小白") || card("小红"));
            otherCard = card("小白");
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(otherCard);
    }

    /** An activity the backend holds shows with its progress; gifts fill its red bag, which pops; grabbed once, the detail lists the takers; once used up, not offered again. */
    @Test
    public void redBagOfTheRoomActivity() throws Exception {
        Rec other;
        synchronized (d) {
            d.activities.insert(Rec.of("title", "七夕红包", "icon", "", "url", "", "total", 6, "diamond", 20, "shares", 2, "stime", 0L, "etime", 0L));
            other = d.newUser("", "13912342222", "小白", 1);
            d.newToken(other);
        }
        enter();
        TextView remaining = main.findViewById(R.id.tv_act_text);
        assertTrue(running(() -> remaining.isShown() && remaining.getText().toString().equals("还差6")));
        Dialog gifts = giftDialog();
        give(gifts, 1);
        assertTrue(running(() -> remaining.getText().toString().equals("还差5")));
        // the continuous-send ring covers the gifts until its sweep ends and closes the dialog
        assertTrue(running(() -> !gifts.isShowing()));
        Dialog second = giftDialog();
        give(second, 2);
        assertTrue(running(() -> ShadowDialog.getLatestDialog() instanceof RoomHongbaoDialog));
        Dialog bag = ShadowDialog.getLatestDialog();
        clickText(bag.getWindow().getDecorView(), main.getString(R.string.room_hongbao_open));
        assertTrue(running(() -> AppStart.shows(bag.getWindow().getDecorView(), "10橙钻")
                && AppStart.shows(bag.getWindow().getDecorView(), "小红")));
        assertEquals(Catalog.NEW_USER_DIAMOND - 6 + 10, viewer.i("diamond"));
        bag.dismiss();
        AppStart.tap(main.findViewById(R.id.ll_progress_container));
        assertTrue(running(() -> ShadowDialog.getLatestDialog() != bag && ShadowDialog.getLatestDialog() instanceof RoomHongbaoDialog));
        Dialog again = ShadowDialog.getLatestDialog();
        clickText(again.getWindow().getDecorView(), main.getString(R.string.room_hongbao_open));
        assertTrue(running(() -> AppStart.shows(again.getWindow().getDecorView(), "你已经抢过这个红包了")));
        again.dismiss();
        as(other, "/gift/redbag.html", "roomId=" + anchor.i("uid") + "&bagid=1");
        assertTrue(running(() -> !second.isShowing()));
        Dialog third = giftDialog();
        give(third, 1);
        assertTrue(running(() -> remaining.isShown() && remaining.getText().toString().equals("还差5")));
        AppStart.tap(main.findViewById(R.id.ll_progress_container));
        assertTrue(running(() -> "能量未满，还需要5点能量".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("no bag offered again", ShadowDialog.getLatestDialog() == third);
    }

    /**
     * The app keeps whether it is watching or live in a static field, which outlives a test that
     * leaves its room open (a live one keeps the hot list from opening rooms).
     */
    private static void notInARoom() throws Exception {
        Field state = BaseLivePresentImpl.class.getDeclaredField("sLiveState");
        state.setAccessible(true);
        state.setInt(null, 0);
    }

    /** Logs in as the viewer and taps the anchor's room on the hot list, until the backend has the viewer in the room. */
    private void enter() throws Exception {
        main = AppStart.launch();
        AppStart.logIn(main, VIEWER_PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        clickText(main.getWindow().getDecorView(), AppStart.ROOM_TITLE);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof ViewerFragment
                && Domain.viewers(d.room(anchor.i("uid"))).containsKey(viewer.i("uid"))));
        // From here frames come only as the clock moves (running), so what animates can be seen.
        ShadowChoreographer.setPaused(true);
    }

    private SenderEditView openSender() throws Exception {
        AppStart.tap(main.findViewById(R.id.img_chat));
        running(() -> true);
        SenderEditView sender = main.findViewById(R.id.sender_view);
        assertTrue(sender.isShown());
        return sender;
    }

    /** Taps the send button, the last of the input bar's three. */
    private static void send(SenderEditView sender) {
        AppStart.tap(sender.getChildAt(2));
    }

    private Dialog giftDialog() throws Exception {
        AppStart.tap(main.findViewById(R.id.img_gift_or_camera_menu));
        assertTrue(running(() -> ShadowDialog.getLatestDialog().isShowing()
                && !all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class).isEmpty()
                && all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class).get(0).getChildCount() > 2));
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the gift at position of the dialog's first page (1 玫瑰, 2 么么哒) and gives it. */
    private static void give(Dialog gifts, int position) {
        GridView grid = all(gifts.getWindow().getDecorView(), GridView.class).get(0);
        AppStart.tap(grid.getChildAt(position));
        AppStart.tap(gifts.findViewById(R.id.tv_chat_give));
    }

    private static boolean card(String nickname) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof RoomUserInformationCarDialog && dialog.isShowing()
                && AppStart.shows(dialog.getWindow().getDecorView(), nickname);
    }

    /** Waits as AppStart does, letting the clock run and the screen draw, so that it lays out, scrolls and animates. */
    private boolean running(BooleanSupplier done) throws Exception {
        return AppStart.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View decor = main.getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            return done.getAsBoolean();
        });
    }

    private void asAnchor(String path, String query) throws Exception {
        as(anchor, path, query);
    }

    /** Calls a route of the stand-in as user's own app would. */
    private void as(Rec user, String path, String query) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path + "?token=" + user.s("token") + "&" + query).openStream()) {
            in.readAllBytes();
        }
    }

    /** Taps the nearest clickable view around the shown text. */
    private static void clickText(View root, String text) throws Exception {
        View view = null;
        for (TextView candidate : all(root, TextView.class)) {
            if (view == null && candidate.isShown() && candidate.getText().toString().contains(text)) {
                view = candidate;
            }
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        AppStart.tap(view);
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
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

    /** The bullet switch of the sender bar, as the user taps it. */
    private static android.widget.CheckBox barrageSwitch(SenderEditView sender) {
        for (int i = 0; ; i++) {
            if (sender.getChildAt(i) instanceof android.widget.CheckBox) {
                return (android.widget.CheckBox) sender.getChildAt(i);
            }
        }
    }
}
