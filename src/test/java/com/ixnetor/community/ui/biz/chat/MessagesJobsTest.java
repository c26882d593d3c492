package com.ixnetor.community.ui.biz.chat;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.ixnetor.backend.BackendServer;
import com.ixnetor.backend.Domain;
import com.ixnetor.backend.Rec;
import com.ixnetor.backend.SocketStandIn;
import com.ixnetor.community.AppStart;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.DBCacheManager;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.chat.activity.BaiduMapActivity;
import com.ixnetor.community.ui.biz.chat.activity.ChooseZhaiYouActivity;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.defriend.DefriendFragment;
import com.ixnetor.community.ui.biz.hongbao.activity.GettingHongBaoResultActivity;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzNotificationFragment;
import com.ixnetor.community.ui.biz.other.fragment.NotifyRecommendAnchorFragmentContainer;
import com.ixnetor.community.ui.biz.livelist.fragment.LiveListContainerFragment;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouApplyFragment;
import com.ixnetor.community.ui.biz.friend.fragment.GiftNewsFragment;
import com.ixnetor.community.ui.biz.hongbao.activity.HongBaoDetailActivity;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.ui.widget.HongBaoMessageRecordView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.BadgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The message jobs as a user does them from the start command: logged in through the login screen
 * against the stand-ins, friends on the other side of the Easemob stand-in in the same process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesJobsTest {

    private BackendServer server;
    private Domain domain;
    private MainActivity main;
    private int me;

    @Before
    public void startBackend() throws Exception {
        server = AppStart.startBackend();
        domain = server.domain();
        AppStart.addLiveAccount(domain);
        me = domain.users.first(u -> AppStart.PHONE.equals(u.s("phone"))).i("uid");
    }

    @After
    public void stopBackend() {
        // the app's screens end with the test: what they registered (its event bus) must not act in the next one
        android.app.Instrumentation ending = new android.app.Instrumentation();
        ending.callActivityOnPause(main);
        ending.callActivityOnStop(main);
        ending.callActivityOnDestroy(main);
        if (EMClient.getInstance().isConnected()) {
            EMClient.getInstance().logout(true);
        }
        AppStart.stopBackend(server);
        // the next test's uids are the same: its app starts from empty databases
        DBCacheManager.getInstance().cleanCache();
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
    }

    /** A user of the stand-in who is a friend of the account that logs in. */
    private String friend(String nickname) {
        synchronized (domain) {
            int uid = domain.newUser(null, "", nickname, 2).i("uid");
            domain.friends.insert(Rec.of("uid", me, "fid", uid, "group", 1, "markname", "", "time", domain.now()));
            domain.friends.insert(Rec.of("uid", uid, "fid", me, "group", 1, "markname", "", "time", domain.now()));
            EMClient.getInstance().createAccount(String.valueOf(uid), "pw" + uid);
            return String.valueOf(uid);
        }
    }

    /** Launch, log in through the login screen, and wait until the app is online on Easemob. */
    private void logIn() throws Exception {
        main = AppStart.launch();
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof MainFragment && EMClient.getInstance().isConnected()));
    }

    /**
     * Once the app's friend sync has stored the friend uid, sends as that account of the Easemob
     * stand-in, then hands the session back to the app's user.
     */
    private void as(String uid, EMMessage message) throws Exception {
        assertTrue("the friend sync stored " + uid, AppStart.waitFor(() -> FriendManager.getInstance().getFriendByUid(uid) != null));
        String me = EMClient.getInstance().getCurrentUser();
        login(uid, "pw" + uid);
        EMClient.getInstance().chatManager().sendMessage(message);
        login(me, domain.user(me).s("imPwd"));
        AppStart.idle();
    }

    private static void login(String uid, String password) {
        EMClient.getInstance().login(uid, password, new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(code + error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    private static EMMessage text(String content, String to) {
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        message.setAttribute("text_type", "1");
        message.setAttribute("msgid", "m" + System.nanoTime());
        return message;
    }

    /** The screen as drawn now: laid out at the display's size (the test's clock runs no frames). */
    private View screen() {
        View decor = main.getWindow().getDecorView();
        DisplayMetrics dm = decor.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        return decor;
    }

    private boolean shows(String text) throws Exception {
        return AppStart.waitFor(() -> AppStart.shows(screen(), text));
    }

    /** Taps the shown view whose text contains text, or its nearest clickable parent. */
    private void tap(String text) throws Exception {
        assertTrue(text, shows(text));
        View view = AppStart.find(screen(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppStart.tap(view);
    }

    /** The list row that shows text. */
    private View row(String text) throws Exception {
        assertTrue(text, shows(text));
        View view = AppStart.find(screen(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger drawn leftwards across the list row, which slides its delete button in. */
    private static void swipeLeft(View row) throws Exception {
        View list = (View) row.getParent();
        float x = list.getWidth() - 10;
        float y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dx = 20; dx <= 200; dx += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x - 200, y, 0));
        AppStart.idle();
    }

    /** The fragment of that class in the activity, at any depth. */
    static Fragment find(MainActivity main, Class<?> type) {
        List<Fragment> all = new java.util.ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return all.get(i);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Two friends write; the list shows both with their unread counts and the tab its badge; a chat opens; an entry goes, and its count leaves the badge. */
    @Test
    public void messageList() throws Exception {
        String red = friend("小红");
        String gang = friend("小刚");
        logIn();
        as(red, text("晚上好", AccountInfoUtils.getCurrentUid()));
        as(gang, text("在吗", AccountInfoUtils.getCurrentUid()));
        as(gang, text("人呢", AccountInfoUtils.getCurrentUid()));
        AppStart.tap(main.findViewById(R.id.relative_content_zhaixin));
        assertEquals("1", text(row("晚上好"), R.id.tv_unread));
        assertEquals("2", text(row("人呢"), R.id.tv_unread));
        assertEquals("小刚", text(row("人呢"), R.id.tv_title));
        assertTrue(AppStart.waitFor(() -> "3".equals(((TextView) AppStart.find(screen(), v -> v instanceof BadgeView)).getText().toString())));

        AppStart.tap(row("晚上好"));
        assertTrue(AppStart.top(main) instanceof SingleChatFragment);
        assertTrue(shows("晚上好"));
        main.onBackPressed();
        AppStart.idle();
        assertTrue(AppStart.waitFor(() -> "2".equals(((TextView) AppStart.find(screen(), v -> v instanceof BadgeView)).getText().toString())));

        swipeLeft(row("人呢"));
        AppStart.tap(row("人呢").findViewById(R.id.tv_del));
        assertFalse(AppStart.shows(screen(), "人呢"));
        assertTrue(AppStart.shows(screen(), "晚上好"));
        assertTrue(AppStart.waitFor(() -> AppStart.find(screen(), v -> v instanceof BadgeView) == null));
    }

    /** The next screen the app started as an activity, waiting for it up to 5 s. */
    private Intent startedActivity() throws Exception {
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            AppStart.idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(100);
        }
        return started;
    }

    /** Opens the conversation whose row shows text, from the message tab. */
    private Fragment openChat(String text) throws Exception {
        AppStart.tap(main.findViewById(R.id.relative_content_zhaixin));
        AppStart.tap(row(text));
        return AppStart.top(main);
    }

    /** Types into the chat's input and taps send. */
    private void send(String text) throws Exception {
        View chat = AppStart.top(main).getView();
        ((TextView) chat.findViewById(R.id.et_input)).setText(text);
        AppStart.tap(chat.findViewById(R.id.btn_send));
    }

    /** Logs uid in to the Easemob stand-in with a listener, then hands the session back; returns what uid receives. */
    private List<EMMessage> inbox(String uid) throws Exception {
        List<EMMessage> received = new CopyOnWriteArrayList<>();
        String me = EMClient.getInstance().getCurrentUser();
        EMClient.getInstance().createAccount(uid, "pw" + uid);
        login(uid, "pw" + uid);
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override public void onMessageReceived(List<EMMessage> messages) { received.addAll(messages); }
            @Override public void onCmdMessageReceived(List<EMMessage> messages) { }
            @Override public void onMessageRead(List<EMMessage> messages) { }
            @Override public void onMessageDelivered(List<EMMessage> messages) { }
            @Override public void onMessageRecalled(List<EMMessage> messages) { }
            @Override public void onMessageChanged(EMMessage message, Object change) { }
        });
        login(me, domain.user(me).s("imPwd"));
        return received;
    }

    /** An answer of the customer service (uid 1000) as the server pushes it over the socket. */
    private void answer(String content) throws Exception {
        Rec body = Rec.of("content", content, "userinfo", Rec.of("uid", "1000", "nickname", "客服"),
                "msgid", "kf" + System.nanoTime());
        assertTrue(AppStart.waitFor(() -> SocketStandIn.of(domain).pushToUser(me, SocketStandIn.CID_SINGLE_CHAT,
                SocketStandIn.SINGLE_TEXT, body) > 0));
        AppStart.idle();
    }

    /** Questions are sent and delivered to uid 1000, its answers show with no unread while open, the help page opens. */
    @Test
    public void customerService() throws Exception {
        logIn();
        List<EMMessage> service = inbox("1000");
        answer("您好，请问有什么可以帮您");
        assertTrue(openChat("您好，请问") instanceof KeFuFragment);

        send("怎么充值");
        assertTrue(AppStart.waitFor(() -> service.size() == 1));
        assertEquals("怎么充值", ((EMTextMessageBody) service.get(0).getBody()).getMessage());
        assertTrue(AppStart.waitFor(() -> SingleChatMessageManager.getInstance().getLatestMessage("1000").sendState == 2));

        answer("在我的钻石里购买");
        assertTrue(shows("在我的钻石里购买"));
        assertEquals(0, RecentChatManager.getInstance().getRecentByChatType(21).unreadCount);

        send("");
        assertEquals(1, service.size());

        AppStart.tap(((YZTitleBar) AppStart.top(main).getView().findViewById(R.id.yzTitleBar)).getRightView());
        assertTrue(AppStart.top(main) instanceof WebViewFragment);
        assertEquals(HttpUrls.URL_HELP, ((WebViewFragment) AppStart.top(main)).getIntent().getString("extra_url"));
    }

    /** A packet over the balance is refused; one within it reaches the friend; a packet from the friend is taken once. */
    @Test
    public void chatRedPackets() throws Exception {
        String red = friend("小红");
        logIn();
        List<EMMessage> friendGets = inbox(red);
        as(red, text("给你发红包", AccountInfoUtils.getCurrentUid()));
        openChat("给你发红包");

        AppStart.tap(AppStart.top(main).getView().findViewById(R.id.btn_hong_bao));
        View giving = AppStart.top(main).getView();
        ((TextView) giving.findViewById(R.id.edt_chengzuan_count)).setText("101");
        AppStart.tap(giving.findViewById(R.id.tv_submit));
        assertEquals("橙钻余额不足", ShadowToast.getTextOfLatestToast());
        ((TextView) giving.findViewById(R.id.edt_chengzuan_count)).setText("30");
        AppStart.tap(giving.findViewById(R.id.tv_submit));
        assertTrue(AppStart.waitFor(() -> friendGets.size() == 1));
        assertEquals("4", friendGets.get(0).ext().get("text_type"));
        assertEquals("30", friendGets.get(0).ext().get("diamond"));
        assertEquals(70, AccountInfoUtils.getCurrentUser().diamond);

        // the friend's packet: the server takes it from her balance, her app sends it as a message
        int bonusid;
        synchronized (domain) {
            bonusid = domain.bonus.insert(Rec.of("from", Integer.parseInt(red), "fid", me, "diamond", 20, "pwd", "",
                    "msg", "恭喜发财", "time", domain.now())).i("bonusid");
        }
        EMMessage packet = packet("恭喜发财", 20, 1, "p" + bonusid);
        packet.setAttribute("bId", String.valueOf(bonusid));
        as(red, packet);
        assertTrue(shows("恭喜发财"));
        AppStart.tap(AppStart.find(screen(), v -> v instanceof HongBaoMessageRecordView && AppStart.shows(v, "领取红包")));
        assertTrue(AppStart.waitFor(() -> AccountInfoUtils.getCurrentUser().diamond == 90));
        Intent result = startedActivity();
        assertEquals(GettingHongBaoResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(20, ((GettingHongBaoResultActivity.GettingHongBaoExtra) result.getSerializableExtra("extra_getting_hongbao")).chengzuanCount);
        assertTrue(shows("红包已领取"));

        AppStart.tap(AppStart.find(screen(), v -> v instanceof HongBaoMessageRecordView && AppStart.shows(v, "红包已领取")));
        Intent detail = startedActivity();
        assertEquals(HongBaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(90, AccountInfoUtils.getCurrentUser().diamond);

        // a command packet offers its command over the input; the offer fills the input with it
        EMMessage command = packet("猜猜口令", 10, 2, "c" + bonusid);
        command.setAttribute("command", "芝麻开门");
        as(red, command);
        assertTrue(shows("猜猜口令"));
        AppStart.tap(AppStart.find(screen(), v -> v instanceof HongBaoMessageRecordView && AppStart.shows(v, "猜猜口令")));
        View offer = AppStart.shown("芝麻开门"::equals, false);
        assertNotNull(offer);
        AppStart.tap((View) offer.getParent());
        assertEquals("芝麻开门", ((TextView) screen().findViewById(R.id.et_input)).getText().toString());
    }

    /** A red packet message as the sender's app sends it to the app's user. */
    private static EMMessage packet(String wish, int diamond, int type, String msgid) {
        EMMessage packet = EMMessage.createTxtSendMessage(wish, AccountInfoUtils.getCurrentUid());
        packet.setAttribute("text_type", "4");
        packet.setAttribute("diamond", String.valueOf(diamond));
        packet.setAttribute("hongbao_type", String.valueOf(type));
        packet.setAttribute("msgid", msgid);
        return packet;
    }

    /** From a friend's chat: the title bar's zone button, the zone's more button, then 拉黑 in its dialog. */
    private void block(String uid, String lastText) throws Exception {
        openChat(lastText);
        AppStart.tap(((YZTitleBar) AppStart.top(main).getView().findViewById(R.id.yzTitleBar)).getRightView());
        assertTrue(AppStart.top(main) instanceof OtherZonePageFragment);
        // the more button works once the zone's data is in
        YZTitleBar zoneBar = AppStart.top(main).getView().findViewById(R.id.zone_title_bar);
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.waitFor(() -> {
            AppStart.tap(zoneBar.getRightView());
            return ShadowDialog.getLatestDialog() != before;
        }));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.tap(AppStart.find(dialog, v -> v instanceof TextView && "拉黑".contentEquals(((TextView) v).getText())));
        assertTrue(AppStart.waitFor(() -> FriendManager.getInstance().isYourDeFriend(uid)));
        main.onBackPressed();
        main.onBackPressed();
        AppStart.idle();
    }

    /** The blacklist screen, as the privacy settings open it. */
    private DefriendFragment blacklist() throws Exception {
        ((RootFragment) AppStart.top(main)).startFragment(DefriendFragment.class);
        AppStart.idle();
        return (DefriendFragment) AppStart.top(main);
    }

    /** Two blocked show in the blacklist, one is let out, the other is still there after a new login. */
    @Test
    public void blacklistAcrossLogins() throws Exception {
        String red = friend("小红");
        String gang = friend("小刚");
        logIn();
        as(red, text("你好", AccountInfoUtils.getCurrentUid()));
        as(gang, text("哈喽", AccountInfoUtils.getCurrentUid()));
        block(red, "你好");
        block(gang, "哈喽");

        DefriendFragment list = blacklist();
        assertTrue(shows("小红"));
        assertTrue(shows("小刚"));
        list.onMenuItemClick(FriendManager.getInstance().getDefriends().get(0).uid.equals(red) ? 0 : 1, null, 0);
        assertTrue(AppStart.waitFor(() -> !AppStart.shows(screen(), "小红")));
        assertTrue(AppStart.shows(screen(), "小刚"));

        // the login clears the local friends before the main screen shows, then syncs them again
        AccountInfoUtils.exitCurrentUser();
        logIn();
        assertTrue(AppStart.waitFor(() -> FriendManager.getInstance().isYourDeFriend(gang)));
        blacklist();
        assertTrue(shows("小刚"));
        assertFalse(AppStart.shows(screen(), "小红"));
    }

    /** The main screen asks for the contacts; allowed, they reach the backend, and again at the next start, unasked. */
    @Test
    public void contactsUploadedOnceAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        contacts(new Object[][]{{"+86 138-0013-8000"}});
        main = AppStart.launch();
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        AppStart.logIn(main, AppStart.PHONE, AppStart.PASSWORD);
        assertTrue(AppStart.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppStart.waitFor(() -> "13800138000".equals(domain.user(String.valueOf(me)).s("contacts"))));

        contacts(new Object[][]{{"13800138000"}, {"139 0013 9000"}});
        main = AppStart.launch();
        assertTrue(AppStart.waitFor(() -> "13800138000,13900139000".equals(domain.user(String.valueOf(me)).s("contacts"))));
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    /** The phone's contacts: a row per number, as the user saved it. */
    private static void contacts(Object[][] numbers) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.setResults(numbers);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
    }

    /** A notice pushed over the socket, the way the server's operators send it. */
    private void push(int cid, Rec body) throws Exception {
        assertTrue(AppStart.waitFor(() -> SocketStandIn.of(domain).pushToUser(me, cid, 0, body) > 0));
        AppStart.idle();
    }

    /**
     * Search shows the hint for nobody and finds a user by name, whose zone page sends her an application with a reason;
     * an application to me is accepted and syncs the friend.
     */
    @Test
    public void friendsSearchApplyAccept() throws Exception {
        int red;
        int gang;
        synchronized (domain) {
            red = domain.newUser(null, "", "小红", 2).i("uid");
            gang = domain.newUser(null, "", "小刚", 1).i("uid");
        }
        logIn();
        ((LiveListContainerFragment) find(main, LiveListContainerFragment.class)).searchFriend();
        AppStart.idle();
        EditText keyword = AppStart.top(main).getView().findViewById(R.id.et_search_add_friend);
        keyword.setText("没有这个人");
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertTrue(AppStart.waitFor(() -> AppStart.top(main).getView().findViewById(R.id.yztv_add_friend_hint).isShown()));
        keyword.setText("小红");
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertTrue(AppStart.waitFor(() -> AppStart.shows(screen(), "小红") && screen().findViewById(R.id.linear_item) != null));

        // her zone page from the result, its chat button asks for a reason, the application goes to her
        AppStart.tap(screen().findViewById(R.id.linear_item));
        assertTrue(AppStart.top(main) instanceof OtherZonePageFragment);
        AppStart.tap(AppStart.top(main).getView().findViewById(R.id.zone_chat_iv));
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof AddFriendVerifyInfoFragment));
        ((TextView) AppStart.top(main).getView().findViewById(R.id.verify_info_input_et)).setText("我是你的粉丝");
        tap("发送");
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof OtherZonePageFragment));
        assertEquals("我是你的粉丝", domain.applies.first(a -> a.i("uid") == me && a.i("fid") == red).s("reason"));
        main.onBackPressed();
        main.onBackPressed();

        synchronized (domain) {
            domain.applies.insert(Rec.of("uid", gang, "fid", me, "reason", "交个朋友", "gid", 0, "giftinfo", "",
                    "time", domain.now()));
        }
        push(2010, Rec.of("msgid", "a1", "content", "小刚请求加你为好友", "userinfo", Rec.of("sex", 1)));
        assertTrue(openChat("小刚请求加你为好友") instanceof ZhaiyouApplyFragment);
        assertTrue(shows("交个朋友"));
        AppStart.tap(AppStart.find(screen(), v -> v.getId() == R.id.ytv_friend_apply_agree));
        assertTrue(AppStart.waitFor(() -> domain.friend(me, gang) != null));
        assertTrue(AppStart.waitFor(() -> FriendManager.getInstance().getFriendByUid(String.valueOf(gang)) != null));
    }

    /** Notices, gift news and recommended anchors, each as its push makes it. */
    @Test
    public void noticesGiftNewsRecommendedAnchors() throws Exception {
        logIn();
        push(2034, Rec.of("msgid", "n1", "pushInfo", Rec.of("type", 10, "title", "系统维护通知", "content", "今晚零点维护",
                "msgTime", "2026-12-17")));
        assertTrue(openChat("系统维护通知") instanceof YzNotificationFragment);
        assertEquals(1, ((RecyclerView) AppStart.find(AppStart.top(main).getView(), v -> v instanceof RecyclerView)).getAdapter().getItemCount());
        main.onBackPressed();

        push(2032, Rec.of("msgid", "g1", "content", "小红送了你一朵玫瑰"));
        assertTrue(openChat("小红送了你一朵玫瑰") instanceof GiftNewsFragment);
        assertEquals(0, RecentChatManager.getInstance().getRecentByChatType(RecentChatManager.CHAT_TYPE_GIFT_NEWS).unreadCount);
        main.onBackPressed();

        synchronized (domain) {
            domain.ensureRoom(domain.newUser(null, "", "主播小美", 2));
        }
        push(5000, Rec.of("msgid", "r1", "recommend", java.util.Collections.singletonList(Rec.of("uid", me + 1,
                "roomId", me + 1, "nickname", "主播小美"))));
        assertTrue(AppStart.waitFor(() -> AppStart.top(main) instanceof NotifyRecommendAnchorFragmentContainer));
        assertTrue(AppStart.waitFor(() -> AppStart.find(screen(), v -> v.getId() == R.id.ytv_care_all) != null));
        AppStart.tap(AppStart.find(screen(), v -> v.getId() == R.id.ytv_care_all));
        assertTrue("the anchor followed at the stand-in", AppStart.waitFor(() -> {
            synchronized (domain) {
                return domain.follows(me, me + 1);
            }
        }));
    }

    /**
     * A received message opens the chat; text, a name card, a location, a picture, a gift, an emoji and a voice reach
     * the friend and stand in the chat; an empty text is refused.
     */
    @Test
    public void singleChat() throws Exception {
        String red = friend("小红");
        friend("小刚");
        logIn();
        List<EMMessage> friendGets = inbox(red);
        as(red, text("在吗", AccountInfoUtils.getCurrentUid()));
        SingleChatFragment chat = (SingleChatFragment) openChat("在吗");
        assertEquals(1, chat.getmAdapter().getmMessages().size());

        send("你好");
        // an empty input offers no send button
        ((TextView) screen().findViewById(R.id.et_input)).setText("");
        assertTrue(AppStart.waitFor(() -> AppStart.find(screen(), v -> v.getId() == R.id.btn_send) == null));
        assertTrue(AppStart.waitFor(() -> friendGets.size() == 1));
        assertEquals("你好", ((EMTextMessageBody) friendGets.get(0).getBody()).getMessage());

        AppStart.tap(screen().findViewById(R.id.btn_more));
        tap("名片");
        assertEquals(ChooseZhaiYouActivity.class.getName(), startedActivity().getComponent().getClassName());
        Intent chosen = new Intent().putExtra("extra_result", new java.util.ArrayList<>(java.util.Arrays.asList(
                FriendManager.getInstance().getFriendByUid(String.valueOf(me + 2)))));
        chat.onActivityResult(19, -1, chosen);
        assertTrue(AppStart.waitFor(() -> friendGets.size() == 2));
        assertEquals("小刚", friendGets.get(1).ext().get("card_nick"));

        tap("位置");
        assertEquals(BaiduMapActivity.class.getName(), startedActivity().getComponent().getClassName());
        chat.onActivityResult(1, -1, new Intent().putExtra("latitude", 31.2).putExtra("longitude", 121.5)
                .putExtra("address", "人民广场"));
        assertTrue(AppStart.waitFor(() -> friendGets.size() == 3));
        assertEquals(EMMessage.Type.LOCATION, friendGets.get(2).getType());

        tap("图片");
        assertEquals(AlbumSelectActivity.class.getName(), startedActivity().getComponent().getClassName());
        java.io.File picture = new java.io.File(main.getCacheDir(), "picture.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.onActivityResult(18, -1, new Intent().putStringArrayListExtra("extra_result",
                new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()))));
        assertTrue(AppStart.waitFor(() -> friendGets.size() == 4));
        assertEquals(EMMessage.Type.IMAGE, friendGets.get(3).getType());

        tap("礼物");
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_give));
        assertTrue(AppStart.waitFor(() -> friendGets.size() == 5));
        assertEquals("3", friendGets.get(4).ext().get("text_type"));

        AppStart.tap(screen().findViewById(R.id.tv_emoj));
        GridView emojis = (GridView) AppStart.find(screen(), v -> v instanceof GridView);
        AppStart.tap(emojis.getChildAt(0));
        AppStart.tap(screen().findViewById(R.id.btn_send));
        assertTrue(AppStart.waitFor(() -> friendGets.size() == 6));
        assertEquals("\uD83D\uDE00 ", ((EMTextMessageBody) friendGets.get(5).getBody()).getMessage());

        // the press-to-talk button held for 2 s; the recorder's file holds what the microphone gave
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AppStart.tap(screen().findViewById(R.id.btn_set_mode_voice));
        View record = screen().findViewById(R.id.icon_recall_audio);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        java.lang.reflect.Field recording = EaseVoiceRecorderView.class.getDeclaredField("voiceFile");
        recording.setAccessible(true);
        java.nio.file.Files.write(((java.io.File) recording.get(screen().findViewById(R.id.ease_voice_recorder_view))).toPath(), new byte[] {1});
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(AppStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return friendGets.size() == 7;
        }));
        assertEquals(2, ((EMVoiceMessageBody) friendGets.get(6).getBody()).getLength());
        assertEquals("2''", ((SingleVoiceMessage) chat.getmAdapter().getMessage(0)).getResidualDuration());
        assertEquals("[6, 1, 12, 2, 10, 8, 1, 1]", chat.getmAdapter().getmMessages().stream().map(m -> m.msgType)
                .collect(java.util.stream.Collectors.toList()).toString());
    }

    private interface OnCall {
        void run(EMCallManager calls) throws Exception;
    }

    /** The friend's own phone acts on a call (calls, answers, refuses, hangs up), then hands the session back. */
    private void onPhoneOf(String uid, OnCall action) throws Exception {
        String me = EMClient.getInstance().getCurrentUser();
        login(uid, "pw" + uid);
        action.run(EMClient.getInstance().callManager());
        login(me, domain.user(me).s("imPwd"));
        AppStart.idle();
    }

    /** The call screen the app's call service asked the main activity for, shown as Android hands it on. */
    private void callScreen() throws Exception {
        Intent call = startedActivity();
        java.lang.reflect.Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, call);
        AppStart.idle();
    }

    /** The views of the call's floating window (its picture and its timer) that are in the window manager. */
    private static long floatingWindowViews() {
        return android.view.WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(v -> v instanceof com.hyphenate.media.EMCallSurfaceView || v instanceof com.hyphenate.easeui.widget.MyChronometer).count();
    }

    /** Whether the call screen closes (its closing waits on the app's clock) and the chat shows again. */
    private boolean backInChat() throws Exception {
        return AppStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return AppStart.top(main) instanceof SingleChatFragment;
        });
    }

    /** Whether the answered call's timer runs (the app starts it from the call manager's thread) while the app's clock goes on. */
    private boolean talking() throws Exception {
        return AppStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !"00:00".contentEquals(((TextView) screen().findViewById(R.id.call_time)).getText());
        });
    }

    /**
     * A voice call out is refused, a video call out answered and hung up; the friend's voice call in is refused, her
     * video call in answered and ended by her. The chat shows each call's record.
     */
    @Test
    public void calls() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String red = friend("小红");
        logIn();
        as(red, text("方便通话吗", AccountInfoUtils.getCurrentUid()));
        SingleChatFragment chat = (SingleChatFragment) openChat("方便通话吗");
        AppStart.tap(screen().findViewById(R.id.btn_more));
        tap("语音通话");
        callScreen();
        assertTrue(AppStart.top(main) instanceof SingleChatCallFragment);
        onPhoneOf(red, EMCallManager::rejectCall);
        assertTrue(backInChat());

        // the more panel is still open
        tap("视频通话");
        callScreen();
        onPhoneOf(red, EMCallManager::answerCall);
        assertTrue(talking());
        tap("挂断");
        assertTrue(backInChat());

        // a call that comes in while the phone is locked lights the screen only while it may ring
        shadowOf(main.getSystemService(android.os.PowerManager.class)).setIsInteractive(false);
        shadowOf(main.getSystemService(android.app.KeyguardManager.class)).setinRestrictedInputMode(true);
        onPhoneOf(red, calls -> calls.makeVoiceCall(AccountInfoUtils.getCurrentUid()));
        callScreen();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shows("邀请你进行语音通话"));
        tap("拒绝");
        assertTrue(backInChat());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(main.getSystemService(android.os.PowerManager.class)).setIsInteractive(true);

        onPhoneOf(red, calls -> calls.makeVideoCall(AccountInfoUtils.getCurrentUid()));
        callScreen();
        tap("接听");
        assertTrue(talking());
        // back shrinks the call to a floating window; the call's end takes all of it away
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        main.onBackPressed();
        AppStart.idle();
        assertTrue(floatingWindowViews() > 0);
        onPhoneOf(red, EMCallManager::endCall);
        assertTrue(backInChat());
        assertEquals(0, floatingWindowViews());
        assertTrue(AppStart.waitFor(() -> chat.getmAdapter().getmMessages().size() == 5));
        assertEquals("[视频通话时长, 语音已拒绝, 视频通话时长, 语音对方已拒绝, 1]", chat.getmAdapter().getmMessages().stream().map(m -> m
                instanceof SingleCallVideoMessage ? "视频" + ((SingleCallVideoMessage) m).context : m instanceof SingleCallVoiceMessage
                ? "语音" + ((SingleCallVoiceMessage) m).context : String.valueOf(m.msgType)).collect(java.util.stream.Collectors.toList()).toString());
    }

}
