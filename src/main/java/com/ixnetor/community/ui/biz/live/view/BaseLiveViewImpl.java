/*
 * Implements the live-room view contract in two ways. Room events from the presenter are fanned
 * out to a set of widget panels: the top, center and bottom content views, the panel views, the
 * wait view and the room activity view. Generic view work, such as loading indicators, dialogs,
 * navigation, resources and the presenter itself, is delegated to a wrapped BaseView. The panels
 * are injected through setters after construction, and most forwarding methods use them without
 * null checks, so they must be set before events arrive. Only joinRoomSuccess, onJoinRoom,
 * onExitRoom and reset skip unset panels. Dialogs held in fields or tracked by id are closed
 * together in dismissAllDialogsIfExist, which runs from finish and resetOnNewIntent.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.biz.ShareBean;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.ui.biz.live.adapter.RoomShareAdapter;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.live.fragment.LiveManagerFragment;
import com.ixnetor.community.ui.biz.live.widget.BaseCustomView;
import com.ixnetor.community.ui.biz.live.widget.GlobalGiftAnimationView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentBottomView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentCenterView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentTopView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelAnchorView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelClearView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelContentView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;
import com.ixnetor.community.ui.biz.live.widget.LiveWaitView;
import com.ixnetor.community.ui.biz.live.widget.OverBroadcastLiveLookerView;
import com.ixnetor.community.ui.biz.live.widget.OverBroadcastLiveMasterView;
import com.ixnetor.community.ui.biz.live.widget.RoomActiveView;
import com.ixnetor.community.ui.biz.live.widget.RoomManagerPopupWindow;
import com.ixnetor.community.ui.biz.live.widget.RoomUserInformationCarDialog;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.CustomDialogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The type parameter is the concrete presenter type that getRealPresent casts the BaseView's
 * presenter to, so subclasses can call presenter methods that the base contract lacks.
 */
public abstract class BaseLiveViewImpl<T extends BaseLiveContract.BaseLivePresent> implements BaseLiveContract.BaseLiveView {
	/**
	 * Implemented by the end-of-live screens so that setViewBackground can fill their background
	 * image without knowing whether it is the anchor or the viewer variant.
	 */
	public interface BaseLiveViewInterface {
		ImageView getBackgroundView();
	}
	
	/**
	 * Created lazily on the first showManagerPopupWindow call and reused afterwards; each call
	 * only refreshes its data before showing it again.
	 */
	private   RoomManagerPopupWindow popupWindow;
	/**
	 * Replaced with a new window on every showSharePop call, while the adapter below is kept.
	 */
	private   ListPopupWindow sharePopupWindow;
	/**
	 * Built once on the first share and reused, so its five entries are only created the first
	 * time.
	 */
	private RoomShareAdapter roomShareAdapter;//分享的Adapter
	/**
	 * Holds only the most recently shown user card; a new card overwrites it, so
	 * dismissInformationIfExist reaches only the latest one.
	 */
	private  RoomUserInformationCarDialog informationCarDialog;
    /**
     * Injected by setLiveContentTopView; it stays null until then, and most forwarding methods
     * below call it directly.
     */
    protected   LiveContentTopView liveContentTopView;
    /**
     * Injected by setLiveContentCenterView; it also anchors the global gift animation started and
     * cleared in this class.
     */
    protected   LiveContentCenterView liveContentCenterView;
	protected LiveWaitView liveWaitView;//房主还没有开播时的界面
    /**
     * Injected by setLiveContentBottomView; it owns the keyboard, the share-spread and gift dialog
     * states, and bottom-bar visibility.
     */
    private   LiveContentBottomView liveContentBottomView;
    private   LivePanelContentView livePanelContentView;
    private   LivePanelAnchorView livePanelAnchorView;
    private   LivePanelClearView livePanelClearView;
    /**
     * Injected by setLivePanelView; isGiftAnimationPlaying reads it, so it must be set before
     * showGlobalAnimation runs.
     */
    protected   LivePanelView livePanelView;
	/**
	 * Optional: initRoomActivity uses it directly, whereas dismissAllDialogsIfExist checks it for
	 * null.
	 */
	private RoomActiveView roomActiveView;//房间活动
    /**
     * The wrapped view that supplies the context, the presenter, resources and dialog handling for
     * every delegated call.
     */
    private BaseView mBaseView;
    private BaseLiveFragment baseLiveFragment;
    /**
     * Stored only so that getLiveRootView can return it; nothing else in this class reads it.
     */
    private ViewGroup mLiveRootView;

    @Override
    public void setLiveRootView(ViewGroup rootView) {
        mLiveRootView = rootView;
    }

    @Override
    public ViewGroup getLiveRootView() {
        return mLiveRootView;
    }

    public void setRoomActiveView(RoomActiveView roomActiveView) {
		this.roomActiveView = roomActiveView;
	}

    /**
     * Only the delegate and the hosting fragment are set here; every panel must be supplied
     * afterwards through its setter.
     */
    public BaseLiveViewImpl(BaseView baseView, BaseLiveFragment baseLiveFragment) {
        mBaseView = baseView;
        this.baseLiveFragment = baseLiveFragment;
    }

	/**
     * 播放进入全球启动动画
     * @param broadcastBean
     */
    public void showGlobalAnimation(BroadcastBean broadcastBean) {
		// A broadcast without info is ignored entirely.
		if (broadcastBean.info != null) {
			//除去公屏消息，如果直播间正在播放垂直全球动画的话就不需要显示  启动高等级礼物动画
			if ((broadcastBean.info.gid == 20148 || broadcastBean.info.gid == 20020 || broadcastBean.info.gid == 20010) && broadcastBean.info.roomId != getRealPresent().getRoomId() && !isGiftAnimationPlaying()) {
				GlobalGiftAnimationView.startGlobalGiftAnimation(liveContentCenterView, broadcastBean);
			}
		}
	}
    @Override
    public void viewerComing(PushSomeoneEnterRoom pushSomeoneEnterRoom) {
        // An entering viewer updates the top view and also adds a notice to the center chat area.
        liveContentTopView.viewerComing(pushSomeoneEnterRoom);
        liveContentCenterView.addViewerComingNotice(pushSomeoneEnterRoom);
    }
    @SuppressWarnings("unchecked")
	public T getRealPresent(){
        // The cast is unchecked. If the BaseView's presenter is not a BaseLivePresent, this fails
        // with a ClassCastException here; a mismatch with a narrower T fails only where the result
        // is used as T.
        return (T) getPresenter();
    }

	@Override
	public void receiveTipsMsg(TipsMsg tipsMsg, boolean isLocalTips) {
		liveContentCenterView.receiveTipsMsg(tipsMsg,isLocalTips);
	}

	@Override
    public void fillOnlineMember(List<RoomUser> usersEntity) {
        liveContentTopView.fillOnlineMember(usersEntity);
    }

	public void addDisplayView() {
		baseLiveFragment.addDisplayView();
	}

	public void removeDisplayView() {
		baseLiveFragment.removeDisplayView();
	}

	public boolean isGiftAnimationPlaying() {
		// Requires livePanelView to be set; it throws if that panel is still null.
		return livePanelView.isGiftAnimationPlaying();
	}

	@Override
    public void viewerExit(PushSomeOneExitRoom pushSomeOneExitRoom) {
        liveContentTopView.viewViewerExit(pushSomeOneExitRoom);
    }

    @Override
    public void viewerSendGift(PushSendGift pushSendGift) {
    	// Every gift received first shows the liked pop with a count of one, and only then hands
    	// the gift to the panel for display.
    	showLikedPop(1);
		livePanelView.someOneSendGift(pushSendGift);
    }
	/**
	 * 礼物变化
	 * @param pushGiftChange
	 */
	@Override
	public void giftChange(PushGiftChange pushGiftChange){
		liveContentTopView.giftChange(pushGiftChange);
	}

    /**
     * 活动更进度
     * @param status
     * @param ptype
     * @param progress
     * @param todo
     */
    @Override
    public void updateActivityProgress(int status,int ptype,int progress,int todo){
        liveContentCenterView.updateActivityProgress(status,ptype,progress,todo);
    }

    /**
     * 如果拿到房间号，可以再调用活动信息
     */
	@Override
    public void initRoomActivity(){
        // The room id must be set on the activity view before the request, because it is read from
        // the presenter at call time; roomActiveView must have been injected through
        // setRoomActiveView.
        roomActiveView.setRoomId(getRealPresent().getRoomId());
        roomActiveView.requestActive();
    }

    /**
     * 改变推荐列表的状态
     * @param live
     * @param uid
     * @param streamUrl
     */
	@Override
    public void changeRecommendLiveState(int live,int uid,String streamUrl){
        liveContentCenterView.changeRecommendLiveState(live, uid, streamUrl);
    }

    @Override
	public void showZuojiaEnter(PushZuojiaEnter pushZuojiaEnter,boolean zuojiaEnterLoading) {
		liveContentCenterView.showZuojiaEnter(pushZuojiaEnter, zuojiaEnterLoading);
	}

	@Override
	public void showLikedPop(int num) {
		livePanelContentView.showPop(num);
	}

	/**
	 * 改变摘券数量
	 * @param num
	 */
	public void updateZhaiquanCount(int num){
		liveContentTopView.updateZhaiquanCount(num);
	}
	/**
	 *
	 * 接受到聊天文本消息
	 *
	 */
	@Override
	public void receiveChatMessage(TextRoomMessage textRoomMessage, boolean isHistory) {
		liveContentCenterView.receiveChatMessage(textRoomMessage, isHistory);
		// Every text message is first added to the chat list. Only messages whose danmu field
		// equals 1 are also sent to the barrage overlay.
		if(1==textRoomMessage.danmu){//收到弹幕消息
			livePanelContentView.newBarrageText(textRoomMessage);
		}
	}

	public void guirenChange(int guiren){
		liveContentTopView.guirenChange(guiren);
	}

	public void delayShowZuojiaEnter() {
		liveContentCenterView.delayShowZuojiaEnter();
	}
	public void setFollowButtonVisible(boolean isVisible) {
		liveContentTopView.setFollowButtonVisible(isVisible);
	}
	@Override
	public Boolean isKeyboardShow(){
		return liveContentBottomView.isKeyboardShow();
	}

	/**
     * 关闭路由
     */
    @Override
    public void close() {
        // The presenter's own anchor flag is passed back into its close call, so the presenter
        // closes the room according to the current user's role.
        getRealPresent().close(getRealPresent().isAnchor());
    }

	/**
	 * 管理操作弹窗
	 * @param managerLevel 管理员等级
	 * @param userInfo 用户信息
	 */
	@Override
	public void showManagerPopupWindow(int managerLevel, RespRoomUserInfo userInfo) {
		if(popupWindow == null){
			// The second constructor argument is fixed at 1 for every manager popup created here.
			popupWindow = new RoomManagerPopupWindow(getContext(), 1);
		}
		// This view is passed along so that actions chosen in the popup can call back into it.
		popupWindow.setData(userInfo, managerLevel, BaseLiveViewImpl.this);
		popupWindow.show();
	}
	public void dismissManagerPopWinIfExist() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	public void reset(){
		// Each panel is reset in a fixed order, and any panel that was never injected is skipped
		// by resetView.
		resetView(liveContentTopView);
		resetView(liveContentCenterView);
		resetView(liveContentBottomView);
		resetView(livePanelContentView);
		resetView(livePanelAnchorView);
		resetView(livePanelClearView);
		resetView(livePanelView);
		// The global gift animation attached to the center view is cleared last, after the panels
		// themselves have been reset.
		GlobalGiftAnimationView.clear(liveContentCenterView);
	}

	public void resetView(BaseCustomView view){
		// Null-tolerant, so reset can run before all panels are injected.
		if(view != null){
			view.reset();
		}
	}

	public void setLiveContentCenterView(LiveContentCenterView liveContentCenterView) {
		this.liveContentCenterView = liveContentCenterView;
	}

	public void setLiveWaitView(LiveWaitView liveWaitView) {
		this.liveWaitView = liveWaitView;
	}

	public void setLiveContentBottomView(LiveContentBottomView liveContentBottomView) {
		this.liveContentBottomView = liveContentBottomView;
	}

	@Override
    public void setFollowed(boolean isFollow) {
        liveContentTopView.setFollowed(isFollow);
    }

    /**
     * 消除此房间的用户信息展示卡
     */
    public void dismissInformationIfExist(){
        if(informationCarDialog != null){
        	informationCarDialog.dismiss();
        }
    }

	/**
	 * 展示此房间的用户信息展示卡
	 * @param respRoomUserInfo
	 * @param view
	 * @param isBroadcast
	 * @param level
	 */
    @Override
    public void showRoomUserInformationCard(RespRoomUserInfo respRoomUserInfo, BaseLiveContract.BaseLiveView view, boolean isBroadcast, int roomId, int level, boolean isGuard) {
    	// A new card is built on every call, and the field is overwritten, so any earlier card is
    	// no longer referenced here.
    	informationCarDialog = new RoomUserInformationCarDialog(getContext());
    	// The card's extra button asks the presenter for the manager popup of the same user and
    	// level, then closes the card so the two do not overlap.
    	informationCarDialog.setData(respRoomUserInfo, view, getRealPresent(), isBroadcast, roomId, level, isGuard, v -> {
            getRealPresent().showManagerPopupWindow(respRoomUserInfo, level);//管理员弹框
            informationCarDialog.dismiss();
        });
    	informationCarDialog.show();
    }

    public void setLivePanelClearView(LivePanelClearView livePanelClearView) {
        this.livePanelClearView = livePanelClearView;
    }

    public void setLivePanelContentView(LivePanelContentView livePanelContentView) {
        this.livePanelContentView = livePanelContentView;
    }

    public void setLivePanelAnchorView(LivePanelAnchorView livePanelAnchorView) {
        this.livePanelAnchorView = livePanelAnchorView;
    }

    public void setLivePanelView(LivePanelView livePanelView){
        this.livePanelView = livePanelView;
    }

	/**
	 * 键盘显示
 	 */
	public void keyboardShow(){
		liveContentBottomView.showKeyboard();
	}

	/**
	 * 键盘隐藏
	 */
	@Override
	public void keyboardHide(){
		liveContentBottomView.hideKeyboard();
	}

	@Override
	public void onKeyboardChange(boolean isShowKeyboard){
		// The barrage is always told about the change. The top and center views are restored only
		// when the keyboard hides; the show case is handled by setViewMode with mode 7.
		livePanelContentView.barrageInKeyboardChange(isShowKeyboard);
		if(!isShowKeyboard){
			liveContentTopView.changeOnKeyboard(false);
			liveContentCenterView.changeOnKeyboard(false);
		}
	}

	public void verifyChangeIcon() {
		liveContentBottomView.verifyChangeIcon();
	}

    public void setLiveContentTopView(LiveContentTopView liveContentTopView){
        this.liveContentTopView = liveContentTopView;
    }

    /**
     * 分享
     * @param roomData
     * @param userConfig
     */
    public void showSharePop(RespJoinRoom roomData, RespUserConfig userConfig){
		// A null room returns before any popup or adapter is built.
		if (roomData == null) {
			return;
		}
		// A fresh popup is made each time, but the adapter built below on the first call is
		// reused.
		sharePopupWindow = new ListPopupWindow(getContext(), 0);
		if(roomShareAdapter == null){
			// Each entry carries a share type number, and that number is what the presenter
			// receives when the entry is tapped.
			List<ShareBean> shareBeens = new ArrayList<>();
			shareBeens.add(new ShareBean(getResString(R.string.string_qq), R.drawable.icon_live_share_qq, 4));
			shareBeens.add(new ShareBean(getResString(R.string.string_wechat), R.drawable.icon_live_share_wechat, 1));
			shareBeens.add(new ShareBean(getResString(R.string.string_qzone), R.drawable.icon_live_share_qzone, 5));
			shareBeens.add(new ShareBean(getResString(R.string.string_pyq), R.drawable.icon_live_share_wechat_moments, 2));
			shareBeens.add(new ShareBean(getResString(R.string.string_weibo), R.drawable.icon_live_share_weibo, 3));
			roomShareAdapter = new RoomShareAdapter(getContext(), shareBeens);
		}

		sharePopupWindow.setAdapter(roomShareAdapter);
		sharePopupWindow.setBackgroundColor(getResColor(R.color.transparent_80));
		sharePopupWindow.setOnItemClickListener(((parent, view, position, id) -> {
			// The tapped position is looked up in the adapter, and the entry's shareType is passed
			// to the presenter together with userConfig.
			getRealPresent().share(userConfig,roomShareAdapter.getItem(position).shareType);
		}));
		// A header image is built with the application context: full width, centered horizontally,
		// with a 20 dp top margin converted to pixels by DensityUtil.
		ImageView imageView = new ImageView(BaseApplication.context);
		imageView.setImageResource(R.mipmap.icon_spread_anchor_titile);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = DensityUtil.dip2px(BaseApplication.context, 20);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(layoutParams);

		liveContentBottomView.showShareSpreadNum();

		// Dismissing the popup returns the layout to mode 0, which undoes the mode 1 set just
		// before show.
		sharePopupWindow.setOnDismissListener(() -> {
			setViewMode(0) ;
		});

		sharePopupWindow.addHeadView(imageView);
		// Mode 1 hides the bottom bar and the chat list while the share popup is open.
		setViewMode(1);
		sharePopupWindow.show();
		// Called only after the popup is visible, so the bottom view starts listening once sharing
		// is actually possible.
		liveContentBottomView.listenShareAndStat();
	}

	@Override
    public void joinRoomSuccess(RespJoinRoom roomData){
        // Each injected panel receives the join result in the same fixed order, and any panel left
        // null is skipped.
        if(liveContentTopView != null){
            liveContentTopView.joinRoomSuccess(roomData);
        }
        if(liveContentCenterView != null){
            liveContentCenterView.joinRoomSuccess(roomData);
        }
        if(liveContentBottomView != null){
            liveContentBottomView.joinRoomSuccess(roomData);
        }
        if(livePanelContentView != null){
            livePanelContentView.joinRoomSuccess(roomData);
        }
        if(livePanelClearView != null){
            livePanelClearView.joinRoomSuccess(roomData);
        }
        if(livePanelAnchorView != null){
            livePanelAnchorView.joinRoomSuccess(roomData);
        }
        if(livePanelView != null){
            livePanelView.joinRoomSuccess(roomData);
        }
    }

	@Override
    public void onJoinRoom(){
		// The screen is kept on while the user is in a room; onExitRoom clears the same flag.
		getBaseActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//进入房间后，设置手机常亮
        if(liveContentTopView != null){
            liveContentTopView.onJoinRoom();
        }
        if(liveContentCenterView != null){
            liveContentCenterView.onJoinRoom();
        }
        if(liveContentBottomView != null){
            liveContentBottomView.onJoinRoom();
        }
        if(livePanelContentView != null){
            livePanelContentView.onJoinRoom();
        }
        if(livePanelClearView != null){
            livePanelClearView.onJoinRoom();
        }
        if(livePanelAnchorView != null){
            livePanelAnchorView.onJoinRoom();
        }
        if(livePanelView != null){
            livePanelView.onJoinRoom();
        }
    }
    @Override
    public void onExitRoom(){
		// Clearing the flag here reverses onJoinRoom, and the panels are then notified in the same
		// order as on join.
		getBaseActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//离开房间后，取消手机常亮
        if(liveContentTopView != null){
            liveContentTopView.onExitRoom();
        }
        if(liveContentCenterView != null){
            liveContentCenterView.onExitRoom();
        }
        if(liveContentBottomView != null){
            liveContentBottomView.onExitRoom();
        }
        if(livePanelContentView != null){
            livePanelContentView.onExitRoom();
        }
        if(livePanelClearView != null){
            livePanelClearView.onExitRoom();
        }
        if(livePanelAnchorView != null){
            livePanelAnchorView.onExitRoom();
        }
        if(livePanelView != null){
            livePanelView.onExitRoom();
        }
    }

    public void showPlayFailedDialog(String content){

	}

	/**
	 * 开启房间管理设置Fragment
     */
	@Override
    public void goRoomManagerSetting(){
        // Opens the room management screen for the presenter's current room id, with this view as
        // the starting point.
        LiveManagerFragment.start(this, getRealPresent().getRoomId());
    }

	/**
	 * @param content 需要显示的内容
	 */
	@Override
	public void showLoading(String content) {
		// This overload delegates to the BaseView, whereas the no-argument version below shows its
		// own dialog under DialogID.LOADING.
		mBaseView.showLoading(content);
	}

	@Override
	public void showLoading() {
		// The loading dialog is registered under DialogID.LOADING so that hideLoading can cancel
		// it by the same id.
		CustomDialog dialog = CustomDialogUtils.showCommonLoadingDialog(getContext());
		showDialog(dialog, DialogID.LOADING);
		LogUtils.i("showDialog：" + DialogID.LOADING);
	}

    @Override
    public void hideLoading() {
        cancelDialog(DialogID.LOADING);
        LogUtils.i("cancelDialog：" + DialogID.LOADING);
    }

    @Override
    public void showError() {
        // An error only hides the BaseView's loading indicator.
        mBaseView.hideLoading();
    }

    @Override
	public void showBtnLoading(TextView btnText) {
		mBaseView.showBtnLoading(btnText);
	}

	@Override
	public void showBtnLoading() {
		mBaseView.showBtnLoading();
	}


	@Override
	public void dismissBtnDialog() {
		mBaseView.dismissBtnDialog();
	}

	@Override
	public void startFragment(Class<? extends RootFragment> toClass) {
		mBaseView.startFragment(toClass);
	}

	@Override
	public void startFragment(FragmentIntent intent) {
		mBaseView.startFragment(intent);
	}

	@Override
	public void startFragmentForResult(FragmentIntent intent, int requestCode) {
		mBaseView.startFragmentForResult(intent, requestCode);
	}

	@Override
	public void startActivity(Intent intent) {
		mBaseView.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		mBaseView.startActivityForResult(intent, requestCode);
	}

	@Override
	public Context getContext() {
		// Comes from the BaseView and may be null; the dialog helpers further down check it before
		// building a dialog.
		return mBaseView.getContext();
	}

	@Override
	public BasePresenter getPresenter() {
		return mBaseView.getPresenter();
	}

	@Override
	public void finish() {
		//如果是主播正常退出，清除
		if (getRealPresent().isAnchor()) {
			reset();
		}
		// Open dialogs are closed before the BaseView finishes, so none of them outlives the
		// screen.
		dismissAllDialogsIfExist();
		mBaseView.finish();
	}

	@Override
	public String getResString(int resId) {
		return mBaseView.getResString(resId);
	}

	@Override
	public int getResColor(int resId) {
		return mBaseView.getResColor(resId);
	}

	@Override
	public int getIncrementDialogId() {
		// Delegated to the BaseView, which supplies the dialog ids.
		return mBaseView.getIncrementDialogId();
	}

	@Override
	public void showDialog(Dialog dialog, int outTime) {
		// The int parameter is named outTime, but every call in this class passes a DialogID
		// constant, and cancelDialog is later called with the same constant.
		mBaseView.showDialog(dialog, outTime);
	}

	@Override
	public void showDialog(Dialog dialog, int outTime, Subscription sub) {
		mBaseView.showDialog(dialog, outTime, sub);
	}

	@Override
	public void cancelDialog(int outTime) {
		// Cancels whichever dialog was registered under the given id.
		mBaseView.cancelDialog(outTime);
	}

    /**
     *
     * 主播剔除观众时弹框的提示
     *
     */
	@Override
	public void showRemoveUserFromRoomDialog(RespRoomUserInfo respRoomUserInfo) {
		// The string resource contains a #NAME# placeholder; for example, a user with the nickname
		// Tom has each #NAME# in the text replaced by Tom.
		String prompt = getResString(R.string.tips_name_will_being_remove).replace("#NAME#", respRoomUserInfo.user.nickname);
		CustomDialog customDialog = CustomDialogUtils.showTextTwoButtonDialog(false, getContext(), getResString(R.string.tips_remove_confirm), prompt, getResString(R.string.cancel), getResString(R.string.confirm),
						v ->{
							// The cancel button only closes the confirmation dialog.
							cancelDialog(DialogID.REMOVE_USER_FORM_ROOM);
						}, 	v ->{
							// Confirming sends the kick request for the user's uid. A response
							// whose code equals -20069 opens the cannot-kick dialog with the
							// server message; any other response is shown through
							// toastSuccessOrDetails.
							getRealPresent().kickOutUser(respRoomUserInfo.user.uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
								@Override
								public void onSuccess(BaseBean baseBean) {
									if(baseBean.code==-20069){
										showCannotKickOutTheUserDialog(baseBean.msg);
									}else{
										baseBean.toastSuccessOrDetails();
									}
								}
							});
							// The dialog is closed right after the request is sent, without
							// waiting for the response.
							cancelDialog(DialogID.REMOVE_USER_FORM_ROOM);
						}, Color.BLACK, getResColor(R.color.primary_color), Color.WHITE);
				// The dialog is registered under REMOVE_USER_FORM_ROOM, which both buttons cancel.
				showDialog(customDialog, DialogID.REMOVE_USER_FORM_ROOM);
	}

	/**
	 * 布局的变化
	 * @param mode
	 */
	@Override
	public void setViewMode(int mode) {
		// Modes 0 and 1 toggle the bottom bar and chat list, 2 and 3 switch the family-detail
		// display, 4 and 5 toggle only the bottom bar, and 7 adjusts the top and center views for
		// a visible keyboard. Any other value changes nothing.
		switch (mode) {
		case 0://默认模式，公屏、礼物、全球栏等显示，键盘隐藏
			liveContentBottomView.setVisibility(View.VISIBLE);
			// Reaches the chat RecyclerView field of the center view directly.
			liveContentCenterView.live_chat_recyclerview.setVisibility(View.VISIBLE);
			break;
		case 1://分享模式，公屏、礼物、全球栏等隐藏
			liveContentBottomView.setVisibility(View.GONE);
			liveContentCenterView.live_chat_recyclerview.setVisibility(View.GONE);
			break;
		case 2://家族详情界面
			liveContentTopView.setViewerAndBroadcastDisplay(false);
			// Mode 2 hides the viewer and broadcast display and marks the broadcast view's family
			// section as open; mode 3 reverses all three steps.
			liveContentTopView.broadcast_view.setFamilyOpen(true);
			liveContentCenterView.setFamliyAndRecommendDisplay(false);
			break;
		case 3://回退到直播间
			liveContentTopView.setViewerAndBroadcastDisplay(true);
			liveContentTopView.broadcast_view.setFamilyOpen(false);
			liveContentCenterView.setFamliyAndRecommendDisplay(true);
			break;
		case 4:// 隐藏发送文本Dialog界面
			liveContentBottomView.setVisibility(View.GONE);
			break;
		case 5:// 显示Dialog发送文本Dialog界面
			liveContentBottomView.setVisibility(View.VISIBLE);
			break;
		case 7:
			// The keyboard-shown counterpart of onKeyboardChange, which restores these two views
			// only when the keyboard hides.
			liveContentCenterView.changeOnKeyboard(true);
			liveContentTopView.changeOnKeyboard(true);
		}
	}
	//单按钮弹框并根据选择退出直播间
	public void showSingleButtonDialogAndExit(String desc){
		// Nothing is shown when the context is null.
		if (getContext() != null) {
			CustomDialog customDialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), ResourceUtils.getString(R.string.tips), desc, v ->{
				cancelDialog(DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
				// The presenter exits the room first. Only a viewer also finishes the screen; the
				// anchor's screen stays open.
				getRealPresent().exitRoom();
				if (!getRealPresent().isAnchor()) {
					finish();
				}
			});
			showDialog(customDialog,DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
		}
	}

	/**
	 * 不能把用户踢出房间的告警
	 * */
	public void showCannotKickOutTheUserDialog(String desc){
		// Nothing is shown when the context is null.
		if (getContext() != null) {
			// Passes no title, only the message and a button label taken from resources.
			CustomDialog customDialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), null, desc,
					ResourceUtils.getResource().getString(R.string.live_cannot_kick_out_btn), v ->{
						cancelDialog(DialogID.LIVE_CANNOT_KICK_OUT);
					});
			showDialog(customDialog, DialogID.LIVE_CANNOT_KICK_OUT);
		}
	}

	@Override
	public BaseActivity getBaseActivity() {
		return mBaseView.getBaseActivity();
	}

	@Override
	public BaseView getBaseViewImplByFragment() {
		return mBaseView;
	}
	@Override
	public void heatChange(HeatRank HeatChange){
		liveContentTopView.updateHeatView(HeatChange);
	}
	@Override
	public void hideKeyboard() {
		liveContentBottomView.hideKeyboard();
	}

	public void setGuirenDialogState(boolean isShow){
		liveContentTopView.setGuirenDialogState(isShow);
	}

	public void setHeatDialogState(boolean isShow){
		liveContentTopView.setHeatDialogState(isShow);
	}
	public void setSendGiftDialogState(boolean isShow){
		liveContentBottomView.manualSetGiftDialogState(isShow);
	}
	public void setShareSpreadDialogState(boolean isShow){
		liveContentBottomView.setShareSpreadDialogState(isShow);
	}
	@Override
	public void setAllDialogsState(boolean isShow){
		// Applies one flag to all four tracked dialog states: guiren, heat, send gift and share
		// spread.
		setGuirenDialogState(isShow);
		setHeatDialogState(isShow);
		setSendGiftDialogState(isShow);
		setShareSpreadDialogState(isShow);
	}

	/**
	 * 弹窗清除逻辑，finish()时被调用
	 */
	@Override
	public void dismissAllDialogsIfExist() {
		// Requires the top and bottom views to be set. The room activity view and the add-friend
		// gift dialog are optional and are null-checked below.
		liveContentTopView.dismissGuirenDialogIfExist();
		liveContentTopView.dismissHeatDialogIfExist();

		liveContentBottomView.dismissShareSpreadDialogIfExist();
		dismissInformationIfExist();
		dismissManagerPopWinIfExist();

		if(roomActiveView != null){
			roomActiveView.releaseDialog();
		}
		// Cancels by id the dialogs this class registered through the BaseView, including the
		// network error exit dialog.
		cancelDialog(DialogID.LIVE_NETWORD_ERROR_EXIT);
		cancelDialog(DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
		cancelDialog(DialogID.LIVE_CANNOT_KICK_OUT);
		// The gift dialog state is forced to false, in addition to closing the dialogs themselves.
		setSendGiftDialogState(false);

		// The add-friend gift dialog is dismissed only if it was set and is currently showing.
		if(mAddFriendGiftDialog != null && mAddFriendGiftDialog.isShowing()) {
			mAddFriendGiftDialog.dismiss();
		}
	}

	public void setTimeStampLogoVisibility(int timeStampLogoVisibility){
        // Requires livePanelView to be set.
        livePanelView.setTimeStampLogoVisibility(timeStampLogoVisibility);
    }

    /**
     * 重置时关闭所有弹窗
     * */
	@Override
	public void resetOnNewIntent(){
		// A new intent reuses this view, so every open dialog from the previous room is closed.
		dismissAllDialogsIfExist();
	}

    public  void resetViewPresetModel(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent mPresent, BaseLiveContract.BaseLiveModel  mModel){
    }
    private  void depthTraversal(View root,BaseLiveContract.BaseLiveView view,BaseLiveContract.BaseLivePresent mPresent,BaseLiveContract.BaseLiveModel  mModel){
        if(root instanceof ViewGroup){
            if(root instanceof BaseCustomView){
                BaseCustomView customView=(BaseCustomView) root;
                customView.resetViewPresetModel( view,   mPresent,   mModel);
            }
            ViewGroup cc=(ViewGroup) root;
            for(int i=0;i<cc.getChildCount();i++){
                depthTraversal(cc.getChildAt(i),view,mPresent,mModel);
            }
        }
    }
	@Override
	public void showWorldSurfaceViewAnimation(boolean isShowAnimation) {
		// Requires livePanelView to be set.
		livePanelView.showWorldSurfaceViewAnimation(isShowAnimation);
	}

	@Override
	public View getEndLiveView(EndLive endLive) {
		View endLiveRootView;
		// Causes 1 and 2 use the inflated forced-end layout, which shows the server message and a
		// back button that finishes the screen. Any other cause gets the anchor statistics view or
		// the viewer room view, depending on the presenter's anchor flag.
		if(endLive.cause==1 || endLive.cause ==2){
			endLiveRootView = LayoutInflater.from(BaseApplication.context).inflate(R.layout.view_endlive_force_end, null);
			ImageView back = (ImageView) endLiveRootView.findViewById(R.id.iv_back);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			TextView t  = (TextView) endLiveRootView.findViewById(R.id.tv_main_tips);
			t.setText(endLive.msg);
		}else{
			if (getRealPresent().isAnchor()){
				// The anchor's view is filled with the likes, viewers, bonds and duration from the
				// end event, and always uses the default background because no bitmap is passed.
				OverBroadcastLiveMasterView endLiveMasterView = new OverBroadcastLiveMasterView(BaseApplication.context);
				endLiveMasterView.setAddAttention(endLive.likenum);
				endLiveMasterView.setCircuseeNum(endLive.looknum);
				endLiveMasterView.setAddZhaiTicket(endLive.bonds);
				endLiveMasterView.setBroadcastLiveDuration(endLive.times);
				endLiveMasterView.setViewOnClickListener(new OverBroadcastLiveMasterView.ViewOnClickListener() {
					@Override
					public void viewOnClick() {
						finish();
					}
				});
				setViewBackground(endLiveMasterView,null,false);
				endLiveRootView = endLiveMasterView;
			}else{
				// The viewer's view shows the room's id, name, face, the liked state and the
				// viewer count, and any of its click actions finishes the screen.
				OverBroadcastLiveLookerView endLiveLookerView = new OverBroadcastLiveLookerView(BaseApplication.context);
				endLiveLookerView.setRoomId(endLive.roomId);
				endLiveLookerView.setRoomNameAndRoomFace(endLive.nickname,endLive.face);
				endLiveLookerView.setConcernAnchorText(endLive.liked);
				endLiveLookerView.setYzCircuseeNum(endLive.looknum);
				endLiveLookerView.setViewOnClickListener(new OverBroadcastLiveLookerView.ViewOnClickListener() {
					@Override
					public void viewOnClick() {
						finish();
					}
				});
				Bitmap loadingBitmap = null;
				boolean isLoaingBitmapBlued = false;
				// A loading bitmap is used only when this instance also implements the viewer
				// contract; otherwise it stays null and the default background is used.
				if(this instanceof ViewerContract.ViewerView){
					loadingBitmap = ((ViewerContract.ViewerView)this).getLoadingBitmap(endLive.loadingbitmap);
					isLoaingBitmapBlued = ((ViewerContract.ViewerView)this).isLoaingBitmapBlued();
				}
				setViewBackground(endLiveLookerView,loadingBitmap,isLoaingBitmapBlued);
				endLiveRootView = endLiveLookerView;
			}
			// Making the end view clickable, with a listener that only logs, lets it consume taps
			// so they do not reach the room views beneath it.
			endLiveRootView.setClickable(true);
			endLiveRootView.setOnClickListener(v -> {
				LogUtils.debug("jdoe, endLiveClick");
			});
		}

		return endLiveRootView;
	}

	/**
	 * A null bitmap gives the default background resource. A bitmap already marked as blurred is
	 * used as it is. Any other bitmap is first passed through ImageUtil.getBlurBitmap with the
	 * argument 10.
	 */
	private void setViewBackground(BaseLiveViewInterface viewBackground, Bitmap loadingBitmap, boolean isLoaingBitmapBlued) {
		if(loadingBitmap != null){
			if(isLoaingBitmapBlued){
				viewBackground.getBackgroundView().setImageBitmap(loadingBitmap);
			}else{
				viewBackground.getBackgroundView().setImageBitmap(ImageUtil.getBlurBitmap(loadingBitmap,10));
			}
		}else{
			viewBackground.getBackgroundView().setImageResource(R.mipmap.broadcast_live_bg);
		}
	}

	/**
	 * Supplied from outside through setAddFriendGiftDialog and closed only by
	 * dismissAllDialogsIfExist, and only when it is showing.
	 */
	private Dialog mAddFriendGiftDialog;

	@Override
	public void setAddFriendGiftDialog(Dialog dialog) {
		mAddFriendGiftDialog = dialog;
	}

}
