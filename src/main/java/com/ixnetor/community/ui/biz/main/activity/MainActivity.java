/*
 * Hosts the app's fragment stack and routes each incoming intent action to a screen: the user
 * guide, the main screen, a chat, a room or a user zone. onCreate registers for FragmentIntent
 * events on the EventBus and for headset-plug broadcasts, dispatches the launch intent, asks
 * YzService to run several background jobs, and schedules a one-shot offline check. onNewIntent
 * dispatches later intents the same way. onResume refetches the loop broadcast when the last fetch
 * is over 30 minutes old, and onDestroy undoes the registrations and cancels the timer.
 */
package com.ixnetor.community.ui.biz.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.broadcast.HeadsetDetectReceiver;
import com.ixnetor.community.databinding.ActivityMainBinding;
import com.ixnetor.community.entity.net.RoomInfoEntity;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.LoopBroadcastHelper;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.util.BusinessHelper;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<ActivityMainBinding, NullModel, NullPresenter> {
    private HeadsetDetectReceiver headsetDetectReceiver;
    /**
     * One-shot timer for the offline check, kept so onDestroy can cancel it if it has not fired
     * yet.
     */
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getContainerId() {
        return R.id.container;
    }

    public static void start(Context context, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        context.startActivity(intent);
    }

    /**
     * The parcelable is stored under extra_room_id, which the enter_room and enter_zone branches
     * read back as a RoomInfoEntity.
     */
    public static void start(Context context, String action, Parcelable roomInfoEntity) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        intent.putExtra("extra_room_id", roomInfoEntity);
        context.startActivity(intent);
    }

    /**
     * Set only by the SingleChatCall action from its newTask extra, and left unchanged by all
     * other actions.
     */
    public boolean isNewTask = false;

    @Override
    protected void onResume() {
        super.onResume();
        getLoopBroadcastNow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with the bus lets onEvent receive FragmentIntent events. It is paired with
        // the unregister call in onDestroy.
        EventBus.get().register(this);
        registerHeadsetDetectReceiver();
        initIntent(getIntent());
        updateHotData();
        getHotFixPatch();//拉取热修复补丁
        getAvaiableServers();
        getChangeIconInfo();
        instance = this;
        timer = new Timer();
        // After 5000 ms the task checks YzConfig.userOffline once and shows the auth-fail dialog
        // if it is set. The task runs on the Timer's background thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (YzConfig.userOffline) {
                    BusinessHelper.getInstance().showAuthFailDialog();
                }
            }
        }, 5000);
    }

    public void registerHeadsetDetectReceiver() {
        headsetDetectReceiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        getBaseActivity().registerReceiver(headsetDetectReceiver, intentFilter);
    }

    private void updateHotData() {
        startService(new Intent(this, YzService.class).setAction("com.ixnetor.community.service.UPDATE_HOT_DATA"));
    }

    /**
     * Inflation of TwinklingRefreshLayout is replaced by an instance built here with a
     * YzHeaderView header and with auto load-more, load-more and overscroll all turned off. Every
     * other view name gets the view from the superclass.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        final View view = super.onCreateView(name, context, attrs);
        if (name.equals(TwinklingRefreshLayout.class.getName())) {
            TwinklingRefreshLayout twRefresh = new TwinklingRefreshLayout(context, attrs);
            twRefresh.setHeaderView(new YzHeaderView(context));
            twRefresh.setAutoLoadMore(false);
            twRefresh.setEnableLoadmore(false);
            twRefresh.setEnableOverScroll(false);
            return twRefresh;
        }
        return view;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    void getChangeIconInfo() {
        startService(new Intent(this, YzService.class).setAction("com.ixnetor.community.service.VERIFY_CHANGE_ICON"));
    }

    /**
     * 获取热修复补丁
     */
    void getHotFixPatch() {
        startService(new Intent(this, YzService.class).setAction("com.ixnetor.community.service.GET_HOT_FIX_PATCH"));
    }

    void getAvaiableServers() {
        startService(new Intent(this, YzService.class).setAction("com.ixnetor.community.service.GET_AVAILABLE_SERVERS"));
    }

    /**
     * The action must be non-null, because a Java switch on a null String throws
     * NullPointerException. Unknown actions do nothing.
     */
    private void initIntent(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.ixnetor.community.ui.biz.main.activity.MainActivity.User_Guide":
                startFragment(UserGuideFragment.class);
                break;
            case "com.ixnetor.community.ui.biz.main.activity.MainActivity.Main":
                startFragment(new FragmentIntent(MainFragment.class, 4));
                break;
            case "com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat":
                FragmentIntent fi = intent.getParcelableExtra("extra_fragment_intent");
                // An already open SingleChatFragment is finished first, so the requested chat
                // replaces it rather than stacking on top of it.
                if (fi != null && fi.cls == SingleChatFragment.class) {
                    if (SingleChatFragment.getInstance() != null){
                        SingleChatFragment.getInstance().finish();
                    }
                }
                if (fi != null){
                    startFragment(fi);
                }
                break;
            case "com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall":
                isNewTask = intent.getBooleanExtra("newTask", false);
                FragmentIntent fi_call = intent.getParcelableExtra("extra_fragment_intent");
                startFragment(fi_call);
                break;
            case "com.ixnetor.community.enter_room":
                RoomInfoEntity roomInfoEntity = intent.getParcelableExtra("extra_room_id");
                if (roomInfoEntity != null) {
                    BusinessHelper.getInstance().goNormalRoom(this,
                            new RoomLiveEntity.Builder().roomId(roomInfoEntity.getRoomId()).build(), "", roomInfoEntity.getLoadBitmap(), null, 0,false);
                }
                break;
            case "com.ixnetor.community.enter_zone":
                RoomInfoEntity roomInfoEntity3 = intent.getParcelableExtra("extra_room_id");
                if (roomInfoEntity3 != null) {
                    FragmentIntent ohterZoneIntent = new FragmentIntent(OtherZonePageFragment.class);
                    // The zone screen receives the room id as its user_id argument, converted to a
                    // String.
                    ohterZoneIntent.getArguments().putString("user_id", roomInfoEntity3.getRoomId() + "");
                    startFragment(ohterZoneIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private static MainActivity instance;

    private void getLoopBroadcast() {
        LoopBroadcastHelper.getInstance().getLoopBroadcast();
    }

    /**
     * Uses the helper's in-memory time, falls back to the stored lastgetBroadcastTime when that is
     * 0, and fetches once more than 30 * 60 * 1000 = 1,800,000 ms have passed. For example, an
     * elapsed 1,900,000 ms triggers a fetch and 1,000,000 ms does not. The return value says
     * whether a fetch started, and onResume ignores it.
     */
    private boolean getLoopBroadcastNow() {
        long lastTime = LoopBroadcastHelper.getInstance().getLastTime();
        if (lastTime == 0) {
            lastTime = SharedPrefUtils.readLong("lastgetBroadcastTime");
        }

        if (System.currentTimeMillis() - lastTime > 30 * 60 * 1000) {
            getLoopBroadcast();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Cancelling the timer stops the pending offline check from running after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.get().unregister(this);
        // Pairs with registerHeadsetDetectReceiver in onCreate.
        unregisterReceiver(headsetDetectReceiver);
    }

    /**
     * 收到FragmentIntent事件后启动对应的fragment
     **/
    @Subscribe
    public void onEvent(FragmentIntent event) {
        // Null events are ignored, and any other event is pushed like an intent-driven fragment.
        if (event != null) {
            startFragment(event);
        }
    }
}
