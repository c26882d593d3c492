/*
 * Runs the main screen after login. A sliding menu holds MainLeftMenuFragment behind it, and its
 * content is a bottom-tab layout that swaps three child fragments keyed 0 (chat-related), 1 (my
 * zone) and 2 (home page). Tab taps go through presenter.switchTab, and the view-side switchTab
 * hides every other child, shows the chosen one and restyles the bottom buttons. Setup also starts
 * the background service and the IM socket, requests contacts permission and checks for updates.
 * Event-bus subscriptions keep the chat unread badge current and open the recommended-anchor
 * screen. A single back press only shows a hint; a second press within 1.5 s moves the task to the
 * background.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMainBinding;
import com.ixnetor.community.databinding.LayoutSlidingContentBinding;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.eventbus.OnAnchorReconmmendEnvent;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.helper.LogRecorderHelper;
import com.ixnetor.community.helper.SyncFriendsHelper;
import com.ixnetor.community.helper.UpdateHelper;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.main.contract.MainContract;
import com.ixnetor.community.ui.biz.main.model.MainModel;
import com.ixnetor.community.ui.biz.main.presenter.MainPresenter;
import com.ixnetor.community.ui.biz.other.fragment.NotifyRecommendAnchorFragmentContainer;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.widget.BadgeView;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 描述：主页fragment的流程控制及跳转
 */
public class MainFragment extends YzBaseFragment<FragmentMainBinding, MainModel, MainPresenter> implements MainContract.View {
    /** 读联系人权限的请求码 */
    private static final int REQUEST_CONTACTS = 0x52;
    /**
     * Keys are tab indexes (0, 1, 2), not positions, so iteration must go through keyAt.
     */
    private SparseArray<Fragment>   mFragments;
    private MainLeftMenuFragment    mLeftMenuFragment;
    /**
     * Content view of the sliding menu; holds the bottom buttons, their icons and the view that
     * the unread badge attaches to.
     */
    private LayoutSlidingContentBinding contentBinding;
    private MyZonePageFragment      myZonePageFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initPresenter() {

        // Inflated without a parent and attached through setContent, so the sliding menu owns the
        // content view rather than the fragment layout.
        contentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.layout_sliding_content,null,false);
        binding.slidingmenu.setContent(contentBinding.getRoot());

        // A single listener serves all bottom tabs and dispatches on the clicked view's id.
        contentBinding.setOnClickListener(switchTabOnClickListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.get().register(this);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        registerEventBus();
        // Assigned before initSubFragments, which looks up existing children in this manager.
        fragmentManager = getChildFragmentManager();
        initSubFragments();

        // The left menu is placed in the menu container before any tab content is shown.
        showFragment(mLeftMenuFragment, R.id.slidingmenu_menu);
        // The app starts on tab 2 (home page).
        presenter.switchTab(2);
        initSlidingMenu();
        doSomethingAfterLogin();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        verifyAdPic();

        // While a friend sync is running, the badge is set right away from the stored unread total
        // instead of waiting for an event.
        if (SyncFriendsHelper.getInstance().getIsSyncing()) {
            setZhaiXinUnread(RecentChatManager.getInstance().getAllUnreadCount());
        }
    }

    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        LogRecorderHelper.getInstance().logNormal(getContext(), null);// 记录用户记录
    }

    @Override
    public void onResume() {
        super.onResume();
        LogRecorderHelper.getInstance().logNormal(getContext(), null);
    }

    /**
     * App登录成功之后需要操作的事情
     */
    private void doSomethingAfterLogin() {
        LogUtils.logIm("doSomethingAfterLogin");
        startYzService();
        //通讯录同步要读联系人的权限, 没有时问一次, 允许后同步 (onRequestPermissionsResult)
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Only asks when the permission is missing; the contacts sync itself starts from
            // onRequestPermissionsResult once the user grants it.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }

        //检查更新
        UpdateHelper updateHelper = new UpdateHelper();
        updateHelper.startCheckVersionUpdate(getBaseActivity(), new UpdateHelper.CheckVersionListener() {

            @Override
            public void userContinue() {

            }
        }, false);

        //开启socket
        MySocketService.startImSocket();
        // Debug builds show a toast naming whether the app talks to the test or the production
        // server.
        if (CommonConfig.DEBUG_MODE) {
            String enviromentStr = YzConfig.IS_TEST_ENVIRONMENT ? "测试服" : "正式服";
            YzToastUtils.show("当前处于可调式状态的：" + enviromentStr);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because exactly one permission is requested; an empty
        // grantResults array (request interrupted) starts nothing.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            YzService.start(getContext(), "com.ixnetor.community.service.SYNC_CONTACTS");
        }
    }

    void verifyAdPic() {
        // Asks YzService, through a dedicated action, to check the launch advertisement picture.
        getBaseActivity().startService(new Intent(getContext(), YzService.class).setAction("com.ixnetor.community.service.VERIFY_LAUNCH_AD_PIC"));
    }

    private void startYzService() {
        Intent startServiceIntent = new Intent(YzApplication.context, YzService.class);
        startServiceIntent.setAction("com.ixnetor.community.service.SERVICE_START");
        getBaseActivity().startService(startServiceIntent);
    }

    private void initSlidingMenu() {
        // Menu width is 60% of the screen width, e.g. 1080 px gives (int)(1080 × 0.6) = 648 px.
        binding.slidingmenu.setBehindWidth((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.6f));

        binding.slidingmenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                LogUtils.debug("从服务器同步。。。");
                // Every opening of the menu asks the left menu fragment to refresh from the
                // server.
                mLeftMenuFragment.synFromServer();
            }
        });


    }

    /**
     * Starts at 0, so the first back press is always far outside the 1500 ms window and only shows
     * the hint.
     */
    private long lastClickTime = 0;

    @Override
    public boolean onBackPressed() {

        long currentTime = System.currentTimeMillis();
        // Example: presses at t and t+1200 ms move the task back, while presses at t and t+1600 ms
        // show the hint again. Because lastClickTime is updated on every press, each press is
        // measured against the one before it.
        if ((currentTime - lastClickTime) < 1500) {
            getActivity().moveTaskToBack(true);
        } else {
            YzToastUtils.show(R.string.tips_double_click_back_to_desktop);
        }
        lastClickTime = currentTime;

        // Always consumes the back press, so the activity is never finished from here.
        return true;
    }

    @Override
    public void onNewIntent(Bundle args) {
        FragmentIntent intent = getIntent();
        // Only the switch-fragment action is handled; the tab index comes from args, and
        // Bundle.getInt yields 0 (the chat tab) when the key is absent.
        if (intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "com.ixnetor.community.ACTION_SWITCH_FRAGMENT":
                presenter.switchTab(args.getInt("extra_fragment_index"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewStateRestored(
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private void initSubFragments() {
        // Reuses a child already registered under its class-name tag; otherwise a new instance is
        // created. The same pattern applies to each tab below.
        mLeftMenuFragment = (MainLeftMenuFragment) fragmentManager.findFragmentByTag(MainLeftMenuFragment.class.getName());
        if (mLeftMenuFragment == null) mLeftMenuFragment = new MainLeftMenuFragment();

        mFragments = new SparseArray<>();
        Fragment fragment = fragmentManager.findFragmentByTag(ZhaiRelatedMainFragment.class.getName());
        if (fragment == null) fragment = new ZhaiRelatedMainFragment();
        mFragments.put(0, fragment);

        fragment = fragmentManager.findFragmentByTag(HomePageMainFragment.class.getName());
        if (fragment == null) fragment = new HomePageMainFragment();
        // Inserted with key 2 before key 1; SparseArray keeps keys sorted, so insertion order does
        // not matter.
        mFragments.put(2, fragment);

        // Kept in its own field as well, so pause callbacks can be forwarded to it in
        // onPauseInMyTask.
        myZonePageFragment = (MyZonePageFragment) fragmentManager.findFragmentByTag(MyZonePageFragment.class.getName());
        if (myZonePageFragment == null) myZonePageFragment = new MyZonePageFragment();
        mFragments.put(1, myZonePageFragment);
    }

    public void showOrHideSlidingMenu() {

        if (binding.slidingmenu.isMenuShowing()) {
            binding.slidingmenu.showContent();
        } else {
            binding.slidingmenu.showMenu();
        }
    }

    /**
     * Starts at -1 so the first switchTab call always runs the show path.
     */
    private int currentIndex = -1;// 用于判断是从私信到包房,还是从其他页面进

    @Override
    public void switchTab(int index) {
        // Selecting the tab that is already current changes nothing.
        if (currentIndex == index) {
            if (currentIndex == 2) { // 如果正在显示房间

            }
        } else {
            int key;
            for (int i = 0; i < mFragments.size(); i++) {
                key = mFragments.keyAt(i);
                if (key != index) hideFragment(mFragments.get(key));
            }
            showFragment(mFragments.get(index));
            // Runs before currentIndex is updated, because changeBtnState reads currentIndex as
            // the previous tab to decide whether to play the reverse room animation.
            changeBtnState(index);
            currentIndex = index;
        }

    }

    private void showFragment(Fragment fragment) {
        showFragment(fragment, R.id.fl_fragment_container);
    }

    private AnimationDrawable animBg;


    private void changeIconZone() {
        // The room button's tag records whether it is in the entered (live) state; the click
        // listener reads it to decide whether to start streaming.
        contentBinding.btnRoom.setTag(false);
        contentBinding.btnMyzone.setImageBitmap(presenter.zoneSelBitmap);
        contentBinding.btnZhaixin.setImageBitmap(presenter.chatDefBitmap);
        contentBinding.btnRoom.setImageBitmap(presenter.liveDefBitmap);
    }

    private void changeIconLive() {
        contentBinding.btnRoom.setTag(true);
        contentBinding.btnRoom.setImageBitmap(presenter.liveSelBitmap);
        contentBinding.btnZhaixin.setImageBitmap(presenter.chatDefBitmap);
        contentBinding.btnMyzone.setImageBitmap(presenter.zoneDefBitmap);
    }

    private void changeIconChat() {
        contentBinding.btnRoom.setTag(false);
        contentBinding.btnZhaixin.setImageBitmap(presenter.chatSelBitmap);
        contentBinding.btnMyzone.setImageBitmap(presenter.zoneDefBitmap);
        contentBinding.btnRoom.setImageBitmap(presenter.liveDefBitmap);
    }

    /**
     * 底部bar tab切换时按钮的动画设定
     *
     * @param index
     */
    private void changeBtnState(int index) {
        // Both selector states are cleared first, so only the newly chosen tab can end up
        // selected.
        contentBinding.btnZhaixin.setSelected(false);
        contentBinding.btnMyzone.setSelected(false);

        presenter.verifyBottomChangeIcon();

        switch (index) {
            case 0:
                // With all icon bitmaps available, fixed bitmaps are drawn; otherwise selector
                // states and the frame animation are used.
                if (presenter.isAllBtnIconBitmapGet()) {
                    changeIconChat();
                } else {
                    contentBinding.btnZhaixin.setSelected(true);
                    // The reverse room animation plays only when leaving tab 2, e.g. switching
                    // from 2 to 0, but not from 1 to 0.
                    if (currentIndex == 2)
                        selectRoomAnimate(false);
                }
                break;
            case 2:
                if (presenter.isAllBtnIconBitmapGet()) {
                    changeIconLive();
                } else {
                    selectRoomAnimate(true);
                }
                break;
            case 1:
                if (presenter.isAllBtnIconBitmapGet()) {
                    changeIconZone();
                } else {
                    contentBinding.btnMyzone.setSelected(true);
                    if (currentIndex == 2)
                        selectRoomAnimate(false);
                }
                break;
        }


    }

    /**
     * 由私信-->包房的动画效果
     *
     * @param isEnterRoom
     */
    private void selectRoomAnimate(boolean isEnterRoom) {
        contentBinding.btnRoom.setTag(isEnterRoom);

        if (isEnterRoom) {

            contentBinding.btnRoom.setBackgroundResource(R.drawable.anim_home_click);

        } else {
            contentBinding.btnRoom.setBackgroundResource(R.drawable.anim_home_click_reverse);
        }
        // 执行动画获取实例
        animBg = (AnimationDrawable) contentBinding.btnRoom.getBackground();
        if (animBg != null) {
            animBg.stop();
            animBg.start();
        }
    }

    @Subscribe
    public void onEventMainThread(RecentEvent bus) {
        LogUtils.debug("--------------------接收到信息, 类型为：" + bus.recentType);
        // The event's content is only logged; the badge is recomputed from the full unread total.
        setZhaiXinUnread(RecentChatManager.getInstance().getAllUnreadCount());
    }

    /**
     * @param unReadSize 本地私信数量更新
     */
    @Subscribe
    public void onEventMainThread(int unReadSize) {
        LogUtils.debug("--------------------接收到信息, 数量为：" + unReadSize);
        setZhaiXinUnread(unReadSize);
    }

    private BadgeView mZhaiXinBadgeView;

    private void setZhaiXinUnread(int unread) {
        // The badge is created once, anchored to the chat tab at its top right, and later calls
        // only change the count.
        if (mZhaiXinBadgeView == null) {
            mZhaiXinBadgeView = new BadgeView(getContext());
            mZhaiXinBadgeView.setTargetView(contentBinding.relativeContentZhaixin);
            mZhaiXinBadgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            mZhaiXinBadgeView.setBadgeMargin(0, 12, 0, 0);
        }
        mZhaiXinBadgeView.setBadgeCount(unread);
    }

    /**
     * 底部tab点击切换
     */
    public View.OnClickListener switchTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.relative_content_zhaixin:
                    presenter.switchTab(0);
                    break;
                case R.id.relative_content_zone:
                    presenter.switchTab(1);

                    break;
                case R.id.btn_room:
                    // The tag is null until a room state is set. Streaming starts only when the
                    // room tab is already in the entered state, and the tab then switches to 2
                    // either way, which does nothing when 2 is already current.
                    Boolean isLive = (Boolean) contentBinding.btnRoom.getTag();
                    if (null != isLive && isLive) {
                        StartStreamFragment.startNormalStreaming(MainFragment.this);
                    }
                    presenter.switchTab(2);
                    break;
                default:
                    break;
            }
        }
    };


	@Subscribe
	public void onEvent(OnAnchorReconmmendEnvent event) {
		// Ignored for a null event or while the app is not in the foreground.
		if (event == null || !SystemTool.isAppOnForeground(getActivity())) {
			return;
		}

		FragmentIntent fragmentIntent = new FragmentIntent(NotifyRecommendAnchorFragmentContainer.class);
		// The raw event JSON is passed to the opened screen under "json_key".
		fragmentIntent.putString("json_key", event.dataJson);
		startFragment(fragmentIntent);
	}

    /***
     * 执行onpause方法
     */
    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        // Pause is forwarded to the zone fragment whether or not it is the visible tab.
        if(null!=myZonePageFragment){
            myZonePageFragment.onPauseInMyTask();
        }
    }

}
