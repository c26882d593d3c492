/*
 * Android service that owns the IM socket and the live room registration. The static helpers build
 * Intents and call startService, so each request arrives in onStartCommand. Connecting starts a
 * GettingHostThread that fetches host and port over HTTP and hands them to startConnection. Once
 * connected, an auth message with cid 1000 is sent, and its reply decides whether room
 * registration and queued sending begin. Room registration (cid 5555) is resent every 2 seconds
 * through the handler until the server confirms it. Incoming messages are routed by cid to room or
 * push helpers, and EMClient login runs alongside with its own 2-second retry.
 */
package com.ixnetor.community.socket;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.NetRespConstants;
import com.ixnetor.community.entity.base.BaseImBean;
import com.ixnetor.community.entity.im.SocketPacketBean;
import com.ixnetor.community.entity.im.room.RoomPacket;
import com.ixnetor.community.entity.net.ImIpAndPort;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.HandlerRoomBusiness;
import com.ixnetor.community.helper.PushHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.BusinessHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySocketService extends BaseSocketService {


    long lastSid = -1;
    /**
     * Queue names passed to enqueue and clearQueue; leaving a room clears only the room queue.
     */
    private static final String QUEUE_KEY_ROOM_MSG = "ROOM_MESSAGES";
    private static final String QUEUE_KEY_CHAT_MSG = "CHAT_MESSAGES";

    /**
     * Intent actions that the static helpers send and that onStartCommand switches on.
     */
    private static final String ACTION_START_IM_SOCKET_CONNECT = "com.ixnetor.start_im_socket_connect";
    private static final String ACTION_ENTER_ROOM = "com.ixnetor.enter_room";
    private static final String ACTION_EXIT_ROOM = "com.ixnetor.exit_room";
    private static final String ACTION_SEND_MESSAGE = "com.ixnetor.send_msg";

    private static final String EXTRA_ROOM_KEY = "EXTRA_ROOM_kEY";
    private static final String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";
    private static final String EXTRA_SOCKET_BEAN = "EXTRA_SOCKET_BEAN";
    private static final String EXTRA_QUEUE_KEY = "EXTRA_QUEUE_KEY";
    private static final String EXTRA_LIVE_TYPE = "EXTRA_LIVE_TYPE";

    /**
     * Only the post-auth registration sets this to true, so room info is refreshed after the
     * server confirms registration following a connect; entering a room directly leaves it false.
     */
    private boolean needRefreshRoomInfo;
    /**
     * A positive value means the user is in that room; it is 0 before any entry and -1 after
     * leaving.
     */
    private int roomId;
    private int livingType;
    private String roomKey;
    /**
     * Guarded by the service lock together with destroyed, so no new lookup thread is started
     * after onDestroy.
     */
    private GettingHostThread gettingHostThread;
    private boolean destroyed;

    /**
     * Handler message codes: 1 drives the room registration resend loop and 2 the EMClient login
     * retry.
     */
    private final int WHAT_HUANXIN_FAIL = 2;
    private final int WHAT_REGISTER_TO_SERVER = 1;
    private final int WHAT_SHOW_DIALOG = 3;
    private final int WHAT_REGISTER_TO_SERVER_AND_REFRESH_ROOM = 3;

    /**
     * Password returned by the host lookup, kept so the login retry can reuse it.
     */
    private String pwd_huanxin;
    private String uid_huanxin;

	public MySocketService() {
    }

    /**
     * Starts the service only when an account is logged in; otherwise the request is just logged.
     */
    public static void startImSocket(){
        LogUtils.i("启动连接startImSocket------");
        if (AccountInfoUtils.isHasLoginAccount()) {
            Intent intent = new Intent(ACTION_START_IM_SOCKET_CONNECT);
            intent.setClass(YzApplication.context, MySocketService.class);
            YzApplication.context.startService(intent);
        } else {
            LogUtils.logIm("Start ImSocket must to login");
        }
    }

    /**
     * 进入房间时 注册信息给服务器 请在进入直播间和切换房间时调用
     *
     * @param roomId     房间Id
     * @param livingType 房间类型
     * @param roomKey    房间密钥
     */
    public static void registerRoom(int roomId, int livingType, String roomKey) {
        Intent intent = new Intent(ACTION_ENTER_ROOM);
        intent.putExtra(EXTRA_ROOM_KEY, roomKey);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_LIVE_TYPE, livingType);
        intent.setClass(YzApplication.context, MySocketService.class);
        YzApplication.context.startService(intent);
    }

    /**
     * 退出房间时调用
     */
    public static void unregisterRoom() {
        Intent intent = new Intent(ACTION_EXIT_ROOM);
        intent.setClass(YzApplication.context, MySocketService.class);
        YzApplication.context.startService(intent);
    }

    /**
     * 发送单聊消息
     *
     * @param socketPacketBean 消息内容
     */
    public static void sendSingleChatMessage(SocketPacketBean socketPacketBean) {
        sendMessage(socketPacketBean, QUEUE_KEY_CHAT_MSG);
    }

    /**
     * 发送房间消息
     *
     * @param socketPacketBean 消息内容
     * @param roomId           房间id
     */
    public static void sendRoomMessage(SocketPacketBean socketPacketBean, int roomId) {
        // The room id is stored in the message's extend1 before it is queued.
        socketPacketBean.yzMessage.setExtend1(roomId);
        sendMessage(socketPacketBean, QUEUE_KEY_ROOM_MSG);
    }

    /**
     * Without a logged-in account the message is dropped quietly and no Intent is sent.
     */
    private static void sendMessage(SocketPacketBean socketPacketBean, String queueKey) {
        if (AccountInfoUtils.isHasLoginAccount()) {
            Intent intent = new Intent(ACTION_SEND_MESSAGE);
            intent.putExtra(EXTRA_SOCKET_BEAN, socketPacketBean);
            intent.putExtra(EXTRA_QUEUE_KEY, queueKey);
            intent.setClass(YzApplication.context, MySocketService.class);
            YzApplication.context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_START_IM_SOCKET_CONNECT:
                    // Skips the lookup when already connected; -1 makes the thread request at once
                    // without sleeping.
                    if (!isConnected()) {
                        getHostDelay(-1);
                    }
                    break;
                case ACTION_ENTER_ROOM:  // 进入房间
                    // This local roomId shadows the field, and registerRoomId stores it. A missing
                    // extra gives -1, which isUserInRoom rejects, so no registration is sent.
                    int roomId = intent.getIntExtra(EXTRA_ROOM_ID, -1);
                    roomKey = intent.getStringExtra(EXTRA_ROOM_KEY);
                    livingType = intent.getIntExtra(EXTRA_LIVE_TYPE, -1);
                    registerRoomId(roomId, livingType, roomKey);
                    sendRegisterToServerTask(false);
                    break;
                case ACTION_EXIT_ROOM:  // 退出房间
                    unregisterRoomId();
                    break;
                case ACTION_SEND_MESSAGE:  // 发送消息
                    SocketPacketBean socketPacketBean =intent.getParcelableExtra(EXTRA_SOCKET_BEAN);
                    String queueKey = intent.getStringExtra(EXTRA_QUEUE_KEY);
                    // startSendingMsgRunnable is called only after a successful auth reply.
                    enqueue(socketPacketBean, queueKey);
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void stateChange(SocketClient.SocketState state) {
        // Every change to the connected state, reconnects included, sends a fresh auth message;
        // other states are ignored.
        if (state == SocketClient.SocketState.SOCKET_STATE_CONNECTED) {
            sendAuthMessage();
        }
    }
    private void sendAuthMessage() {
        // Auth packet with cid 1000 carrying device id, token and app version as JSON, sent with
        // sendMessageImmediately rather than through a queue; verifyUserAuth handles the reply.
        YzMessage yzMessage = new YzMessage.Builder()
                .setCid(1000)
                .setJson(new JsonUtils.JsonBuilder().addKV("driverid", SystemTool.getDeviceId())
                        .addKV("token", AccountInfoUtils.getCurrentToken())
                        .addKV("appversion", AccountInfoUtils.getAppversion())
                        .buildJson()
                        .toString()).setUid(AccountInfoUtils.getIntUid()).build();

        sendMessageImmediately(yzMessage);

	}

	@Override
	 public void receiveMessage(final YzMessage msg) {
        // Cids 1000 and 1001 are handled on the calling thread. Every other message moves to the
        // main thread, where cid 5555 and above goes to room handling and lower cids go to push
        // handling. For example, cid 10036 reaches processRoomMessage and cid 2010 reaches
        // processOtherMessage.
        int cid = msg.getCid() ;
        try {
            LogUtils.logIm("收到一条消息："+msg.toString());
            if (cid == 1000 || cid == 1001) {
                verifyUserAuth(msg);
            } else {
                Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(yzMessage -> {
                    if (cid >= 5555) {
                        processRoomMessage(msg);
                    } else {
                        processOtherMessage(msg);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e("接受消息发生异常:"+e.toString());
            e.printStackTrace();
        }
    }

	/**
     * 处理多人房间类消息
     */
    private void processRoomMessage(YzMessage yzMessage) {
        LogUtils.logIm("收到包房服务的返回："+yzMessage.toString());
        // Drops messages whose extend1 is not the joined room, including room messages that arrive
        // while roomId is -1 after leaving.
        if (yzMessage.getExtend1() != roomId) {
            LogUtils.e("返回的RoomId不是我进入的包房，抛弃==>"+yzMessage.getExtend1()+" 我进入的包房是："+roomId);
            return;
        }
        switch (yzMessage.getCid()) {
            case 5555:// 专属服务器客户端收到服务器发过来的消息，表示后台已经收到我的身份信息,并返回1
                RoomPacket roomPacket = JsonUtils.getBean(RoomPacket.class, yzMessage.getJson());
                // A code of 1 ends the 2-second resend loop by removing the pending registration
                // message; room info is refreshed only if this registration followed a successful
                // auth.
                if (roomPacket.code == 1) {
                    handler.removeMessages(WHAT_REGISTER_TO_SERVER);
                    LogUtils.debug("chenhj, afresh -> REENTER_ROOM");
                    if (needRefreshRoomInfo) {
                        HandlerRoomBusiness.refreshRoomInfo(yzMessage.getExtend1());
                    }
                }
                break;
            case 9999:
                HandlerRoomBusiness.pushMsg(yzMessage);
                break;
            case 10024:
                HandlerRoomBusiness.pushSomeoneEnterRoom(yzMessage);
                break;
            case 10041:
                HandlerRoomBusiness.pushBeManager(yzMessage);
                break;
            case 10043:
                HandlerRoomBusiness.pushCancelBeManager(yzMessage);
                break;
            case 10001:
                HandlerRoomBusiness.someOneExitRoom(yzMessage);
                break;
            case 10044:
                HandlerRoomBusiness.pushZuojiaEnterMsg(yzMessage);
                break;
            case 10036:
                HandlerRoomBusiness.pushSendGift(yzMessage);
                break;
            case 10017:
                HandlerRoomBusiness.pushSomeoneBeGag(yzMessage);
                break;
            case 10019:
                HandlerRoomBusiness.pushKickYouOut(yzMessage);
                break;
            case 11001:
                HandlerRoomBusiness.pushEndLive(yzMessage);
                break;
            case 11002:
                HandlerRoomBusiness.warningAnchor(yzMessage);
                break;
            case 11003:
                HandlerRoomBusiness.like(yzMessage);
                break;
            case 11004:
                HandlerRoomBusiness.liveStateChange(yzMessage);
                break;
            case 11005:
                HandlerRoomBusiness.RecommendLiveStateChange(yzMessage);
                break;
            case 10023:
                HandlerRoomBusiness.pushGiftChange(yzMessage);
                break;
        }
    }

    /**
     * 通知类信息走这里
     *
     * @param yzMessage
     */
    private void processOtherMessage(YzMessage yzMessage) {
        //推送信息分类
        switch (yzMessage.getCid()) {
            // Cids are grouped into single, friend and system pushes; an unlisted cid gets no push
            // but can still be acknowledged below.
            case 2005:
            case 2006:
            case 2017:
            case 2019:
            case 2020:
            case 2023:
            case 2036:
                PushHelper.getInstance().pushSingleMsg(yzMessage);

                break;
            case 2010:
            case 2011:
            case 2014:
            case 2015:
            case 2016:
            case 2022:
            case 2032:
                PushHelper.getInstance().pushFriend(yzMessage);
                break;
            case 2031:
            case 2033:
            case 2034:
            case 2035:
            case 2037:
            case 3000:
            case 4000:
            case 5000:
                PushHelper.getInstance().pushSystemMsg(yzMessage);
                break;
        }
        //对带msgid的消息返回确认
        try {
            // If the message JSON carries a msgid that passes isNotEmpty, the message is answered
            // with cid 1003 echoing it, except for cid 4000. For example, cid 2010 with msgid m1
            // triggers pushFriend and then a 1003 carrying m1. A JSON parse failure is only
            // logged.
            String json = yzMessage.getJson();
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObject = new JSONObject(jsonTokener);
            String msgid = jsonObject.optString("msgid");
            if (!StringUtils.isNotEmpty(msgid)) {
                return;
            }
            //系统消息不用回执
            if (yzMessage.getCid() == 4000) return;
            YzMessage yzMsg = new YzMessage.Builder().setCid(1003).addKV("msgid", msgid)
                    .setUid(AccountInfoUtils.getIntUid()).build();
            // The acknowledgment goes straight through socketClient, and only when the base class
            // has one.
            if (socketClient != null) {
                socketClient.sendMessage(yzMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("发型消息回执失败");
        }

    }
    /**
     * 注册房间信息
     *
     * @param roomId     房间id
     * @param livingType 房间类型
     * @param roomKey    密钥
     */
    private void registerRoomId(int roomId, int livingType, String roomKey) {
        LogUtils.logIm("registerRoomId");
        // Resetting the flag means entering a room directly does not trigger a room info refresh.
        needRefreshRoomInfo = false;
        this.roomId = roomId;
        this.livingType = livingType;
        this.roomKey = roomKey;
    }

    /**
     * 真正的注册命令
     */
    private void registerToServer() {
        LogUtils.logIm("registerToServer");
        if (isUserInRoom()) {
            // Registration packet with cid 5555: token, uid and roomId go in JSON and roomId also
            // goes in extend1. The reply is accepted only if its extend1 equals roomId.
            YzMessage yzMessage = new YzMessage.Builder()
                    .addKV("token", AccountInfoUtils.getCurrentToken())
                    .addKV("uid", AccountInfoUtils.getCurrentUid())
                    .addKV("roomId", roomId)
                    .setCid(5555)
                    .setUid(AccountInfoUtils.getIntUid())
                    .setCid(5555)
                    .setExtend1(roomId)
                    .build();
            sendMessageImmediately(yzMessage);
        }
    }

    /**
     * 发送注册信息给服务器，每2秒重发一次，直到服务器返回成功
     */
    private void sendRegisterToServerTask(boolean refreshRoomInfo) {
        // Does nothing when not in a room; otherwise the handler sends the first registration at
        // once and keeps resending it.
        if (isUserInRoom()) {
            needRefreshRoomInfo = refreshRoomInfo;
            handler.sendEmptyMessage(WHAT_REGISTER_TO_SERVER);
        }
    }

    private boolean isUserInRoom() {
        return roomId > 0;
    }

    /**
     * Built with the no-argument constructor while the service is created, so it runs on the main
     * thread's looper, as Android services are created there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_REGISTER_TO_SERVER && isUserInRoom()) {
                // Removing pending copies first keeps a single resend chain, even when both room
                // entry and auth post this message. For example, after entering room 42 the packet
                // goes out now and again every 2000 ms. The chain stops when roomId is no longer
                // positive or a code 1 reply removes it.
                handler.removeMessages(WHAT_REGISTER_TO_SERVER);
                registerToServer();
                sendEmptyMessageDelayed(WHAT_REGISTER_TO_SERVER, 2000);
            }

            if (msg.what == WHAT_HUANXIN_FAIL) {
                handler.removeMessages(WHAT_HUANXIN_FAIL);
                // Retries only when an earlier host lookup stored a password.
                if (pwd_huanxin != null) {
                    loginByHuanXin(AccountInfoUtils.getCurrentUid(), pwd_huanxin);
                }
            }

        }
    };

    /**
     * 多久后去请求IP和端口号
     *
     * @param delayTime 延迟时间
     */
    private synchronized void getHostDelay(int delayTime) {
        // After onDestroy, no new lookup thread is started.
        if (destroyed) {
            return;
        }
        // Any earlier lookup is interrupted; if it is still sleeping it ends without making a
        // request.
        if (gettingHostThread != null) {
            gettingHostThread.interrupt();
            gettingHostThread = null;
        }
        gettingHostThread = new GettingHostThread();
        gettingHostThread.setDelayTime(delayTime);
        gettingHostThread.start();
        LogUtils.logIm("getHostDelay");
    }

    /**
     * 清空房间信息
     */
    private void unregisterRoomId() {
        // With roomId at -1 the registration loop stops at its next tick, and queued room messages
        // are dropped.
        roomId = -1;
        clearQueue(QUEUE_KEY_ROOM_MSG);
    }

    /*登陆环信*/
    public void loginByHuanXin(String account, String password) {
        if (account == null || password == null) {
            return;
        }
        try {
            EMClient.getInstance().login(account, password, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    AccountInfoUtils.setIsLoginbyHuanxin(true);
                    LogUtils.debug("-----------登陆成功---------");

                }

                @Override
                public void onProgress(int progress, String status) {


                }

                @Override
                public void onError(int code, String message) {
                    // Code 200 calls logout(true). Every code except 202 and 102 schedules another
                    // login attempt 2000 ms later through the handler, which reuses pwd_huanxin.
                    if (code == 200) {

                            EMClient.getInstance().logout(true);


                    }

                    if (code != 202 && code != 102) {

                        sendRegisterToHuanxinTask();

                    }

                    LogUtils.debug("-----------登陆失败---------" + code + ":" + message);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("------" + e.getMessage().toString());

        }
    }

    private void sendRegisterToHuanxinTask() {

        handler.sendEmptyMessageDelayed(WHAT_HUANXIN_FAIL, 2000);
    }


    /**
     * 验证用户认证信息
     */
    private void verifyUserAuth(YzMessage msg) {
        // Code 1 or -5 on cid 1000 counts as success: room registration restarts with a room info
        // refresh, and queued sending begins. Any other code, or cid 1001, shows the auth failure
        // dialog and stops the service.
        if (msg.getCid() == 1000) {
            BaseImBean bean = JsonUtils.getBean(BaseImBean.class, msg.getJson());
            if (bean.getCode() == 1 || bean.getCode() == -5) {
                LogUtils.logIm("身份校验成功，发送消息");
                sendRegisterToServerTask(true);
                startSendingMsgRunnable();
            } else {
                BusinessHelper.getInstance().showAuthFailDialog();
                stopSelf();
            }
        } else if (msg.getCid() == 1001) {
            BusinessHelper.getInstance().showAuthFailDialog();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending registration and login retries are removed so they do not fire after
        // destruction.
        handler.removeMessages(WHAT_HUANXIN_FAIL);
        handler.removeMessages(WHAT_REGISTER_TO_SERVER);
        synchronized (this) {
            // Set under the same lock that getHostDelay takes, so a lookup callback racing with
            // destruction cannot start a new thread.
            destroyed = true;
            if (gettingHostThread != null) {
                gettingHostThread.interrupt();
                gettingHostThread = null;
            }
        }
    }

    /**
     * 获取IP地址和端口号
     */
    private class GettingHostThread extends Thread {

        /**
         * Milliseconds to sleep before requesting; 0 or less means the request is made at once.
         */
        private int delayTime;

        void setDelayTime(int delayTime) {
            this.delayTime = delayTime;
        }

        @Override
        public void run() {
            Subscription sp = null;
            try {
                // An interrupt during this sleep lands in the catch below and ends the thread
                // without a request.
                if (delayTime > 0) {
                    Thread.sleep(delayTime);
                }
                // Schedulers.immediate keeps subscription and delivery on this thread instead of
                // switching schedulers.
                HttpUtils.getImIpAndAddress()
                        .subscribeOn(Schedulers.immediate())
                        .observeOn(Schedulers.immediate())
                        .subscribeHttpRequest(new HttpRxCallbackSubscriber<ImIpAndPort>() {
                            @Override
                            public void onSuccess(ImIpAndPort result) {
                                // On success the base class connects, and a returned password is
                                // stored and used for EMClient login. An auth-failure code shows
                                // the dialog without retrying, and any other result retries after
                                // 5000 ms.
                                if (result.httpRequestSuccess()) {
                                    startConnection(result.ip, result.port);
                                    LogUtils.i("获取ip地址和port成功，开始连接");
                                    LogUtils.debug("--------账号------" + AccountInfoUtils.getCurrentUid());
                                    if (result.pwd != null) {

                                        //登陆环信
                                        pwd_huanxin = result.pwd;
                                        loginByHuanXin(AccountInfoUtils.getCurrentUid(), result.pwd);

                                    }
                                } else if (result.code == NetRespConstants.IM.CODE_AUTH_FAIL) {
                                    LogUtils.i("获取ip地址和port失败，鉴权失败");
                                    BusinessHelper.getInstance().showAuthFailDialog();
                                } else {
                                    LogUtils.i("获取ip地址和port失败， 重试");
                                    getHostDelay(5000);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                LogUtils.i("获取ip地址和port失败， 重试");
                                // A request error also retries after 5000 ms by starting a fresh
                                // lookup thread.
                                getHostDelay(5000);
                            }
                        });
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (sp != null) {
                    sp.unsubscribe();
                }
            }
        }
    }

}
