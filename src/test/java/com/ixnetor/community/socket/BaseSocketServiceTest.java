package com.ixnetor.community.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.community.entity.im.SocketPacketBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The socket layer against the socket stand-in: login, room register, queued sending that waits
 * for startSendingMsgRunnable, room pushes, and a refused login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSocketServiceTest {

    /** Logs in on every connect, as MySocketService does, and records what arrives. */
    public static class TestService extends BaseSocketService {
        final BlockingQueue<YzMessage> in = new LinkedBlockingQueue<>();
        final BlockingQueue<SocketClient.SocketState> states = new LinkedBlockingQueue<>();
        volatile String token = "good";

        @Override
        public void stateChange(SocketClient.SocketState state) {
            states.add(state);
            if (state == SocketClient.SocketState.SOCKET_STATE_CONNECTED) {
                sendMessageImmediately(new YzMessage.Builder().setCid(1000).setUid(7)
                        .addKV("token", token).addKV("driverid", "d1").build());
            }
        }

        @Override
        public void receiveMessage(YzMessage msg) {
            in.add(msg);
        }

        YzMessage next() throws InterruptedException {
            return in.poll(5, TimeUnit.SECONDS);
        }
    }

    private SocketStandIn standIn;
    private int port;
    private ServiceController<TestService> controller;
    private TestService service;

    @Before
    public void setUp() throws Exception {
        standIn = new SocketStandIn();
        standIn.setAuth((uid, token) -> uid == 7 && "good".equals(token));
        port = standIn.start(0);
        controller = Robolectric.buildService(TestService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        standIn.stop();
    }

    @Test
    public void loginRegisterQueueAndRoomPush() throws Exception {
        service.startConnection("127.0.0.1", port);
        YzMessage login = service.next();
        assertEquals(1000, login.getCid());
        assertTrue(login.getJson(), login.getJson().contains("\"code\":1"));

        service.sendMessageImmediately(new YzMessage.Builder().setCid(5555).setUid(7).setExtend1(42)
                .addKV("roomId", 42).build());
        YzMessage registered = service.next();
        assertEquals(5555, registered.getCid());
        assertEquals(42, registered.getExtend1());
        assertTrue(standIn.isInRoom(7, 42));

        // Queued messages wait until sending is started (after an accepted login).
        YzMessage like = new YzMessage.Builder().setCid(11003).setUid(7).setExtend1(42).addKV("num", 1).build();
        service.enqueue(new SocketPacketBean(like), "ROOM");
        assertNull(service.in.poll(500, TimeUnit.MILLISECONDS));
        service.startSendingMsgRunnable();
        YzMessage relayed = service.next();
        assertEquals(11003, relayed.getCid());
        assertEquals(42, relayed.getExtend1());

        assertEquals(1, standIn.pushRoomChat(42, com.ixnetor.backend.Rec.of("type", 1, "content", "你好"), null));
        YzMessage chat = service.next();
        assertEquals(9999, chat.getCid());
        assertEquals(42, chat.getExtend1());
        assertTrue(chat.getJson(), chat.getJson().contains("你好"));
    }

    @Test
    public void refusedLoginArrivesBeforeTheDrop() throws Exception {
        service.token = "stale";
        service.startConnection("127.0.0.1", port);
        YzMessage reply = service.next();
        assertNotNull(reply);
        assertEquals(1000, reply.getCid());
        assertTrue(reply.getJson(), reply.getJson().contains("\"code\":-1"));
        assertTrue(!standIn.isOnline(7));
        SocketClient.SocketState state;
        do {
            state = service.states.poll(5, TimeUnit.SECONDS);
            assertNotNull("no disconnect after the refusal", state);
        } while (state != SocketClient.SocketState.SOCKET_STATE_DISCONNECTED);
    }
}
