package com.ixnetor.community.ui.biz.livelist;

import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The logged-in app (the steps of AppStart) against state put into the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StandInStateTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        server = AppStart.startBackend();
        AppStart.addLiveAccount(server.domain());
    }

    @After
    public void stopTheStandIn() {
        AccountInfoUtils.exitCurrentUser();
        AppStart.stopBackend(server);
    }

    /** A banner the operators put in heads the hot list (its adapter calls notifyDataSetChanged in getCount). */
    @Test
    public void bannerHeadsTheHotList() throws Exception {
        Domain d = server.domain();
        synchronized (d) {
            d.banners.insert(Rec.of("imgurl", "/banner/1.png", "opentype", 3, "url", "http://127.0.0.1/a", "os", "android",
                    "stime", 0, "etime", d.now() + 3600_000));
        }
        start();
        AutoScrollViewPager banner = null;
        for (int i = 0; i < 50 && banner == null; i++) {
            Thread.sleep(100);
            AppStart.idle();
            banner = find(main.getWindow().getDecorView());
        }
        assertNotNull(banner);
        assertEquals(1, banner.getAdapter().getCount());
    }

    /** A list past its end (a user with no fans) is an empty list, not a failure. */
    @Test
    public void emptyPageIsAnEmptyList() throws Exception {
        start();
        ZoneGetFenSiListEntity fans = HttpUtils.getZoneFenSiList(AccountInfoUtils.getCurrentUid(), 0)
                .observable().toBlocking().single();
        assertEquals(1, fans.code);
        assertTrue(fans.getData().isEmpty());
    }

    private void start() throws Exception {
        main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        AppStart.waitFor(main, AppStart.ROOM_TITLE);
    }

    private static AutoScrollViewPager find(View view) {
        if (view instanceof AutoScrollViewPager) {
            return (AutoScrollViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AutoScrollViewPager found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
