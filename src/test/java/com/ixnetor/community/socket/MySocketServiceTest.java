package com.ixnetor.community.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixnetor.backend.Rec;
import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.community.entity.im.room.PushLike;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.HandlerRoomBusiness;
import com.ixnetor.community.helper.YzConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * MySocketService against the socket stand-in: login, room register and a room push reaching the
 * room's observer; a refused login ends in the force-offline path.
 */
@RunWith(RobolectricTestRunner.class)
public class MySocketServiceTest {

    private static final int ROOM = 42;

    private SocketStandIn standIn;
    private int port;
    private ServiceController<MySocketService> controller;
    private MySocketService service;

    @Before
    public void setUp() throws Exception {
        standIn = new SocketStandIn();
        // Only uid 7 with token good passes; the second test's stale token fails this check.
        standIn.setAuth((uid, token) -> uid == 7 && "good".equals(token));
        port = standIn.start(0);
        controller = Robolectric.buildService(MySocketService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        HandlerRoomBusiness.unregisterObserver(ROOM);
        controller.destroy();
        standIn.stop();
    }

    /** Runs main-thread work until cond holds, for up to 5 s. */
    private static void await(String what, BooleanSupplier cond) throws InterruptedException {
        // Each round idles the main looper before sleeping, and the condition is read once more
        // after the loop so the assertion sees the final state.
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(what, cond.getAsBoolean());
    }

    @Test
    public void loginRegisterRoomAndReceiveRoomPush() throws Exception {
        // Stores the account the service logs in with: uid 7, token good.
        AccountInfoUtils.insertOrUpdateAccount("7", "good", null, 1);
        List<PushLike> likes = new CopyOnWriteArrayList<>();
        // A dynamic proxy stands in for the observer; only like is recorded and every call returns
        // null.
        HandlerRoomBusiness.registerObserver(ROOM, (HandlerRoomBusiness.RoomImObserver) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{HandlerRoomBusiness.RoomImObserver.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("like")) {
                        likes.add((PushLike) args[0]);
                    }
                    return null;
                }));

        service.startConnection("127.0.0.1", port);
        await("login accepted", () -> standIn.isOnline(7));

        // registerRoom only starts the service with an intent, which Robolectric does not deliver,
        // so the test takes that intent and passes it to onStartCommand itself.
        MySocketService.registerRoom(ROOM, 1, "key");
        Intent enter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.onStartCommand(enter, 0, 1);
        await("room registered", () -> standIn.isInRoom(7, ROOM));

        // The like carries num 3, which must reach the observer as PushLike.num.
        standIn.pushToRoom(ROOM, SocketStandIn.CID_LIKE, Rec.of("code", 1, "num", 3));
        await("like pushed to the room observer", () -> !likes.isEmpty());
        assertEquals(3, likes.get(0).num);
    }

    @Test
    public void refusedLoginForcesOffline() throws Exception {
        AccountInfoUtils.insertOrUpdateAccount("7", "stale", null, 1);
        // Reset first, because userOffline is static and may still be true from an earlier run.
        YzConfig.userOffline = false;
        service.startConnection("127.0.0.1", port);
        // The force-offline path counts only when the flag is set and the service has also stopped
        // itself.
        await("force offline", () -> YzConfig.userOffline && shadowOf(service).isStoppedBySelf());
    }
}
