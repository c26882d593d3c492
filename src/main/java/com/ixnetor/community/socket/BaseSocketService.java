package com.ixnetor.community.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.im.SocketPacketBean;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one SocketClient and the outgoing queues. Subclasses get every connection state change
 * and every message except heartbeat replies, both on the netty thread. Queued messages are sent
 * in order by a worker thread, only between startSendingMsgRunnable() (called once the login is
 * accepted) and the next drop of the connection.
 */
public abstract class BaseSocketService extends Service {

    /** Heartbeat, sent after HEARTBEAT_INTERVAL ms with nothing written; the server echoes it. */
    public static final int CID_HEARTBEAT = 1002;
    /** Below the 20000 ms reader timeout of ConnectHandler, so the echo keeps the link alive. */
    public static final int HEARTBEAT_INTERVAL = 8000;
    private static final long SEND_TIMEOUT_MS = 10000;

    protected volatile SocketClient socketClient;

    /** Queue key to pending messages; the queues are served in the order they were first used. */
    private final Map<String, Deque<YzMessage>> queues = new LinkedHashMap<>();
    private boolean sendingEnabled;
    private boolean destroyed;
    private Thread sendingThread;

    public abstract void stateChange(SocketClient.SocketState state);

    public abstract void receiveMessage(YzMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected boolean isConnected() {
        SocketClient client = socketClient;
        return client != null && client.isConnected();
    }

    /**
     * Drops any current connection and connects to ip:port. Calling it again for the address
     * already in use while connected does nothing.
     */
    protected synchronized void startConnection(String ip, int port) {
        SocketClient old = socketClient;
        if (old != null) {
            if (old.isConnected() && old.getHost().equals(ip) && old.getPort() == port) {
                return;
            }
            old.close();
        }
        stopSending();
        LogUtils.logIm("开始连接 " + ip + ":" + port);
        SocketClient client = new SocketClient(ip, port, HEARTBEAT_INTERVAL,
                () -> new YzMessage.Builder().setCid(CID_HEARTBEAT).build(), clientCallback);
        socketClient = client;
        client.connect();
    }

    private final SocketClient.Callback clientCallback = new SocketClient.Callback() {
        @Override
        public void onStateChange(SocketClient client, SocketClient.SocketState state) {
            if (client != socketClient) {
                return; // a replaced client
            }
            LogUtils.logIm("连接状态：" + state);
            if (state != SocketClient.SocketState.SOCKET_STATE_CONNECTED) {
                // Sending waits for the next accepted login.
                stopSending();
            }
            stateChange(state);
        }

        @Override
        public void onReceiveMessage(SocketClient client, YzMessage message) {
            if (client != socketClient || message.getCid() == CID_HEARTBEAT) {
                return;
            }
            receiveMessage(message);
        }
    };

    /**
     * Sends at once, outside the queues (login, room register). Dropped when not connected.
     */
    protected void sendMessageImmediately(YzMessage msg) {
        SocketClient client = socketClient;
        if (client == null || client.sendMessage(msg) == null) {
            LogUtils.logIm("未连接，消息未发送：" + msg);
        }
    }

    protected void enqueue(SocketPacketBean socketPacketBean, String queueKey) {
        if (socketPacketBean == null || socketPacketBean.yzMessage == null || queueKey == null) {
            return;
        }
        synchronized (queues) {
            Deque<YzMessage> queue = queues.get(queueKey);
            if (queue == null) {
                queue = new ArrayDeque<>();
                queues.put(queueKey, queue);
            }
            queue.addLast(socketPacketBean.yzMessage);
            queues.notifyAll();
        }
    }

    protected void clearQueue(String queueKey) {
        synchronized (queues) {
            // A new deque, so a message being sent right now is not put back into it on failure.
            if (queues.containsKey(queueKey)) {
                queues.put(queueKey, new ArrayDeque<>());
            }
        }
    }

    /**
     * Starts (or resumes) sending the queued messages.
     */
    protected void startSendingMsgRunnable() {
        synchronized (queues) {
            if (destroyed) {
                return;
            }
            sendingEnabled = true;
            if (sendingThread == null || !sendingThread.isAlive()) {
                sendingThread = new Thread(sendingRunnable, "im-send");
                sendingThread.setDaemon(true);
                sendingThread.start();
            }
            queues.notifyAll();
        }
    }

    private void stopSending() {
        synchronized (queues) {
            sendingEnabled = false;
        }
    }

    private final Runnable sendingRunnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                Deque<YzMessage> from = null;
                YzMessage msg = null;
                synchronized (queues) {
                    while (!destroyed && msg == null) {
                        if (sendingEnabled) {
                            for (Deque<YzMessage> queue : queues.values()) {
                                if (!queue.isEmpty()) {
                                    from = queue;
                                    msg = queue.pollFirst();
                                    break;
                                }
                            }
                        }
                        if (msg == null) {
                            try {
                                queues.wait();
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                    if (destroyed) {
                        return;
                    }
                }
                SocketClient client = socketClient;
                if (client == null || !client.sendMessageAndWait(msg, SEND_TIMEOUT_MS)) {
                    // Put back in front, unless its queue was cleared meanwhile, and wait for the
                    // next accepted login.
                    synchronized (queues) {
                        if (queues.containsValue(from)) {
                            from.addFirst(msg);
                        }
                        sendingEnabled = false;
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (queues) {
            destroyed = true;
            sendingEnabled = false;
            queues.notifyAll();
        }
        SocketClient client = socketClient;
        socketClient = null;
        if (client != null) {
            client.close();
        }
    }
}
