package com.ixnetor.community.ui.biz.main;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home screen's jobs after a login through the login screen (AppStart's steps), against the
 * backend stand-in; each step taps or drags what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    private BackendServer server;
    private MainActivity main;
    private View screen;

    @Before
    public void logInOnTheStandIn() throws Exception {
        server = AppStart.startBackend();
        Domain d = server.domain();
        AppStart.addLiveAccount(d);
        synchronized (d) {
            d.banners.insert(Rec.of("imgurl", "/banner/1.jpg", "opentype", 3, "url", d.host,
                    "os", "android", "stime", d.now() - 60000, "etime", d.now() + 3600000));
        }
        main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
        screen = main.getWindow().getDecorView();
    }

    @After
    public void stopTheStandIn() {
        AccountInfoUtils.exitCurrentUser();
        AppStart.stopBackend(server);
    }

    @Test
    public void bottomTabsAndSideMenu() throws Exception {
        MainFragment home = (MainFragment) AppStart.top(main);
        tap(main.findViewById(R.id.relative_content_zhaixin));
        assertTrue(shown(home, ZhaiRelatedMainFragment.class));
        tap(main.findViewById(R.id.btn_room));
        assertTrue(shown(home, HomePageMainFragment.class));

        tap(main.findViewById(R.id.yziv_title_bar_userface));
        until(() -> ((SlidingMenu) main.findViewById(R.id.slidingmenu)).isMenuShowing());
        assertTrue(((SlidingMenu) main.findViewById(R.id.slidingmenu)).isMenuShowing());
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
        assertNotNull("the hot list's banner", shownView(screen, R.id.adver_viewpager));
        tap(tab("最新"));
        until(() -> AppStart.shows(screen, "小明") && !AppStart.shows(screen, AppStart.ROOM_TITLE));
        assertTrue(AppStart.shows(screen, "小明"));
        tap(tab("附近"));
        until(() -> AppStart.shows(screen, "km"));
        assertTrue(AppStart.shows(screen, "km"));
        tap(tab("新秀"));
        until(() -> AppStart.shows(screen, AppStart.ROOM_TITLE));
        assertTrue(AppStart.shows(screen, AppStart.ROOM_TITLE));
        tap(tab("关注"));
        until(() -> AppStart.shows(screen, "为你推荐以下主播"));
        assertTrue(AppStart.shows(screen, "为你推荐以下主播"));

        tap(tab("热门"));
        Domain d = server.domain();
        synchronized (d) {
            Rec account = d.accounts.insert(Rec.of("phone", "13800002222", "pwd", "pw2"));
            Rec room = d.ensureRoom(d.newUser(account.s("platuid"), "13800002222", "小红", 0));
            room.put("livestate", 1);
            room.put("liveStart", d.now());
            room.put("introduce", "小红的早安");
        }
        RecyclerView hotList = (RecyclerView) shownView(screen, R.id.recyclerview);
        int rows = hotList.getAdapter().getItemCount();
        pullDown(shownView(screen, R.id.hot_live_re_fresh_layout));
        until(() -> hotList.getAdapter().getItemCount() > rows);
        assertEquals("the new room's row after the pull", rows + 1, hotList.getAdapter().getItemCount());
    }

    /** The shown tab of the live-list indicator with the title. */
    private View tab(String title) {
        View found = text(shownView(screen, R.id.tab_arrow_indicator_view), title);
        assertNotNull("no tab " + title, found);
        return found;
    }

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
            if (page.isInstance(f) && f.isVisible() && f.getView().isShown()) {
                return true;
            }
        }
        return false;
    }

    /** The first shown view with the id under view. */
    private static View shownView(View view, int id) {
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

    /** A finger drawn down the view from its top, released. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A tap as a person makes it: only on a shown view with a size. */
    private static void tap(View view) {
        assertTrue("can be seen and tapped: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app's threads, services and main looper run until the condition holds (AppStart.waitFor). */
    private static void until(BooleanSupplier condition) throws Exception {
        AppStart.waitFor(condition);
    }
}
