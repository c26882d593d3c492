/*
 * End-to-end checks of the home screen after a real login: bottom tabs, side menu, live lists and
 * pull-to-refresh, forced offline, a friend's chat badge and the background data service. Setup
 * seeds the backend domain under its lock with a friend in both directions, a current banner, a
 * launch ad file, an activity icon and an extra server host, then launches and logs in. Tests then
 * tap or drag views and poll with until, which lets the app's threads and main looper run. Helpers
 * search the view tree for shown views, tab titles and started activity intents.
 */
package com.ixnetor.community.ui.biz.main;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.SocketStandIn;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper2;
import com.ixnetor.community.helper.HotDataUpdateHelper2.HotDataType;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.splash.activity.SplashActivity;
import com.ixnetor.community.ui.biz.splash.model.SplashModel;
import com.ixnetor.community.ui.widget.dialog.ServiceDialogActivity;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.main.fragment.HomePageMainFragment;
import com.ixnetor.community.ui.biz.main.fragment.ZhaiRelatedMainFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs after a login through the login screen (AppStart's steps), against the
 * backend stand-in; each step taps or drags what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    /**
     * Each test gets a new server from setup, stopped again in stopTheStandIn.
     */
    private BackendServer server;
    private MainActivity main;
    /**
     * The window's decor view; the tree searches start from here.
     */
    private View screen;
    /** A friend of the user's, on another device. */
    private Rec friend;

    @Before
    public void logInOnTheStandIn() throws Exception {
        server = AppStart.startBackend();
        Domain d = server.domain();
        AppStart.addLiveAccount(d);
        // The domain is shared with the server's threads, so all seeding happens while holding its
        // lock.
        synchronized (d) {
            Rec me = d.users.first(u -> AppStart.PHONE.equals(u.s("phone")));
            friend = d.newUser("p13800003333", "13800003333", "小芳", 0);
            // Friendship is stored in both directions, each row in group 1 with an empty mark
            // name.
            d.friends.insert(Rec.of("uid", me.i("uid"), "fid", friend.i("uid"), "group", 1, "markname", "", "time", d.now()));
            d.friends.insert(Rec.of("uid", friend.i("uid"), "fid", me.i("uid"), "group", 1, "markname", "", "time", d.now()));
            // The banner is valid from one minute before d.now() to one hour after, so it is
            // current for the whole test.
            d.banners.insert(Rec.of("imgurl", "/banner/1.jpg", "opentype", 3, "url", d.host,
                    "os", "android", "stime", d.now() - 60000, "etime", d.now() + 3600000));
            // What the background service fetches: a launch ad, an activity icon, a second server set.
            d.store.files.put("/ad/1.png", new byte[]{1, 2, 3});
            // The ad and the icon both point at the same file path under the server's host.
            d.ads.insert(Rec.of("img", d.host + "/comm/ad/1.png"));
            d.icons.insert(Rec.of("name", "homepage_search_default.png", "url", d.host + "/comm/ad/1.png"));
            d.extraHosts = new String[]{d.host.replace("127.0.0.1", "localhost")};
        }
        main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        // Login counts as done once the live room's title shows on the main screen.
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        screen = main.getWindow().getDecorView();
    }

    @After
    public void stopTheStandIn() {
        AppStart.stopBackend(server);
    }

    @Test
    public void bottomTabsAndSideMenu() throws Exception {
        // The main fragment hosts the tab pages as child fragments, which shown checks.
        MainFragment home = (MainFragment) AppStart.top(main);
        tap(main.findViewById(R.id.relative_content_zhaixin));
        assertTrue(shown(home, ZhaiRelatedMainFragment.class));
        tap(main.findViewById(R.id.btn_room));
        assertTrue(shown(home, HomePageMainFragment.class));

        // The user face in the title bar toggles the side menu both open and closed.
        tap(main.findViewById(R.id.yziv_title_bar_userface));
        until(() -> ((SlidingMenu) main.findViewById(R.id.slidingmenu)).isMenuShowing());
        assertTrue(((SlidingMenu) main.findViewById(R.id.slidingmenu)).isMenuShowing());
        // The menu shows "小明", the same name the hot list shows as the live account's anchor.
        assertTrue(AppStart.shows(main.findViewById(R.id.slidingmenu_menu), "小明"));
        tap(main.findViewById(R.id.yziv_title_bar_userface));
        until(() -> !((SlidingMenu) main.findViewById(R.id.slidingmenu)).isMenuShowing());

        tap(main.findViewById(R.id.relative_content_zone));
        assertTrue(shown(home, MyZonePageFragment.class));
        tap(main.findViewById(R.id.btn_room));
        assertTrue(shown(home, HomePageMainFragment.class));
    }

    @Test
    public void liveListsShowTheirRoomsAndRefreshByPulling() throws Exception {
        // The hot list's banner is there only because setup inserted a current banner.
        assertNotNull("the hot list's banner", shownView(screen, R.id.adver_viewpager));
        tap(tab("最新"));
        // The newest tab shows the anchor's name without the room title, which tells it apart from
        // the hot list.
        until(() -> AppStart.shows(screen, "小明") && !AppStart.shows(screen, AppStart.ROOM_TITLE));
        assertTrue(AppStart.shows(screen, "小明"));
        tap(tab("附近"));
        // a row's distance is shown inside the window, under the row's picture
        assertTrue(AppStart.waitFor(() -> AppStart.find(screen, v -> v.getId() == R.id.dis_tv
                && ((TextView) v).getText().toString().contains("km")) != null));
        tap(tab("新秀"));
        until(() -> AppStart.shows(screen, AppStart.ROOM_TITLE));
        assertTrue(AppStart.shows(screen, AppStart.ROOM_TITLE));
        tap(tab("关注"));
        until(() -> AppStart.shows(screen, "为你推荐以下主播"));
        assertTrue(AppStart.shows(screen, "为你推荐以下主播"));

        // The new live room is added only after switching back to the hot list, so only a pull can
        // bring it in.
        tap(tab("热门"));
        Domain d = server.domain();
        synchronized (d) {
            Rec account = d.accounts.insert(Rec.of("phone", "13800002222", "pwd", "pw2"));
            Rec room = d.ensureRoom(d.newUser(account.s("platuid"), "13800002222", "小红", 0));
            // livestate 1 with a start time of now marks the room as live.
            room.put("livestate", 1);
            room.put("liveStart", d.now());
            room.put("introduce", "小红的早安");
        }
        RecyclerView hotList = (RecyclerView) shownView(screen, R.id.recyclerview);
        // Row count before the pull; the pull must add exactly one row.
        int rows = hotList.getAdapter().getItemCount();
        pullDown(shownView(screen, R.id.hot_live_re_fresh_layout));
        until(() -> hotList.getAdapter().getItemCount() > rows);
        assertEquals("the new room's row after the pull", rows + 1, hotList.getAdapter().getItemCount());
        assertTrue("the anchor's name on the hot row", anchorNames(hotList).contains("小明"));
        // anchorNames reads only attached children, so the list is scrolled to the last row to lay
        // out the new room's row.
        hotList.scrollToPosition(hotList.getAdapter().getItemCount() - 1);
        until(() -> anchorNames(hotList).contains("小红"));
        assertTrue("the anchor's name on the new hot row", anchorNames(hotList).contains("小红"));
    }

    /**
     * Collects the anchor names of the rows currently laid out in the list; rows without a
     * room_name view are skipped.
     */
    private static List<String> anchorNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.room_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void forceOfflineConfirmedGoesBackToTheGuide() throws Exception {
        SocketStandIn socket = SocketStandIn.of(server.domain());
        int uid = AccountInfoUtils.getIntUid();
        // The kick is sent only once the app's socket is online for this uid, so it has someone to
        // reach.
        until(() -> socket.isOnline(uid));
        socket.kick(uid, "您的账号已在其他设备登录");
        // Robolectric only records started activities, so the dialog activity is built from the
        // intent the app started.
        ServiceDialogActivity dialog = Robolectric.buildActivity(ServiceDialogActivity.class,
                started(ServiceDialogActivity.class)).setup().get();
        assertTrue(AppStart.shows(dialog.getWindow().getDecorView(), main.getString(R.string.force_offline_tips)));

        tap(dialog.findViewById(R.id.tv_service_dialog_confirm));
        // Confirming the dialog finishes the main activity.
        assertTrue(main.isFinishing());
        // The splash and main activities are built from their started intents in the order the app
        // started them; the fresh main activity then opens on the guide because the user is logged
        // out.
        Robolectric.buildActivity(SplashActivity.class, started(SplashActivity.class)).setup();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        AppStart.idle();
        assertTrue(AppStart.top(again) instanceof UserGuideFragment);
    }

    @Test
    public void aFriendsMessageShowsItsCountOnTheMessagesTab() throws Exception {
        int uid = AccountInfoUtils.getIntUid();
        // the app is online on Easemob as the user (its listeners bound to the user) and has the friend
        assertTrue("the friend sync stored the friend", AppStart.waitFor(() -> String.valueOf(uid).equals(EMClient.getInstance().getCurrentUser())
                && FriendManager.getInstance().getFriendByUid(friend.s("uid")) != null));

        // The friend, on another device, sends a text to the user.
        EMClient.getInstance().createAccount(friend.s("uid"), "pw3");
        // Logs in as the friend and sends a text to the user's uid once the login succeeds; errors
        // are ignored, so a failed login shows up only as the badge wait timing out.
        EMClient.getInstance().login(friend.s("uid"), "pw3", new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", String.valueOf(uid)));
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The tab's parent is used so the badge, a sibling of the tab content, falls inside the
        // search.
        View messagesTab = (View) main.findViewById(R.id.relative_content_zhaixin).getParent();
        // "1" is one unread message from the friend.
        until(() -> AppStart.shows(messagesTab, "1"));
        assertTrue("the badge on the messages tab", AppStart.shows(messagesTab, "1"));
    }

    @Test
    public void theBackgroundServiceUpdatesHotDataServersIconsAndTheLaunchAd() throws Exception {
        // The launch ad's md5 is kept once its picture is downloaded.
        until(() -> DynamicIconHelper.isHomepageSearchDownLoad() && SharedPrefUtils.readString("splash_ad_md5") != null
                && HotDataUpdateHelper2.getInstance().getHotDataObjByType(RespGiftHotData.class, HotDataType.GIFT_DATA) != null
                && SharedPrefUtils.readString("sp_servers_available_key").contains("localhost"));
        assertTrue("activity icon", DynamicIconHelper.isActiveOn() && DynamicIconHelper.isHomepageSearchDownLoad());
        // Three bytes, the same as the file seeded in setup.
        assertEquals("launch ad picture", 3, SplashModel.getLaunchAdPicFile().length());
        assertNotNull("gift hot data", HotDataUpdateHelper2.getInstance().getHotDataObjByType(RespGiftHotData.class, HotDataType.GIFT_DATA));
        assertTrue("available servers", SharedPrefUtils.readString("sp_servers_available_key").contains("localhost"));
    }

    /** The shown tab of the live-list indicator with the title. */
    private View tab(String title) {
        // Only the shown indicator is searched, since each live list may carry its own indicator.
        View found = text(shownView(screen, R.id.tab_arrow_indicator_view), title);
        assertNotNull("no tab " + title, found);
        return found;
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals the given text
     * exactly; returns null if none matches.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shown(MainFragment home, Class<? extends Fragment> page) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // isVisible needs the fragment to be added, have a view and not be hidden; isShown
            // then also needs every ancestor view to be visible.
            if (page.isInstance(f) && f.isVisible() && f.getView().isShown()) {
                return true;
            }
        }
        return false;
    }

    /** The first shown view with the id under view. */
    private static View shownView(View view, int id) {
        // A view that is not shown hides its whole subtree, so the search stops here.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the app to start an activity of the class (other starts pass by) and returns its intent. */
    private static Intent started(Class<? extends Activity> activity) throws Exception {
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] next = new Intent[1];
        until(() -> {
            // getNextStartedActivity removes each intent from Robolectric's queue, so intents for
            // other activities are dropped while polling.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && activity.getName().equals(intent.getComponent().getClassName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        assertNotNull("no start of " + activity.getSimpleName(), next[0]);
        return next[0];
    }

    /** A finger drawn down the view from its top, released. */
    private static void pullDown(View view) {
        // All events share one down time t; event times grow with y, so the moves run from t+30 to
        // t+600 and the release comes at t+700.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves, from y=30 to y=600 in steps of 30, after a press at y=10, all down the
        // view's horizontal middle.
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // Runs what the release posted to the main looper, such as starting the refresh.
        ShadowLooper.idleMainLooper();
    }

    /** A tap as a person makes it: only on a view a user can reach. */
    private static void tap(View view) {
        AppStart.tap(view);
    }

    /** Lets the app's threads, services and main looper run until the condition holds (AppStart.waitFor). */
    private static void until(BooleanSupplier condition) throws Exception {
        // The result of AppStart.waitFor is dropped, so an unmet condition does not fail here; the
        // assertions after each call do.
        AppStart.waitFor(condition);
    }
}
