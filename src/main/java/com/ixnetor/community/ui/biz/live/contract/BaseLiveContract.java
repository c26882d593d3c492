/*
 * Declares the model, presenter and view contracts that the anchor side and the viewer side of a
 * live room share, nested in one interface. The presenter is generic over a model and a view that
 * satisfy the two nested interfaces, so a subclass can fix concrete types and keep these methods.
 * Network actions return ObservableWrapper values for the caller to subscribe to, while room
 * events such as gifts, entries, exits and tips reach the view through their own callbacks. Some
 * operations appear on more than one layer, such as isAnchor, getRoomId and joinRoomSuccess.
 */
package com.ixnetor.community.ui.biz.live.contract;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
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
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;

import java.util.List;

public interface BaseLiveContract {
	/**
	 * Room data contract. JoinRoom and reJoinRoom are keyed by room key and return an observable
	 * of the join response. joinRoomSuccess accepts that response, and getJoinRoomResult returns
	 * one.
	 */
	interface BaseLiveModel extends BaseModel {
		ObservableWrapper<RespJoinRoom> JoinRoom(String roomkey);

		ObservableWrapper<RespJoinRoom> reJoinRoom(String roomkey);

		/**
		 * page_size is passed through as given, and the contract sets no range for it.
		 */
		ObservableWrapper<RespRoomAllViewer> getAllOnlineViewer(int page_size);

		Bitmap getLoadingBitmap();

		int getmLiveType();

		RespJoinRoom getJoinRoomResult();

		int getRoomId();

		void joinRoomSuccess(RespJoinRoom body);

		boolean isAnchor();
	}

	/**
	 * Presenter contract bound to a model type T and a view type K. BaseLiveFragment builds a
	 * BaseLivePresentImpl and calls setMV on it with the model and view it created.
	 */
	abstract class BaseLivePresent<T extends BaseLiveModel, K extends BaseLiveView> extends BasePresenter<T, K> {
		/*退出房间*/
		public abstract void exitRoom();

		public abstract void switchCamera();

		public abstract void sendText(String msg, int type);

		/**
		 * Takes a page number, whereas the model's getAllOnlineViewer takes a page size.
		 */
		public abstract void fillViewerList(int page);

		public abstract boolean isBeautyFilterOn();

		public abstract boolean canSendDanmu();

		/**
		 * Takes the wanted flash state and returns a boolean result, separate from the
		 * isFlashLightOn query.
		 */
		public abstract boolean setFlashLight(boolean isFlashLightOn);

		public abstract boolean isFlashLightOn();

		public abstract boolean isPrivateLive();

		public abstract boolean hasSuccessJoinRoom();

		public abstract boolean isAnchor();

		/**
		 * 显示管理的popwindow
		 */
		public abstract void showManagerPopupWindow(RespRoomUserInfo roomUserInfo, int type);

		public abstract void share(RespUserConfig config, int platform);

		public abstract void like();

		/**
		 * gag, kickOutUser and setBeManager each take a user id and return an observable of the
		 * generic BaseBean response. Subscribing and handling the result are left to the caller.
		 */
		public abstract ObservableWrapper<BaseBean> gag(int chatuid);

		public abstract ObservableWrapper<BaseBean> kickOutUser(int chatUid);

		public abstract int getRoomId();

		public abstract ObservableWrapper<BaseBean> setBeManager(int uid);

		/**
		 * 查询用户信息并显示名片
		 */
		public abstract void requestRoomInfoAndShowNameCard(int uid, boolean isVisitor);

		/**
		 * 关闭直播间
		 */
		public abstract void close(boolean forceClose);

	}

	/**
	 * 主播端和观众端共用的直播间View接口
	 */
	interface BaseLiveView extends BaseView {
		/**
		 * Each callback below receives a pushed or fetched payload for the view to render. The
		 * view interface declares no threading rule for them.
		 */
		void heatChange(HeatRank body);

		void fillOnlineMember(List<RoomUser> body);

		void viewerExit(PushSomeOneExitRoom body);

		void viewerComing(PushSomeoneEnterRoom body);

		void onKeyboardChange(boolean isKeyboardShow);

		void dismissAllDialogsIfExist();

		View getEndLiveView(EndLive it);

		void onJoinRoom();

		void initRoomActivity();

		/**
		 * isSelf tells the view whether the chat message came from the current user.
		 */
		void receiveChatMessage(TextRoomMessage chat, boolean isSelf);

		/**
		 * @param currentUserExitLive 是否是当前用户被拉黑，或者被踢出房间
		 */
		void receiveTipsMsg(TipsMsg tipsMsg, boolean currentUserExitLive);

		/**
		 * Takes type first and the user info second, the reverse of the presenter method with the
		 * same name.
		 */
		void showManagerPopupWindow(int type, RespRoomUserInfo bean);

		void changeRecommendLiveState(int anchorId, int livingState, String vdoId);

		void onExitRoom();

		void setViewMode(int b);

		/**
		 * 设置rootView
		 */
		void setLiveRootView(ViewGroup vLiveRoot);

		ViewGroup getLiveRootView();

		View getDisplayView();

		/**
		 * 所有Dialog的状态改变
		 */
		void setAllDialogsState(boolean b);

		/**
		 * 隐藏键盘
		 */
		void hideKeyboard();

		/**
		 * 设置是否显示世界频道
		 */
		void showWorldSurfaceViewAnimation(boolean isShow);

		void giftChange(PushGiftChange mPushGiftChange);

		void viewerSendGift(PushSendGift mPushSendGift);

		/**
		 * Returns a BaseView, which the fragments in this code use to start other fragments.
		 */
		BaseView getBaseViewImplByFragment();

		void updateActivityProgress(int sendGiftNum, int enableGiftIconType, int hasGiftTotalNum, int agvProgress);

		void joinRoomSuccess(RespJoinRoom entity);

		void resetOnNewIntent();

		void showLikedPop(int likeCount);

		void goRoomManagerSetting();

		/**
		 * 显示座驾进场
		 */
		void showZuojiaEnter(PushZuojiaEnter body, boolean isSelf);

		/**
		 * 显示移出房间的dialog
		 */
		void showRemoveUserFromRoomDialog(RespRoomUserInfo bean);

		/**
		 * 显示用户名片
		 */
		public abstract void showRoomUserInformationCard(RespRoomUserInfo bean, BaseLiveView baseView, boolean followVisible, int detailVisible, int vreportVisible, boolean isAnchor);

		void setFollowed(boolean followed);

		void close();

		/**
		 * Returns a boxed Boolean. A caller that unboxes it into a boolean relies on the
		 * implementation never returning null.
		 */
		Boolean isKeyboardShow();

		void keyboardHide();

		void setAddFriendGiftDialog(Dialog mTempDialog);

	}
}
