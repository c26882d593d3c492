package com.ixnetor.community.ui.biz.livelist;

import com.ixnetor.backend.BackendServer;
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

import static org.junit.Assert.assertEquals;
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
        AppStart.stopBackend(server);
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
}
