/*
 * One SocketClient keeps a fixed host and port and one single-thread event loop group, which
 * serves every connect attempt and the reconnect timer. Each connect() builds a fresh
 * ConnectHandler and Bootstrap. It registers the channel, stores it, and then connects it. A
 * failed register or connect, a thrown setup error, or a later drop all clear the channel, set
 * DISCONNECTED and schedule connect() again on the same group. close() raises the closed flag, and
 * that flag stops connect, reconnect scheduling and state callbacks.
 */
package com.ixnetor.community.socket;

import com.ixnetor.common.util.LogUtils;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.DefaultThreadFactory;

/**
 * One netty connection to the IM server at a fixed address. It reconnects by itself after a
 * drop or a failed connect until close() is called. Callbacks run on the netty thread.
 */
public class SocketClient {

    public enum SocketState {
        SOCKET_STATE_CONNECTING,
        SOCKET_STATE_CONNECTED,
        SOCKET_STATE_DISCONNECTED
    }

    public interface Callback {
        void onStateChange(SocketClient client, SocketState state);

        void onReceiveMessage(SocketClient client, YzMessage message);
    }

    /** Wait before the next connect after a drop or a failed connect. */
    public static final long RECONNECT_DELAY_MS = 5000;
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final String host;
    private final int port;
    private final int heartBeat;
    private final MessageHandler.HeartBeatCreator heartBeatCreator;
    private final Callback callback;
    /**
     * Its daemon thread runs all I/O and callbacks; close() shuts it down, which also ends any
     * pending reconnect.
     */
    private final EventLoopGroup group;
    private volatile Channel channel;
    private volatile SocketState state = SocketState.SOCKET_STATE_DISCONNECTED;
    /**
     * Once true it is never reset, so the client cannot be reused after close().
     */
    private volatile boolean closed;

    public SocketClient(String host, int port, int heartBeat, MessageHandler.HeartBeatCreator heartBeatCreator,
                        Callback callback) {
        this.host = host;
        this.port = port;
        this.heartBeat = heartBeat;
        this.heartBeatCreator = heartBeatCreator;
        this.callback = callback;
        this.group = new NioEventLoopGroup(1, new DefaultThreadFactory("im-socket", true));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public SocketState getState() {
        return state;
    }

    /**
     * Needs both the state and an active channel, since the channel can go inactive before
     * onDisconnected updates the state.
     */
    public boolean isConnected() {
        Channel ch = channel;
        return state == SocketState.SOCKET_STATE_CONNECTED && ch != null && ch.isActive();
    }

    public void connect() {
        if (closed) {
            return;
        }
        // Reported again on each retry, because a failed attempt always leaves the state at
        // DISCONNECTED first.
        setState(SocketState.SOCKET_STATE_CONNECTING);
        ConnectHandler connectHandler = new ConnectHandler.ConnectHandlerBuilder()
                .heartBeat(heartBeat)
                .heartBeatDataCreator(heartBeatCreator)
                .socketStateCallback(new MessageHandler.SocketStateCallback() {
                    @Override
                    public void onReceiveMessage(YzMessage message) {
                        callback.onReceiveMessage(SocketClient.this, message);
                    }

                    @Override
                    public void onConnected() {
                        setState(SocketState.SOCKET_STATE_CONNECTED);
                    }

                    @Override
                    public void onDisconnected() {
                        // Cleared before the state change, so sendMessage returns null during the
                        // reconnect wait instead of writing to a dead channel.
                        channel = null;
                        setState(SocketState.SOCKET_STATE_DISCONNECTED);
                        scheduleReconnect();
                    }

                    @Override
                    public void hasException(Throwable cause) {
                        // Timeouts and io errors end up here; closing leads to onDisconnected.
                        Channel ch = channel;
                        // The channel may already be null here after connectFailed or close().
                        if (ch != null) {
                            ch.close();
                        }
                    }
                })
                .build();
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MS)
                .handler(connectHandler);
        try {
            // The channel is known before it connects, so the connected callback can already
            // write through it.
            ChannelFuture registered = bootstrap.register();
            Channel ch = registered.channel();
            channel = ch;
            registered.addListener(r -> {
                if (!r.isSuccess()) {
                    connectFailed(r.cause());
                    return;
                }
                // A connect failure closes the registered channel and then takes the same retry
                // path as a failed register.
                ch.connect(new InetSocketAddress(host, port)).addListener(f -> {
                    if (!f.isSuccess()) {
                        ch.close();
                        connectFailed(f.cause());
                    }
                });
            });
        } catch (Exception e) {
            LogUtils.e("连接异常：" + e);
            setState(SocketState.SOCKET_STATE_DISCONNECTED);
            scheduleReconnect();
        }
    }

    private void connectFailed(Throwable cause) {
        LogUtils.logIm("连接失败：" + host + ":" + port + " " + cause);
        channel = null;
        setState(SocketState.SOCKET_STATE_DISCONNECTED);
        scheduleReconnect();
    }

    /**
     * A drop at time t leads to the next connect at about t + 5000 ms; if the group rejects the
     * task, the error is only logged and no further retry follows.
     */
    private void scheduleReconnect() {
        if (!closed && !group.isShuttingDown()) {
            try {
                group.schedule(this::connect, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                LogUtils.e("重连调度失败：" + e);
            }
        }
    }

    /**
     * Repeated states are reported only once, e.g. a second DISCONNECTED after connectFailed;
     * after close() the field still updates but no callback runs.
     */
    private void setState(SocketState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (!closed) {
            callback.onStateChange(this, newState);
        }
    }

    /**
     * Writes msg; returns the write's future, or null when there is no open connection.
     */
    public ChannelFuture sendMessage(YzMessage msg) {
        // Returns null for a null message as well as for a missing or inactive channel.
        Channel ch = channel;
        if (msg == null || ch == null || !ch.isActive()) {
            return null;
        }
        return ch.writeAndFlush(msg);
    }

    /**
     * Writes msg and waits for the write to finish. Must not be called on the netty thread.
     */
    public boolean sendMessageAndWait(YzMessage msg, long timeoutMs) {
        // Returns false when there is no channel, when the write fails, or when timeoutMs passes
        // first; with 10000 it gives up after 10 s even if the write later succeeds. Interrupts do
        // not end the wait.
        ChannelFuture future = sendMessage(msg);
        if (future == null) {
            return false;
        }
        return future.awaitUninterruptibly(timeoutMs) && future.isSuccess();
    }

    /**
     * Ends the connection for good: no callback and no reconnect follow.
     */
    public void close() {
        // Set first so that the closing channel's callbacks are not reported; the state is written
        // directly, bypassing setState, so no DISCONNECTED callback goes out.
        closed = true;
        Channel ch = channel;
        channel = null;
        state = SocketState.SOCKET_STATE_DISCONNECTED;
        if (ch != null) {
            ch.close();
        }
        // Zero quiet period and a one-second timeout, so shutdown starts at once.
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }
}
