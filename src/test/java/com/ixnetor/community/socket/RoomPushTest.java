package com.ixnetor.community.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.ServerSettings;
import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.HandlerRoomBusiness;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.model.AnchorModelImpl;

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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A viewer's MySocketService in an anchor's room, whose id is the anchor's uid, against the
 * backend stand-in: what the anchor and the viewer do through HttpUtils reaches the room's
 * observer as the socket pushes HandlerRoomBusiness reads.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPushTest {

    private BackendServer server;
    private SocketStandIn socket;
    private ServiceController<MySocketService> controller;
    private Rec anchor;
    private Rec viewer;
    /**
     * The observer adds to this list while await's conditions stream over it; a copy-on-write list
     * allows reading while it grows.
     */
    private final List<Object> pushes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // Writing the settings points the app's HTTP calls at this server.
        ServerSettings.write(server.start(0));
        socket = new SocketStandIn();
        int port = socket.attach(server);
        Domain d = server.domain();
        // Changes to the domain are made under its lock, as every direct access to it in these
        // tests is.
        synchronized (d) {
            anchor = d.newUser("", "13900000001", "主播", 1);
            d.newToken(anchor);
            Rec room = d.ensureRoom(anchor);
            room.put("livestate", 1);
            room.put("liveStart", d.now());
            viewer = d.newUser("", "13900000002", "观众", 0);
            d.newToken(viewer);
        }
        HandlerRoomBusiness.registerObserver(anchor.i("uid"), (HandlerRoomBusiness.RoomImObserver) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{HandlerRoomBusiness.RoomImObserver.class},
                (proxy, method, args) -> {
                    // args is null for methods without parameters; each one-argument call other
                    // than reEnterRoom is kept, in arrival order.
                    if (args != null && args.length == 1 && !method.getName().equals("reEnterRoom")) {
                        pushes.add(args[0]);
                    }
                    return null;
                }));
        // The viewer must be stored before the service starts, since the service logs in with the
        // stored account.
        signIn(viewer);
        controller = Robolectric.buildService(MySocketService.class).create();
        MySocketService service = controller.get();
        service.startConnection("127.0.0.1", port);
        await("viewer online", () -> socket.isOnline(viewer.i("uid")));
        // The room id is the anchor's uid, and the start intent from registerRoom is delivered by
        // hand, as in MySocketServiceTest.
        MySocketService.registerRoom(anchor.i("uid"), 0, "");
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        await("viewer registered", () -> socket.isInRoom(viewer.i("uid"), anchor.i("uid")));
    }

    @After
    public void tearDown() {
        HandlerRoomBusiness.unregisterObserver(anchor.i("uid"));
        controller.destroy();
        socket.stop();
        server.stop();
    }

    /** The anchor joins its own room by its uid and pauses: viewers are told, later joins see it. */
    @Test
    public void anchorPauseReachesViewers() throws Exception {
        // Still signed in as the viewer, the join reports livestate 0 before the pause.
        assertEquals(0, call(HttpUtils.requestJoinRoom(anchor.i("uid"), 0, "")).room.livestate);
        signIn(anchor);
        // The anchor joins its own room through AnchorModelImpl using its stored uid; the roomId
        // in the answer is what the state change below needs.
        RespJoinRoom own = call(new AnchorModelImpl(AccountInfoUtils.getIntUid(), 0, "").JoinRoom(""));
        assertEquals(1, own.code);
        // Setting state 1 makes the viewer's observer receive a LiveStateChange with state 1.
        assertEquals(1, call(HttpUtils.requestChangLiveState(own.room.roomId, 1)).code);
        await("pause pushed", () -> pushes.stream().anyMatch(p -> p instanceof LiveStateChange && ((LiveStateChange) p).state == 1));
        // Signed in as the viewer again, a reconnect now reports livestate 1.
        signIn(viewer);
        assertEquals(1, call(HttpUtils.requestReconnectRoom(anchor.i("uid"), 0, "")).room.livestate);
    }

    /** A gift in the room shows to the room, with the anchor's bonds and the activity's progress. */
    @Test
    public void roomGiftPushesGiftAndChange() throws Exception {
        // One activity is added so that the gift change carries its progress: num and complete
        // both read 1 after one gift.
        synchronized (server.domain()) {
            server.domain().activities.insert(Rec.of("title", "红包", "icon", "", "url", "", "total", 4, "shares", 1));
        }
        call(HttpUtils.requestJoinRoom(anchor.i("uid"), 0, ""));
        // The gift is sent while still signed in as the viewer, so fromuser below is the viewer;
        // code 1 is the success answer.
        assertEquals(1, call(HttpUtils.requestSendGift(anchor.i("uid"), 3, 1, "", 1, 0, 0)).code);
        await("gift change pushed", () -> pushes.stream().anyMatch(p -> p instanceof PushGiftChange));
        // Only the PushGiftChange is awaited, so the PushSendGift must already be among the pushes
        // by then, or get() fails.
        PushSendGift gift = (PushSendGift) pushes.stream().filter(p -> p instanceof PushSendGift).findFirst().get();
        assertEquals(viewer.s("uid"), gift.fromuser.uid);
        PushGiftChange change = (PushGiftChange) pushes.stream().filter(p -> p instanceof PushGiftChange).findFirst().get();
        assertEquals(5, change.bonds);
        assertEquals(1, change.act.num);
        assertEquals(1, change.act.complete);
    }

    private static void signIn(Rec user) {
        AccountInfoUtils.insertOrUpdateAccount(user.s("uid"), user.s("token"), null, 1);
    }

    /**
     * Blocks for the last item of the request's observable and fails with a timeout after 20 s
     * instead of hanging.
     */
    private static <T> T call(ObservableWrapper<T> request) {
        return request.observable().timeout(20, TimeUnit.SECONDS).toBlocking().last();
    }

    /** Runs main-thread work until cond holds, for up to 5 s. */
    private static void await(String what, BooleanSupplier cond) throws InterruptedException {
        // Each round idles the main looper before sleeping, and the condition is read again after
        // the loop for the assertion.
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(what, cond.getAsBoolean());
    }
}
