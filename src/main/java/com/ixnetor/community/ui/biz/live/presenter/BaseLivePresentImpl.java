/*
 * Base presenter for a live room, shared by anchor and viewer screens, which joins a room, keeps
 * the join response as live room state, reacts to instant-message pushes and tears the room down
 * again. joinRoom registers the socket room and a default observer that forwards only entry
 * pushes, then sends the HTTP join; on success it stores the response and registers this presenter
 * as the room's observer. The push handlers below update fields of the stored response in place
 * and forward changes to the view, and most of them do nothing until a join has succeeded.
 * exitRoom cancels pending requests, clears the stored response, unregisters the room and sends
 * the leave request; for an anchor who chose to end, the leave response is turned into the
 * end-of-live view. The static live state is 1 for a viewer and 2 for an anchor while in a room,
 * and 0 after exitRoom(true) or onDestroy.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushLike;
import com.ixnetor.community.entity.im.room.PushRecommendStateChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneBeGag;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.HandlerRoomBusiness;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.live.room.DefaltRoomImObserver;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import rx.Subscription;

/**
 * Generic over the model and view contracts; it also implements the room observer interface, so
 * once registered with HandlerRoomBusiness, room pushes arrive in the overrides below.
 */
public abstract class BaseLivePresentImpl<M extends BaseLiveContract.BaseLiveModel, V extends BaseLiveContract.BaseLiveView> extends BaseLiveContract.BaseLivePresent<M,
		V> implements HandlerRoomBusiness.RoomImObserver {
	
	/**
	 * Null before a successful join and again once exitRoom starts; push handlers change its room
	 * fields in place, so share, manager level and follow state read current values.
	 */
	protected RespJoinRoom mRespJoinRoom;
	/**
	 * Running like counter seeded from room.num on join; like() advances it so that every like
	 * whose running index is a multiple of ten shows the special pop.
	 */
	private int mPopNum;
	/**
	 * Set by endLive so repeated end pushes act only once; joinRoom clears it.
	 */
	private boolean isExitRoom;
	/**
	 * True when an anchor received an end-live push; exitRoom then skips the loading dialog and
	 * leave-response handling, because endLive has already added the end view.
	 */
	private boolean mForceAnchorEndLive = false;
	/**
	 * Static, so other screens can read it without a presenter instance.
	 */
	private static int sLiveState = 0;
	
	public static int getLiveState()
	{
		return sLiveState;
	}
	
	@Override
	public void setMV(M model, V view) {
		super.setMV(model, view);
		LogUtils.i("class --- >" + this.getClass().getSimpleName() + " model:" + model + " view:" + view);
	}
	
	
	@Override
	public void like() {
	}
	
	@Override
	public void endLive(EndLive endLive) {
		// A second end push after the first is ignored.
		if (isExitRoom) {
			return;
		}
		isExitRoom = true;

		// Must be set before endLiveRealActs calls exitRoom, which reads this flag.
		if (isAnchor()) {
			mForceAnchorEndLive = true;
		}

		// A null push still yields an end view, built from the stored join data below.
		if (endLive == null) {
			endLive = new EndLive();
		}
		LogUtils.debug("chenhj, EndLive -> " + endLive);

		// Room identity from the join response overrides whatever the push carried.
		if (mRespJoinRoom != null)
		{
			endLive.roomId = mRespJoinRoom.room.roomId;
			endLive.nickname = mRespJoinRoom.room.nickname;
			endLive.face = mRespJoinRoom.room.face;
			endLive.liked = mRespJoinRoom.room.liked;
		}

		endLive.loadingbitmap = model.getLoadingBitmap();
		endLiveRealActs(endLive, true);
	}
	
	/**
	 * An anchor presenter adds the end view to the live root; any other case casts the view to
	 * ViewerContract.ViewerView, so a non-anchor presenter's view must implement it. execExitRoom
	 * is false when called from exitRoom's own callbacks, so exitRoom does not run twice.
	 */
	protected void endLiveRealActs(EndLive endLive, boolean execExitRoom) {
		if ((isAnchor() && this instanceof AnchorContract.AnchorPresent)) {
			view.getLiveRootView().addView(view.getEndLiveView(endLive));
		} else {
			((ViewerContract.ViewerView) view).getShowingContainer().addView(((ViewerContract.ViewerView) view).getEndLiveView(endLive));
			((ViewerContract.ViewerView) view).setCloseViewVisibility(View.INVISIBLE);
		}

		if(execExitRoom) {
			exitRoom();
		}

		view.hideKeyboard();
		view.dismissAllDialogsIfExist();
	}

	/**
	 * Used when the anchor's leave request fails: the end view still appears, carrying only the
	 * room id, and exitRoom is not repeated because it is already running.
	 */
	private void endLiveAnchorOnFail() {
		EndLive endLive = new EndLive();

		if (isAnchor()) {
			endLive.roomId = model.getRoomId();
		}
		endLiveRealActs(endLive, false);
	}
	
	
	@Override
	public void close(boolean isShowEndLiveUI) {
		// With the confirmation dialog, confirming finishes a viewer's screen directly, while an
		// anchor goes through exitRoom, which shows the end view from the leave response.
		if (isShowEndLiveUI) {
			view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(),
					ResourceUtils.getString(R.string.tips_sure_to_exit_live),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							view.cancelDialog(DialogID.EXIT_ROOM);
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							view.cancelDialog(DialogID.EXIT_ROOM);
							if (!isAnchor()){
								view.finish();
							}else {
								exitRoom();
							}
						}
					}
			
			), DialogID.EXIT_ROOM);
		} else {
			view.finish();
			if (view.isKeyboardShow()) {
				view.hideKeyboard();
			}
		}
	}
	
	@Override
	public void fillViewerList(final int count) {
		// Only a successful response fills the list; failures leave the list as it was.
		model.getAllOnlineViewer(count).subscribeUiHttpRequest(new RxCallbackSubscriber<RespRoomAllViewer>() {
			@Override
			public void onSuccess(RespRoomAllViewer bean) {
				if(bean.httpRequestSuccess()) {
					view.fillOnlineMember(bean.users);
				}
			}
		});
		
	}
	
	/*
	 * 分享功能
	 */
	@Override
	public void share(RespUserConfig respUserConfig, int type) {
		ShareContentWebpage shareContent = null;
		// The loop keeps the last matching entry: type 1 for an anchor, type 2 for a viewer. The
		// viewer branch reads mRespJoinRoom directly, so it expects a completed join.
		for (RespUserConfig.LiveshareEntity shareEntity : respUserConfig.liveshare) {
			if (isAnchor()) {
				if (shareEntity.stype == 1)
					shareContent = ShareContentHelper.getAnchorShareContent(shareEntity);
			} else {
				if (shareEntity.stype == 2)
					shareContent = ShareContentHelper.getViewerShareContent(shareEntity, UiTool.getMiddleSizePic(mRespJoinRoom.room.face),
							mRespJoinRoom.room.roomId + "", mRespJoinRoom.room.nickname);
			}
		}
		// Without a matching entry or without a completed join, the user only gets the network
		// error toast.
		if (shareContent != null && hasSuccessJoinRoom()) {
			YzShareManager.getInstance().share(shareContent, type, mRespJoinRoom.room.owner + "", 2);
		} else {
			YzToastUtils.showNetWorkError();
		}
	}
	
	public void JoinRoom() {
		joinRoom(true);
	}
	
	/**
	 * changeRoom true also registers events, notifies the view and sets the static state; false
	 * only rebuilds the tips and room activity.
	 */
	public void joinRoom(boolean changeRoom) {
		isExitRoom = false;
		mForceAnchorEndLive = false;
		if (changeRoom) {
			
			registerEvent();
			view.onJoinRoom();
			sLiveState = isAnchor() ? 2 : 1;
		}
		initLocalTips();
		view.initRoomActivity();
		HandlerRoomBusiness.registerObserver(getRoomId(), defaltRoomImObserver);// 先注册默认观察者，加入房间成功后再注册真正的
		
		// The socket room is registered before the HTTP join is sent, so pushes can arrive before
		// the join completes.
		MySocketService.registerRoom(getRoomId(), model.getmLiveType(), getRoomKey());

		Subscription joinRoom = model.JoinRoom(getRoomKey()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespJoinRoom>() {
			@Override
			public void onSuccess(RespJoinRoom bean) {
				if (bean.httpRequestSuccess()) {
					JoinRoomSuccess(bean);
					HandlerRoomBusiness.registerObserver(getRoomId(), BaseLivePresentImpl.this);
				} else {
					
					joinRoomFail(false, bean);
				}
				
			}
			
			@Override
			public void onFailed(Throwable e) {
				super.onFailed(e);
				joinRoomFail(true, null);
			}
			
			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
		// Tracked in manage so that exitRoom's unsubscribe cancels a pending join.
		manage.add(joinRoom);
	}
	
	public void exitRoom(boolean change_room) {
		// A fresh RxManage replaces the old one so requests made after the exit can still be
		// tracked.
		manage.unsubscribe();
		manage = new RxManage();
		// The join data is captured before it is cleared, because the anchor's leave callback
		// needs it to build the end view.
		final RespJoinRoom respJoinRoom = mRespJoinRoom;
		mRespJoinRoom = null;
		MySocketService.unregisterRoom();
		HandlerRoomBusiness.unregisterObserver(getRoomId());
		
		final ObservableWrapper<RespLeaveRoom> observable = HttpUtils.requestExitRoom(getRoomId(), model.getmLiveType(), getRoomKey());
		
		if (isAnchor())
		{
			// The flag is false only when the anchor ended on their own; a forced end already
			// shows its end view from endLive.
			if(this instanceof AnchorContract.AnchorPresent && mForceAnchorEndLive == false)
			{
				view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext(), ResourceUtils.getString(R.string.ending_live))
						, DialogID.LOADING);

				observable.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespLeaveRoom>() {
					@Override
					public void onSuccess(RespLeaveRoom bean) {
						view.cancelDialog(DialogID.LOADING);

						if(bean.httpRequestSuccess()) {
							// false because the exit is already in progress.
							makeEndLive(bean.transToEndLive(respJoinRoom, model.getLoadingBitmap()), false);
						} else {
							bean.toastDetail();
							endLiveAnchorOnFail();
						}
					}

					@Override
					public void onFailed(Throwable e) {
						super.onFailed(e);
						view.cancelDialog(DialogID.LOADING);

						YzToastUtils.showNetWorkError();
						endLiveAnchorOnFail();
					}
				});
			}
		}
		else
		{
			// Viewers send the leave request without waiting for or using its result.
			observable.subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
				@Override
				public void onSuccess(BaseBean baseBean) {
				}
			});
		}
		
		// Undoes what joinRoom(true) registered.
		if (change_room) {
			unregisterEvent();
			view.onExitRoom();
			sLiveState = 0;
		}
	}
	
	/**
	 * The base class only toasts on network errors; bean is null in that case and carries the
	 * server response otherwise.
	 */
	public void joinRoomFail(boolean networkError, RespJoinRoom bean) {
		if (networkError) {
			YzToastUtils.showNetWorkError();
		}
	}
	
	public void JoinRoomSuccess(RespJoinRoom respJoinRoom) {
		// Stored first so that the model, the view and later pushes all see the new room.
		mRespJoinRoom = respJoinRoom;
		model.joinRoomSuccess(respJoinRoom);
		view.joinRoomSuccess(respJoinRoom);
		view.fillOnlineMember(respJoinRoom.users);
		if (respJoinRoom != null && respJoinRoom.room != null)
			mPopNum = respJoinRoom.room.num;

		// Only viewers show a follow state; the anchor is the room owner.
		if (!model.isAnchor())
			view.setFollowed(mRespJoinRoom.room.liked);
	}
	
	/**
	 * The green tip is always shown; the mobile-data tip is added only when the device is not on
	 * WiFi.
	 */
	private void initLocalTips() {
		view.receiveTipsMsg(TipsMsg.getGreenTips(), true);
		if (!SystemTool.isWiFi(view.getContext())) {
			view.receiveTipsMsg(TipsMsg.getNetworkGPRSTips(isAnchor()), true);
		}
	}
	
	@Override
	public void sendText(String text, int isBullet) {
		HttpUtils.requestSendMsg(model.getRoomId(), isBullet, text).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendText>() {
			@Override
			public void onSuccess(RespSendText bean) {
				// On success, returned account values are saved and broadcast with event code 603;
				// code -100 opens the diamond-insufficient dialog, and any other code shows the
				// server's own message.
				if (bean.httpRequestSuccess()) {
					if (bean.cv != null) {
						AccountInfoUtils.updateAccount(bean.cv);
						EventBus.get().post(new UpdateAccountEvent(603));
					}
				} else if (bean.code == -100) {
					view.showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(view.getBaseActivity(),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									view.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
								}
							}, view.getContext().getResources().getString(R.string.diamond_insufficient_cannot_barrage))
							, DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
				} else {
					bean.toastDetail();
				}
			}
			
			@Override
			public void onFailed(Throwable e) {
				super.onFailed(e);
				YzToastUtils.showNetWorkError();
			}
		});
	}
	
	/**
	 * 2 for the anchor, 1 for a viewer whose room has liveControl set, and 0 otherwise, including
	 * before a join. For example, a viewer with liveControl false gets 0.
	 */
	public int roomMangerLevel() {
		if (mRespJoinRoom != null ) {
			if (isAnchor()) {
				return 2;
			}else {
				if(mRespJoinRoom.room.liveControl) {
					return 1;
				}
			}
		}
		return 0;
	}
	
	
	@Override
	public boolean isAnchor() {
		return model.isAnchor();
	}
	
	@Override
	public int getRoomId() {
		return model.getRoomId();
	}
	
	@Override
	public ObservableWrapper<BaseBean> setBeManager(int positionUid) {
		return HttpUtils.requestSetRoomManager(getRoomId(), positionUid);
	}
	
	@Override
	public ObservableWrapper<BaseBean> gag(int positionUid) {
		return HttpUtils.requestGag(getRoomId(), positionUid);
	}
	
	@Override
	public ObservableWrapper<BaseBean> kickOutUser(int positionUid) {
		return HttpUtils.requestKitUser(getRoomId(), positionUid);
	}
	
	@Override
	public void showManagerPopupWindow(RespRoomUserInfo roomUserInfo, int roomMangerLevel) {
		view.showManagerPopupWindow(roomMangerLevel, roomUserInfo);
	}
	
	@Override
	public void exitRoom() {
		exitRoom(true);
	}
	
	///////////////////////////////////////////////////////////////////////自定义接口////////////////////////////////////////////////////////////////////////////////
	
	private DefaltRoomImObserver defaltRoomImObserver = new DefaltRoomImObserver() {
		@Override
		public void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver observer, PushSomeoneEnterRoom someOneEnterRoom) {
			BaseLivePresentImpl.this.someOneEnterRoom(this, someOneEnterRoom);
		}
		
		@Override
		public void zuojiaEnter(HandlerRoomBusiness.RoomImObserver observer, PushZuojiaEnter zuojiaEnter) {
			BaseLivePresentImpl.this.zuojiaEnter(this, zuojiaEnter);
		}
		
	};
	
	@Override
	public boolean hasSuccessJoinRoom() {
		return mRespJoinRoom != null && mRespJoinRoom.room != null;
	}
	
	@Override
	public boolean canSendDanmu() {
		RespSyncMe.UserEntity currentUser = AccountInfoUtils.getCurrentUser();
		// A null user or a level below 3 cannot send bullet messages; for example, level 2 gives
		// false and level 3 gives true.
		return currentUser != null && currentUser.level >= 3;
	}
	
	@Override
	public boolean setFlashLight(boolean open) {
		return false;
	}
	
	@Override
	public void switchCamera() {
	}
	
	@Override
	public void like(PushLike pushLike) {
		// Example: mPopNum 8 and a push of 3 gives indexes 8, 9 and 10, which show pops 0, 0 and
		// 1, and mPopNum becomes 11.
		int num = pushLike.num;
		if (hasSuccessJoinRoom()) {
			int i = mPopNum;
			mPopNum += pushLike.num;
			while (num-- > 0) {
				if (i % 10 == 0) {
					view.showLikedPop(1);
				} else {
					view.showLikedPop(0);
				}
				i++;
			}
		}
	}
	
	@Override
	public boolean isBeautyFilterOn() {
		return false;
	}
	
	@Override
	public boolean isFlashLightOn() {
		return false;
	}
	
	@Override
	public void zuojiaEnter(HandlerRoomBusiness.RoomImObserver observer, PushZuojiaEnter zuojiaEnter) {
		
		// isLoading is false in the base class, so the view is told that no loading is in progress
		// unless a subclass overrides it.
		view.showZuojiaEnter(zuojiaEnter, isLoading());
	}
	
	@Override
	public void recommendLiveStateChange(PushRecommendStateChange recommendStateChange) {
		view.changeRecommendLiveState(recommendStateChange.live, recommendStateChange.uid, recommendStateChange.streamUrl);
	}
	
	@Override
	public void YouBeGag(PushSomeoneBeGag pushSomeoneBeGag) {
		if (hasSuccessJoinRoom()) {
			// The gag flag is stored locally before the tip is shown, so later reads of the room
			// see that the user is muted.
			mRespJoinRoom.room.gag = true;
			view.receiveTipsMsg(TipsMsg.buildNormalTips(pushSomeoneBeGag.msg), false);
		}
	}
	
	@Override
	public void warningAnchor(BaseRoomResponse baseRoomMessage) {
		// Only the anchor gets a confirm button; viewers get null for its label.
		CustomDialog showLiveWarningDialog = CustomDialogUtils.showLiveWarningDialog(view.getContext(),
				view.getResString(R.string.yz_offcial_note),
				baseRoomMessage.msg, isAnchor() ? ResourceUtils.getString(R.string.confirm) : null,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view.cancelDialog(DialogID.WARN_ANCHOR);
					}
				}
		);
		view.showDialog(showLiveWarningDialog, DialogID.WARN_ANCHOR);
	}
	
	@Override
	public void liveStateChange(LiveStateChange liveStateChange) {
	}
	
	@Override
	public void youCanceledBeManager(BaseRoomResponse baseRoomMessage)
	{
		
	}
	
	@Override
	public void kickYouOut(BaseRoomResponse baseRoomMessage) {
		
	}
	
	/**
	 * The base class never reports loading; subclasses can override this.
	 */
	public boolean isLoading() {
		return false;
	}
	
	@Override
	public void youBeAManager(BaseRoomResponse baseRoomMessage) {
		
	}
	
	@Override
	public void viewerSendGift(PushSendGift pushSendGift) {
		view.viewerSendGift(pushSendGift);
	}
	
	@Override
	public void giftChange(PushGiftChange pushGiftChange) {
		if (hasSuccessJoinRoom()) {
			view.giftChange(pushGiftChange);
			// Guard values are copied into the stored room so later reads match the latest push.
			mRespJoinRoom.room.guard = pushGiftChange.guard;
			mRespJoinRoom.room.monGuard = pushGiftChange.monGuard;
			mRespJoinRoom.room.weekGuard = pushGiftChange.weekGuard;

			if(pushGiftChange.act != null) {
				LogUtils.debug("chenhj, gift -> " + pushGiftChange.act.processcode + " - " + pushGiftChange.act.total + " - " + pushGiftChange.act.num + " - " + pushGiftChange.act.complete);
				view.updateActivityProgress(pushGiftChange.act.processcode, pushGiftChange.act.total, pushGiftChange.act.num, pushGiftChange.act.complete);
			}
		}
	}
	
	@Override
	public void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver observer, PushSomeoneEnterRoom someOneEnterRoom) {
		// The count is updated only after a join, but the view is told of every entry, including
		// those forwarded by the default observer.
		if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
			mRespJoinRoom.room.num = someOneEnterRoom.num;
		}
		
		view.viewerComing(someOneEnterRoom);
	}
	
	@Override
	public void roomMessage(TextRoomMessage textMessage) {
		view.receiveChatMessage(textMessage, false);
	}
	
	@Override
	public void someoneExitRoom(PushSomeOneExitRoom someOneExitRoom) {
		if (hasSuccessJoinRoom()) {
			// Exits before a successful join are ignored entirely.
			mRespJoinRoom.room.num = someOneExitRoom.num;
			view.viewerExit(someOneExitRoom);
		}
	}
	
	@Override
	public void requestRoomInfoAndShowNameCard(int uid, final boolean isPostures) {
		// The loading dialog closes on both outcomes; the manager level is computed when the
		// response arrives, so it reflects liveControl at that moment.
		view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext()), DialogID.LOADING);
		Subscription roomUserInfo = HttpUtils.getRoomUserInfo(getRoomId(), uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomUserInfo>() {
			@Override
			public void onSuccess(RespRoomUserInfo userInfo) {
				view.cancelDialog(DialogID.LOADING);
				view.showRoomUserInformationCard(userInfo, view, model.isAnchor(), model.getRoomId(), roomMangerLevel(), isPostures);
			}
			
			@Override
			public void onFailed(Throwable e) {
				super.onFailed(e);
				view.cancelDialog(DialogID.LOADING);
			}
		});
		manage.add(roomUserInfo);
	}
	
	@Override
	public void roomTips(HandlerRoomBusiness.RoomImObserver observer, TipsMsg tipsMessage) {
		view.receiveTipsMsg(tipsMessage, false);
	}
	
	@Override
	public void heatChange(HeatRank heatRank) {
		if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
			mRespJoinRoom.room.hotResult = heatRank;
		}
		view.heatChange(heatRank);
	}
	
	@Override
	public void reEnterRoom(String roomKey) {
		// Repeats the join with a new room key but does not register the socket or observer again;
		// success and failure use the same handlers as joinRoom.
		Subscription reJoinRoomSub = model.reJoinRoom(roomKey).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespJoinRoom>() {
			@Override
			public void onSuccess(RespJoinRoom bean) {
				if(bean.httpRequestSuccess()) {
					JoinRoomSuccess(bean);
				} else {
					joinRoomFail(false, bean);
				}
			}

			@Override
			public void onFailed(Throwable e) {
				super.onFailed(e);
				joinRoomFail(true, null);
			}
		});
		manage.add(reJoinRoomSub);
	}
	
	@Override
	public boolean isPrivateLive() {
		// A live type of 1 is treated as a private live.
		return model.getmLiveType() == 1;
	}
	
	/**
	 * Supplied by subclasses; used for socket registration, the join, the rejoin path's callers
	 * and the leave request.
	 */
	public abstract String getRoomKey();

	///////////////////////////////////////////////////////////////////Fragment 以及 Activity 事件传达接口///////////////////////////////////////////////////////////

	public void resetOnNewIntent() {
		view.resetOnNewIntent();
	}

	public void onHiddenChanged(boolean hidden) {
		// Dialogs and the surface animation are enabled while the screen is visible, so the hidden
		// flag is inverted.
		view.setAllDialogsState(!hidden);
		view.showWorldSurfaceViewAnimation(!hidden);
	}
	
	public void networkChange(NetworkEvent event) {
		LogUtils.debug("chenhj, NetworkEvent -> receiveEvent" + event.networkType);
		// Network type 2 triggers the same mobile-data tip that initLocalTips shows.
		if (event.networkType == 2) {
			view.receiveTipsMsg(TipsMsg.getNetworkGPRSTips(isAnchor()), true);
		}
	}

	/**
	 * Public entry for showing the end view; unlike endLive it neither sets isExitRoom nor fills
	 * in the join data.
	 */
	public void makeEndLive(EndLive endLive, boolean execExitRoom) {
		if(endLive == null) {
			endLive = new EndLive();
		}
		endLive.loadingbitmap = model.getLoadingBitmap();

		LogUtils.debug("chenhj, makeEndLive ->" + endLive);
		endLiveRealActs(endLive, execExitRoom);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static state even when exitRoom(true) never ran.
		sLiveState= 0;
	}

	protected void setFollow(FollowEvent e)
	{
		// Follow events before a join are dropped; any state other than the two listed leaves
		// liked unchanged.
		if(mRespJoinRoom == null || mRespJoinRoom.room == null)
			return;

		if(e.state == FollowEvent.STATE_FOLLOWED)
		{
			mRespJoinRoom.room.liked = true;
		}
		else if (e.state == FollowEvent.STATE_NON_FOLLOW)
		{
			mRespJoinRoom.room.liked = false;
		}
	}

}
