/*
 * Presents a live room to a viewer: it joins and leaves rooms as the vertical pager slides, drives
 * the shared PlayerManager on the display surface, and reacts to player callbacks, room messages
 * and bus events. A join resets the per-room flags and starts playback at once from a URL in the
 * local room list, if one is there. It then fetches the play URL from the server and starts
 * playback, switches URL or shows an error, depending on what is already playing and on the room's
 * livestate. onPlayerError reads the flags that this request callback and the network event set,
 * and decides whether to ignore an error, retry or show a dialog. resetOnNewIntent clears those
 * flags before the next join, and exitRoomActions uses the timer and player set up by a prior
 * join.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.eventbus.CallComingEvent;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespRoomPlayUrl;
import com.ixnetor.community.helper.RoomImSender;
import com.ixnetor.community.helper.live.player.IPlayer;
import com.ixnetor.community.helper.live.player.PlayerManager;
import com.ixnetor.community.helper.live.room.RoomSlideHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

public class ViewerPresentImpl extends ViewerContract.ViewerPresent<ViewerContract.ViewerModel, ViewerContract.ViewerView>
		implements IPlayer.PlayerStateListener, RoomVerticalPagerAdapter.VerticalPageSelectedListener {
	/**
	 * -1 until the first reconnect; onPlayerReConnect measures the gap since this time.
	 */
	private long mLastReconnectTime = -1;
	/**
	 * Makes JoinRoomSuccess stop the player only once per room when livestate is 1.
	 */
	private boolean mIsPlayerStopped = false;
	/**
	 * Set by every network event and consumed by the next qualifying player error, which restarts
	 * playback instead of showing the error dialog.
	 */
	private boolean mChangeNetMode = false;
	/**
	 * Reconnects since the last join, reset or successful playback.
	 */
	private int mReconnectTimes = 0;
	/**
	 * True from JoinRoomSuccess until the next join, exit or reset; selects loading state 3 rather
	 * than 0.
	 */
	private boolean mJoinRoomSuccessful = false;
	/**
	 * A new timer is made on each join to unlock paging after 3 seconds; exitRoomActions cancels
	 * it.
	 */
	private Timer mTimer;

	/**
	 * Lets only the first end-live per room be shown, whether it comes from the URL request, a
	 * failed join or a room message.
	 */
	private boolean mHasShownEndLive = false;
	/**
	 * Set when switching to a different server URL, so the single player error that follows is
	 * swallowed.
	 */
	private boolean mSwitchUrlError = false;
	/**
	 * Set when the player fails before the server URL has arrived; the URL callback then shows the
	 * deferred error dialog.
	 */
	private boolean mFirstPlayError = false;
	private boolean mGetUrlFromNet = false;

	/**
	 * hasExitedRoom returns its negation, so a second slide exit is skipped.
	 */
	private boolean mHasJoinedRoom = false;
	/**
	 * The leave flag of the last exit, passed back to joinRoom on the next slide join.
	 */
	private boolean mIsExecExitTrue = false;

	private PlayerManager playerManager;
	private String playUrl;
	/**
	 * Previous pager position, passed with the new one to setOnLoadingBitmap and updated on each
	 * page selection.
	 */
	private int prePos = 20000;

	/**
	 * Exits only while joined, because exitRoomActions would otherwise release the player twice.
	 */
	public void slideExitRoom() {
		if (!hasExitedRoom()) {
			exitRoom(false);
		}
	}

	public void slideJoinRoom() {
		joinRoom(mIsExecExitTrue);
	}

	@Override
	public void joinRoom(boolean isExecLeave) {
		super.joinRoom(isExecLeave);
		LogUtils.debug("viewerlog, viewer -> joinRoom : " + isExecLeave);
		if (!view.isAddedDisplayView()) {
			view.addDisplayView();
		}
		joinRoomActions();
	}

	@Override
	public void exitRoom(boolean isExecLeave) {
		super.exitRoom(isExecLeave);
		LogUtils.debug("viewerlog, viewer -> exitRoom : " + isExecLeave);
		mIsExecExitTrue = isExecLeave;
		exitRoomActions();
	}

	/**
	 * Order matters: flags are reset first, then the timer and player are set up, local playback
	 * starts, and finally the server URL request is issued.
	 */
	private void joinRoomActions() {
		mReconnectTimes = 0;
		mJoinRoomSuccessful = false;
		mHasJoinedRoom = true;
		initLocalAnchorMsg();
		mTimer = new Timer();
		mTimer.schedule(new SetScrollableTask(), 3 * 1000);

		playerManager = PlayerManager.getManager();
		// Registers this presenter as the player state listener, so the onPlayer* callbacks below
		// come from this session.
		playerManager.enter(((SurfaceView) view.getDisplayView()), this);
		view.showLoadingViewState(0, view.getLoadingBitmap(model.getLoadingBitmap()));

		// 对topic观众左右滑动瞬间进入直播间，使用加载的图片和计算出来的url来开启直播
		List<RoomLiveEntity> roomList = model.getRoomList();
		if (roomList != null) {
			// Starts with the list entry at the model's current position, so the local URL plays
			// before the server replies.
			playUrl = roomList.get(model.getLivePositionInList()).getPublishUrl();
			if (!TextUtils.isEmpty(playUrl)) {
				playerManager.start(playUrl);
				LogUtils.debug("viewerlog, instant url");
			}
		}

		Subscription playUrlSub = HttpUtils.getRoomPlayUrl(getRoomId(), model.getmLiveType(), getRoomKey())
				.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomPlayUrl>() {
					@Override
					public void onSuccess(RespRoomPlayUrl result) {
						// For code -20036, builds an EndLive from the response fields and shows
						// it, unless one was already shown for this room.
						if (result.code == -20036) {
							if (!mHasShownEndLive) {
								EndLive endLive = new EndLive();
								endLive.looknum = result.getLooknum();
								endLive.liked = result.isLiked();
								endLive.nickname = result.getNickname();
								endLive.face = result.getFace();
								endLive.roomId = getRoomId();
								endLive.cause = result.getCause();
								endLive.msg = result.msg;
								makeEndLive(endLive, true);
							}
						} else if (result.httpRequestSuccess()) {
							// Marks that the server URL arrived, which onPlayerError uses to tell
							// an early failure from a later one.
							mGetUrlFromNet = true;
							if (TextUtils.isEmpty(playUrl)) {
								// With no local URL, starts the server URL unless the joined room
								// reports livestate 1.
								if (mRespJoinRoom == null || mRespJoinRoom.room == null || mRespJoinRoom.room.livestate != 1) {
									playerManager.start(result.getUrl());
								}
							} else if (!playUrl.equals(result.getUrl())) {
								// A differing URL is switched only if something is already
								// playing; the flag is set so the error from this stop and start
								// is ignored once.
								if (playerManager.isPlaying()) {// 如果已经开播，先停止，再开始
									playerManager.stop();
									mSwitchUrlError = true;
									playerManager.start(result.getUrl());
								}
							} else if (mFirstPlayError && (mRespJoinRoom == null || mRespJoinRoom.room == null || mRespJoinRoom.room.livestate != 1)) {
								// Same URL, but playback failed before this reply: shows the error
								// dialog that onPlayerError deferred.
								showErrorDialog();
							}
							// Overwritten on every success, so later restarts (resume, retry,
							// state 0) use the server URL.
							playUrl = result.getUrl();
						} else {
							// Any other failure offers to leave the room with the server message.
							view.showExitRoomDialog(result.msg);
						}
					}
				});
		// Keeps the request subscription in the presenter's manage collection.
		manage.add(playUrlSub);
	}

	private void exitRoomActions() {
		// Clears the join flags and the URL, stops the pending scroll task and releases the
		// player.
		mJoinRoomSuccessful = false;
		mHasJoinedRoom = false;
		playUrl = null;
		mTimer.cancel();
		playerManager.exitRoom();
	}

	@Override
	public void JoinRoomSuccess(RespJoinRoom bean) {
		super.JoinRoomSuccess(bean);
		mJoinRoomSuccessful = true;
		// With livestate 1, unlocks paging, informs the view and stops the player once.
		if (bean.room.livestate == 1) {
			if (model.canListScroll() && !view.isKeyboardShow()) {
				view.setPagerScrollable(true);
			}
			view.anchorStateChange(bean.room.livestate);
			if (!mIsPlayerStopped) {
				playerManager.stop();
				mIsPlayerStopped = true;
			}
		}
	}

	/**
	 * State 1 stops the player and 0 restarts it with playUrl; any other value only updates the
	 * view.
	 */
	private void checkAnchorState(int state) {
		view.anchorStateChange(state);
		if (state == 1) {
			playerManager.stop();
		}
		if (state == 0) {
			playerManager.start(playUrl);
		}
	}

	@Override
	public String getRoomKey() {
		return model.getRoomKey();
	}

	@Override
	public void liveStateChange(LiveStateChange liveStateChange) {
		if (hasSuccessJoinRoom()) {
			// Writes the new state into the join response, so onPlayerError and the URL callback
			// see it.
			mRespJoinRoom.room.livestate = liveStateChange.state;
			checkAnchorState(liveStateChange.state);
		}
	}

	@Override
	public void like() {
		RoomImSender.sendLike(getRoomId());
	}

	@Override
	public void youBeAManager(BaseRoomResponse baseRoomResponse) {// 我被设置为管理员
		super.youBeAManager(baseRoomResponse);
		if (hasSuccessJoinRoom()) {
			mRespJoinRoom.room.liveControl = true;
			view.receiveTipsMsg(TipsMsg.buildNormalTips(baseRoomResponse.msg), false);
		}
	}

	@Override
	public void youCanceledBeManager(BaseRoomResponse baseRoomResponse) {
		if (hasSuccessJoinRoom()) {
			mRespJoinRoom.room.liveControl = false;
			view.receiveTipsMsg(TipsMsg.buildNormalTips(baseRoomResponse.msg), false);
		}
	}

	@Override
	public void kickYouOut(BaseRoomResponse baseRoomMessage) {
		view.showExitRoomDialog(baseRoomMessage.msg);
	}

	@Override
	public boolean isLoading() {
		return false;
	}

	@Override
	public void joinRoomFail(boolean isNetError, RespJoinRoom joinRoom) {
		// A non-network failure either shows the end-live (code -20036) or offers to leave; a
		// network failure offers exit or retry.
		super.joinRoomFail(isNetError, joinRoom);
		if (!isNetError) {
			if (joinRoom.code == -20036) {
				if (!mHasShownEndLive) {
					makeEndLive(joinRoom.result.transToEndLive(getRoomId()), true);// 出错 也是要弹出
				}
			} else {
				view.showExitRoomDialog(joinRoom.msg);
			}
		} else {
			if (view != null && view.getContext() != null) {
				view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(), ResourceUtils.getString(R.string.play_vedio_streaming_error), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view.cancelDialog(DialogID.LIVE_NETWORD_ERROR_EXIT);
						view.finish();
						exitRoom();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						view.cancelDialog(DialogID.LIVE_NETWORD_ERROR_EXIT);
						// Retry clears the view and flags, leaves, then joins again, in that
						// order.
						view.reset();// 重连
						resetOnNewIntent();
						exitRoom();
						JoinRoom();
					}
				}), DialogID.LIVE_NETWORD_ERROR_EXIT);
			}
		}
	}

	@Subscribe
	public void onEventMainThread(BroadcastBean broadcastBean) {// 全服广播
		view.showGlobalAnimation(broadcastBean);
	}

	@Override
	public void firstFrameTime(long receiveTime, boolean suc) {
	}

	@Override
	public void onPlayerLoading() {
		LogUtils.debug("QiniuPlayer: onPlayerLoading -> " + mReconnectTimes);
		// Loading state 3 once the join succeeded, 0 before it.
		if (mJoinRoomSuccessful) {
			view.showLoadingViewState(3, view.getLoadingBitmap(model.getLoadingBitmap()));
		} else {
			view.showLoadingViewState(0, view.getLoadingBitmap(model.getLoadingBitmap()));
		}
	}

	@Override
	public void onPlayerPlaying() {
		LogUtils.debug("QiniuPlayer: onPlayerPlaying -> " + mReconnectTimes);
		// A successful start resets the reconnect count, unlocks paging, shows state 1 and the
		// time-stamp logo.
		mReconnectTimes = 0;
		if (model.canListScroll() && !view.isKeyboardShow()) {
			view.setPagerScrollable(true);
		}
		view.showLoadingViewState(1, view.getLoadingBitmap(model.getLoadingBitmap()));
		view.setTimeStampLogoVisibility(View.VISIBLE);
	}

	@Override
	public void onPlayerError(String error, int state) {
		LogUtils.debug("QiniuPlayer:" + error + " code -> " + state);
		// Example: after a URL switch, the first error clears mSwitchUrlError and returns; a
		// second error goes through the checks below.
		if (mSwitchUrlError) {
			mSwitchUrlError = false;
			return;
		} else {
			if (!mGetUrlFromNet) {// 一开始获取url 就失败，弹出开播错误的Dialog
				mFirstPlayError = true;
			} else {
				// Errors while livestate is 1 are ignored; otherwise a pending network change
				// restarts playback once, and any other error shows the dialog while still joined.
				if (mRespJoinRoom == null || mRespJoinRoom.room == null || mRespJoinRoom.room.livestate != 1) {
					if (mChangeNetMode) {
						mChangeNetMode = false;
						// 网络切换后重新开始播放
						playerManager.stop();
						playerManager.start(playUrl);
					} else if (!hasExitedRoom()) {
						showErrorDialog();
					}
				}
			}

		}
	}

	private void showErrorDialog() {
		// The exit button only closes the dialog and finishes the view; retry restarts playUrl.
		view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(), ResourceUtils.getString(R.string.play_vedio_streaming_error), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.cancelDialog(DialogID.LIVE_NETWORD_ERROR_EXIT);
				view.finish();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 开播一直不成功，用户点击重连，通过stop->start保证重连成功
				playerManager.stop();
				playerManager.start(playUrl);
				view.cancelDialog(DialogID.LIVE_NETWORD_ERROR_EXIT);
			}
		}), DialogID.LIVE_NETWORD_ERROR_EXIT);
	}

	@Override
	public void onPlayerReConnect() {
		LogUtils.debug("QiniuPlayer:onPlayerReConnect");
		mReconnectTimes++;
		long currentTime = System.currentTimeMillis();
		// 重连次数超过5次且与上次重连间隔不足20s时提示网络不稳定
		if (mReconnectTimes > 5 && currentTime - mLastReconnectTime < 20 * 1000) {
			YzToastUtils.show(R.string.live_network_unstable);
		}
		mLastReconnectTime = currentTime;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Null until the first join, so pause and resume are skipped before then.
		if (playerManager != null) {
			playerManager.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (playerManager != null) {
			playerManager.onResume();
			// 当观众从后台切入时，只要此时playerManager 在stop 状态，都需要重新触发直播。
			if (!playerManager.isPlaying() && !TextUtils.isEmpty(playUrl)) {
				playerManager.start(playUrl);
			}
		}
	}

	@Override
	public void onVerticalPageSelected(int position) {
		LogUtils.debug("viewerlog, VerticalViewPager -> onVerticalPageSelected:" + position + " ListPos:" + model.getLivePositionInList());
		// Leaves the old room and clears flags and view before the slide helper moves to the new
		// position.
		view.setPagerScrollable(false);// 在enter 和exit 成功前禁止调整position 来显示不同的主播
		slideExitRoom();
		resetOnNewIntent();
		view.reset();
		RoomSlideHelper.getInstance().onPageSelected(position);
		view.setOnLoadingBitmap(prePos, position);// 在滑动过程中即时显示图片
		prePos = position;
	}

	@Override
	public void onVerticalPageSelectedIDLE(int position) {
		LogUtils.debug("viewerlog, VerticalViewPager -> onVerticalPageSelectedIDLE:" + position + " ListPos:" + model.getLivePositionInList());
		// Preloads neighbour avatars when the list scrolls, otherwise keeps paging locked, then
		// joins the room at the settled page.
		if (model.canListScroll()) {
			view.preloadOffscreenAnchorAvatar(model.getPreAnchorFaceUrl(), model.getNextAnchorFaceUrl());
		} else {
			view.setPagerScrollable(false);
		}
		slideJoinRoom();
	}

	@Override
	public void resetOnNewIntent() {
		// Leaves mHasJoinedRoom, the timer and mIsExecExitTrue alone; exitRoom manages those.
		mLastReconnectTime = -1;
		mIsPlayerStopped = false;
		mChangeNetMode = false;
		mReconnectTimes = 0;
		mJoinRoomSuccessful = false;
		mHasShownEndLive = false;
		playUrl = null;
		mSwitchUrlError = false;
		mFirstPlayError = false;
		mGetUrlFromNet = false;
		super.resetOnNewIntent();
	}

	private void initLocalAnchorMsg() {
		if (model.getRoomEntity() != null) {
			view.initLocalAnchorMsg(model.getRoomEntity());
		}
	}

	@Override
	public void makeEndLive(EndLive endLive, boolean isExecLeave) {
		// Unlocks paging so the viewer can slide away from the ended room.
		if (model.canListScroll() && !view.isKeyboardShow()) {
			view.setPagerScrollable(true);
		}
		super.makeEndLive(endLive, isExecLeave);
	}

	@Override
	public boolean hasExitedRoom() {
		return !mHasJoinedRoom;
	}

	@Override
	protected void endLiveRealActs(EndLive endLive, boolean isExecLeave) {
		if (!mHasShownEndLive) {// 下播和踢出消息同时存在时需要处理，取最先来的一个
			mHasShownEndLive = true;
			super.endLiveRealActs(endLive, isExecLeave);
			// With a scrolling list, also removes the ended anchor from the slide list.
			if (model.canListScroll()) {
				RoomSlideHelper.getInstance().deleteEndLiveAnchor();
			}
		}
	}

	@Subscribe
	public void onEventNetworkEvent(NetworkEvent event) {
		networkChange(event);
		// Marks the change after networkChange, so the next player error restarts playback.
		mChangeNetMode = true;
	}

	@Subscribe
	public void onCallComingEvent(CallComingEvent event) {
		// Type 0 mutes, 1 unmutes, 2 finishes the view; other types are ignored.
		switch (event.type) {
		case 0:
			playerManager.setMute(true);
			break;
		case 1:
			playerManager.setMute(false);
			break;
		case 2:
			view.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtils.debug("viewerlog, onHiddenChanged -> " + hidden);
		// joinRoom adds the display view back later through isAddedDisplayView.
		if (hidden && !mHasJoinedRoom) {// 退出和尚未进入完成之间的间隙
			LogUtils.debug("viewerlog, onHiddenChanged -> removeDisplayView");
			view.removeDisplayView();
		}
	}

	@Override
	public void withFinish() {
		playerManager.withFragFinish();
	}

	@Override
	public void close(boolean click) {
		// Once the room has been exited, always passes false whatever the click.
		if (hasExitedRoom()) {
			super.close(false);
		} else {
			super.close(click);
		}
	}

	@Subscribe
	public void onFollowEvent(FollowEvent e) {
		setFollow(e);
	}

	/**
	 * Scheduled once per join, 3 seconds after it; it unlocks paging under the same conditions as
	 * onPlayerPlaying, even if playback hasn't started.
	 */
	private class SetScrollableTask extends TimerTask {
		@Override
		public void run() {
			if (model.canListScroll() && !view.isKeyboardShow()) {
				view.setPagerScrollable(true);
			}
		}
	}

}
