// Stand-in for the app's backend server, which is not to be had: the IM socket server on
// loopback, speaking the app's own YZCodec frames (socket/YZCodec.java).
package com.ixnetor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnetor.community.socket.YZCodec;
import com.ixnetor.community.socket.YzMessage;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.DefaultThreadFactory;

/**
 * Answers what MySocketService sends: login (cid 1000; reply code 1, or -1 for a token it does
 * not accept, after which the connection is closed), heartbeat (1002, echoed), room register
 * (5555, extend1 = roomId; reply code 1, or -1 before login), acks (1003, msgid kept) and likes
 * sent into a room (11003, passed on to the room). Everything else is pushed on request through
 * the push methods, with the cids and bodies PushHelper and HandlerRoomBusiness read.
 * <p>
 * With the HTTP stand-in: {@code new SocketStandIn().attach(backendServer)} starts it, makes
 * /sync/scoket.html hand out its port and checks login tokens against the HTTP side's users.
 * Alone: {@code start(0)} and {@link #setAuth}.
 */
public class SocketStandIn {

    public static final int CID_LOGIN = 1000;
    /** Pushed when the session is ended by the server (logged in elsewhere). */
    public static final int CID_KICKED = 1001;
    public static final int CID_HEARTBEAT = 1002;
    public static final int CID_ACK = 1003;
    public static final int CID_ROOM_REGISTER = 5555;

    // Pushes to one user (PushHelper); single chat 2005 takes the sub type in extend1.
    public static final int CID_SINGLE_CHAT = 2005;
    public static final int SINGLE_TEXT = 2001;
    public static final int SINGLE_PICTURE = 2002;
    public static final int SINGLE_EXPRESSION = 2003;
    public static final int SINGLE_VOICE = 2004;
    public static final int CID_FRIEND_APPLY = 2010;
    public static final int CID_FRIEND_ACCEPTED = 2011;
    public static final int CID_FRIEND_QUIET_ADD = 2015;
    public static final int CID_FRIEND_ZHAIYOU = 2016;
    public static final int CID_GIFT_NEWS = 2032;
    public static final int CID_OFFICIAL_MSG = 2031;
    public static final int CID_NOTIFICATION = 2033;
    public static final int CID_NOTICE = 2034;
    public static final int CID_CHAT_WITH = 2037;
    public static final int CID_BROADCAST = 4000;
    public static final int CID_RECOMMEND_ANCHOR = 5000;

    // Room pushes (HandlerRoomBusiness), extend1 = roomId.
    public static final int CID_ROOM_CHAT = 9999;
    public static final int CID_EXIT_ROOM = 10001;
    public static final int CID_GAGGED = 10017;
    public static final int CID_KICK_OUT = 10019;
    public static final int CID_GIFT_CHANGE = 10023;
    public static final int CID_ENTER_ROOM = 10024;
    public static final int CID_SEND_GIFT = 10036;
    public static final int CID_BE_MANAGER = 10041;
    public static final int CID_CANCEL_MANAGER = 10043;
    public static final int CID_ZUOJIA_ENTER = 10044;
    public static final int CID_END_LIVE = 11001;
    public static final int CID_WARNING = 11002;
    public static final int CID_LIKE = 11003;
    public static final int CID_LIVE_STATE = 11004;
    public static final int CID_RECOMMEND_STATE = 11005;

    /** Whether token is the current token of uid. */
    public interface Auth {
        boolean accepts(int uid, String token);
    }

    /** One connection. */
    private static class Session {
        final Channel channel;
        volatile int uid;
        volatile String driverId;
        volatile boolean loggedIn;
        volatile int roomId;

        Session(Channel channel) {
            this.channel = channel;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<Domain, SocketStandIn> ATTACHED = new WeakHashMap<>();

    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<String> acks = new CopyOnWriteArrayList<>();
    private final List<YzMessage> received = new CopyOnWriteArrayList<>();
    private volatile Auth auth = (uid, token) -> token != null && !token.isEmpty();
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel serverChannel;

    /**
     * Starts on a free port, hands that port out through http's IM address call and checks tokens
     * against http's users. Returns the port.
     */
    public int attach(BackendServer http) throws InterruptedException {
        return attach(http, 0);
    }

    /** As attach(http), listening on port (0 picks a free one). */
    public int attach(BackendServer http, int port) throws InterruptedException {
        Domain d = http.domain();
        synchronized (ATTACHED) {
            ATTACHED.put(d, this);
        }
        setAuth((uid, token) -> {
            synchronized (d) {
                Rec u = token == null ? null : d.userByToken(token);
                return u != null && u.i("uid") == uid;
            }
        });
        int bound = start(port);
        http.setImPort(bound);
        return bound;
    }

    /**
     * The socket server attached to the HTTP side whose store is d, or null when none is: an HTTP
     * route pushes through {@code SocketStandIn.of(c.d)} (checking for null).
     */
    public static SocketStandIn of(Domain d) {
        synchronized (ATTACHED) {
            return ATTACHED.get(d);
        }
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    /** Listens on 127.0.0.1 at port (0 picks a free one) and returns the port. */
    public synchronized int start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1, new DefaultThreadFactory("im-stand-in-boss", true));
        workers = new NioEventLoopGroup(1, new DefaultThreadFactory("im-stand-in", true));
        serverChannel = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new YZCodec(), new SessionHandler());
                    }
                })
                .bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))
                .sync().channel();
        return port();
    }

    public synchronized int port() {
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public synchronized void stop() {
        synchronized (ATTACHED) {
            ATTACHED.values().removeIf(s -> s == this);
        }
        if (serverChannel != null) {
            serverChannel.close().awaitUninterruptibly();
            for (Session s : sessions) {
                s.channel.close();
            }
            boss.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            workers.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            serverChannel = null;
        }
    }

    // ---- pushes ----

    /** Sends cid/body to every logged-in connection of uid; returns how many got it. */
    public int pushToUser(int uid, int cid, int extend1, Object body) {
        YzMessage msg = message(cid, uid, extend1, body);
        int n = 0;
        for (Session s : sessions) {
            if (s.loggedIn && s.uid == uid) {
                s.channel.writeAndFlush(msg);
                n++;
            }
        }
        return n;
    }

    /**
     * A notice to uid that the app acknowledges (PushHelper pushes, 2xxx): a msgid is added when
     * body has none. Returns the msgid, for {@link #acked}.
     */
    public String pushNotice(int uid, int cid, int extend1, Rec body) {
        Rec b = new Rec();
        b.putAll(body);
        if (b.get("msgid") == null) {
            b.put("msgid", UUID.randomUUID().toString().replace("-", ""));
        }
        pushToUser(uid, cid, extend1, b);
        return (String) b.get("msgid");
    }

    /** Sends cid/body to every connection registered in roomId (extend1 = roomId). */
    public int pushToRoom(int roomId, int cid, Object body) {
        YzMessage msg = message(cid, 0, roomId, body);
        int n = 0;
        for (Session s : sessions) {
            if (s.loggedIn && s.roomId == roomId) {
                s.channel.writeAndFlush(msg);
                n++;
            }
        }
        return n;
    }

    /**
     * Room chat (9999): msg is the message object (type 1 text, 12 tips, as TextRoomMessage and
     * TipsMsg read it); hotResult, when not null, is the new heat rank.
     */
    public int pushRoomChat(int roomId, Object msg, Object hotResult) {
        Rec body = Rec.of("msg", msg);
        if (hotResult != null) {
            body.put("hotResult", hotResult);
        }
        return pushToRoom(roomId, CID_ROOM_CHAT, body);
    }

    /** Sends cid/body to every logged-in connection (broadcasts, 4000). */
    public int pushToAll(int cid, Object body) {
        int n = 0;
        for (Session s : sessions) {
            if (s.loggedIn) {
                s.channel.writeAndFlush(message(cid, s.uid, 0, body));
                n++;
            }
        }
        return n;
    }

    /** Drops uid's registration in roomId: its connections get that room's pushes no more. */
    public void leaveRoom(int uid, int roomId) {
        for (Session s : sessions) {
            if (s.uid == uid && s.roomId == roomId) {
                s.roomId = 0;
            }
        }
    }

    /** Ends uid's sessions with a 1001 (the app shows the force-offline dialog). */
    public int kick(int uid, String why) {
        int n = 0;
        for (Session s : sessions) {
            if (s.uid == uid && s.loggedIn) {
                kick(s, why);
                n++;
            }
        }
        return n;
    }

    // ---- state ----

    public boolean isOnline(int uid) {
        for (Session s : sessions) {
            if (s.loggedIn && s.uid == uid) {
                return true;
            }
        }
        return false;
    }

    public boolean isInRoom(int uid, int roomId) {
        for (Session s : sessions) {
            if (s.loggedIn && s.uid == uid && s.roomId == roomId) {
                return true;
            }
        }
        return false;
    }

    public boolean acked(String msgid) {
        return acks.contains(msgid);
    }

    /** Every message the app sent, heartbeats excepted, in arrival order. */
    public List<YzMessage> received() {
        return new ArrayList<>(received);
    }

    // ---- inside ----

    private static YzMessage message(int cid, int uid, int extend1, Object body) {
        String json = body == null ? "{}" : body instanceof String ? (String) body : GSON.toJson(body);
        return new YzMessage(cid, uid, extend1, System.currentTimeMillis(), json);
    }

    private void kick(Session s, String why) {
        s.loggedIn = false;
        s.channel.writeAndFlush(message(CID_KICKED, s.uid, 0, Rec.of("code", -1, "msg", why)))
                .addListener(ChannelFutureListener.CLOSE);
    }

    private static JsonObject body(YzMessage msg) {
        try {
            return new JsonParser().parse(msg.getJson()).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private class SessionHandler extends SimpleChannelInboundHandler<YzMessage> {
        private Session session;

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            session = new Session(ctx.channel());
            sessions.add(session);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            sessions.remove(session);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, YzMessage msg) {
            Session s = session;
            if (msg.getCid() == CID_HEARTBEAT) {
                ctx.writeAndFlush(message(CID_HEARTBEAT, msg.getUid(), 0, "{}"));
                return;
            }
            received.add(msg);
            JsonObject body = body(msg);
            switch (msg.getCid()) {
                case CID_LOGIN:
                    login(ctx, s, msg.getUid(), str(body, "token"), str(body, "driverid"));
                    break;
                case CID_ROOM_REGISTER: {
                    int roomId = msg.getExtend1();
                    boolean ok = s.loggedIn && roomId > 0;
                    if (ok) {
                        s.roomId = roomId;
                    }
                    ctx.writeAndFlush(message(CID_ROOM_REGISTER, s.uid, roomId,
                            ok ? Rec.of("code", 1, "msg", "进入房间成功") : Rec.of("code", -1, "msg", "请先登录")));
                    break;
                }
                case CID_ACK: {
                    String msgid = str(body, "msgid");
                    if (msgid != null) {
                        acks.add(msgid);
                    }
                    break;
                }
                case CID_LIKE:
                case CID_ROOM_CHAT:
                    // Passed on to the room the sender is registered in, itself included.
                    if (s.loggedIn && s.roomId > 0 && s.roomId == msg.getExtend1()) {
                        Rec out = GSON.fromJson(msg.getJson(), Rec.class);
                        if (out == null) {
                            out = new Rec();
                        }
                        out.put("code", 1);
                        out.put("uid", String.valueOf(s.uid));
                        pushToRoom(s.roomId, msg.getCid(), out);
                    }
                    break;
                default:
                    break;
            }
        }

        private void login(ChannelHandlerContext ctx, Session s, int uid, String token, String driverId) {
            if (!auth.accepts(uid, token)) {
                ctx.writeAndFlush(message(CID_LOGIN, uid, 0, Rec.of("code", -1, "msg", "登录已失效，请重新登录")))
                        .addListener(ChannelFutureListener.CLOSE);
                return;
            }
            // One device per user: a login from another device ends the older sessions.
            for (Session other : sessions) {
                if (other != s && other.loggedIn && other.uid == uid
                        && (driverId == null || !driverId.equals(other.driverId))) {
                    kick(other, "您的账号已在其他设备登录");
                }
            }
            s.uid = uid;
            s.driverId = driverId;
            s.loggedIn = true;
            ctx.writeAndFlush(message(CID_LOGIN, uid, 0, Rec.of("code", 1, "msg", "登录成功")));
        }
    }
}
