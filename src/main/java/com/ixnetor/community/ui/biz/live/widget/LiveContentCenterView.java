/*
 * Hosts the live-room chat list, the family-member side list with its red-flower button and
 * recommended-anchor card, the mount entrance view, the room activity entry and a countdown view.
 * init() inflates the layout, binds the children and builds two 300 ms animators that slide the
 * family list in and out. FamilyMemberHelper, a shared singleton, holds the family state (has
 * family, has recommended anchor, list opened), and most show/hide choices read those flags. Room
 * data, presenter and host view (respJoinRoom, model, present, view) are inherited; click handling
 * for the red flower, the recommend card and list items all ends in familyAnchorClickActs.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.FamilyMemberHelper;
import com.ixnetor.community.ui.biz.live.adapter.FamilyAdapter;
import com.ixnetor.community.ui.biz.live.adapter.LiveChatRecyclerAdapter;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.widget.ZuojiaEnterView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 聊天列表、家族房间View
 */
public class LiveContentCenterView extends BaseCustomView implements View.OnClickListener {
	public YzLiveChatRecyclerView live_chat_recyclerview;
	private LiveChatRecyclerAdapter chatAdapter;
	private FamilyAdapter familyAdapter;
	private ListView recycler_family_member;
	public YzImageView yiv_open_family;//红花按钮
	public FamilyMemberView view_family_recommend;//推荐主播
	private RoomActiveView room_active_view;
	private ZuojiaEnterView view_zuojia_enter;//坐骑进场
	private LiveCountdownView live_countdown_view;//倒计时
	private ObjectAnimator translationOpen;//家族列表 打开动画
	private ObjectAnimator translationClose;//家族列表 关闭动画
	private FamilyMemberHelper familyMemberHelper;//家族数据帮助类

	public LiveContentCenterView ( @NonNull Context context ) {
		super(context);
	}

	public LiveContentCenterView ( @NonNull Context context, @Nullable AttributeSet attrs ) {
		super(context, attrs);
	}

	@Override
	protected void initView () {
		init();
	}

	@Override
	protected void onLayout ( boolean changed, int left, int top, int right, int bottom ) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Runs from initView; adapters and animators are created here, so every later method assumes
	 * it has already run.
	 */
	private void init () {
		familyMemberHelper = FamilyMemberHelper.getInstance();
		LayoutInflater.from(getContext()).inflate(R.layout.view_live_panel_center, this);
		view_zuojia_enter = findChildViewById(R.id.view_zuojia_enter);
		room_active_view = findChildViewById(R.id.room_active_view);

		recycler_family_member = findChildViewById(R.id.recycler_family_member);

		yiv_open_family = findChildViewById(R.id.yiv_open_family);
		view_family_recommend = findChildViewById(R.id.view_family_recommend);

		live_chat_recyclerview = findChildViewById(R.id.live_chat_recyclerview);
		chatAdapter = new LiveChatRecyclerAdapter(present, live_chat_recyclerview);
		LinearLayoutManager chatLinearManager = new LinearLayoutManager(getContext());
		// Stacking from the end keeps the newest chat messages at the bottom.
		chatLinearManager.setStackFromEnd(true);
		// With no item animator, newly added chat rows appear without change animations.
		live_chat_recyclerview.setItemAnimator(null);
		chatLinearManager.setOrientation(LinearLayoutManager.VERTICAL);
		live_chat_recyclerview.setLayoutManager(chatLinearManager);
		live_chat_recyclerview.setAdapter(chatAdapter);

		view_family_recommend.setPresenter(present);
		live_countdown_view = findChildViewById(R.id.live_countdown_view);

		familyAdapter = new FamilyAdapter(getContext());
		recycler_family_member.setAdapter(familyAdapter);

		// The closed offset is 90dp to the right of the open one; for example, with getLeft() at 0
		// and a density of 2, the list slides between translationX 0 and 180px.
		int orignLeft = recycler_family_member.getLeft();
		int closeLeft = orignLeft + DensityUtil.dip2px(getContext(), 90);
		translationOpen = ObjectAnimator.ofFloat(recycler_family_member, "translationX", closeLeft, orignLeft);
		translationOpen.setDuration(300);
		translationOpen.setInterpolator(new LinearInterpolator());

		translationClose = ObjectAnimator.ofFloat(recycler_family_member, "translationX", orignLeft, closeLeft);
		translationClose.setDuration(300);
		translationClose.setInterpolator(new LinearInterpolator());

		// Both animators share one listener, so each callback must itself work out whether the
		// list is opening or closing from the helper's state.
		translationOpen.addListener(familyMemberHelper.getFamilyAnimatoristener(animFinishListener));
		translationClose.addListener(familyMemberHelper.getFamilyAnimatoristener(animFinishListener));

		yiv_open_family.setOnClickListener(this);
		// The recommend card uses the same handling as a family-list item.
		view_family_recommend.setOnClickListener(v -> familyAnchorClickActs(view_family_recommend));
		setClickable(true);
		// Making the whole panel clickable lets taps on the empty video area reach onClick.
		setOnClickListener(this);

		familyAdapter.setItemOnClickListener(new FamliyItemClickListener());
		if (present.isPrivateLive()) {//私密直播的房间活动入口不显示
			room_active_view.setVisibility(GONE);
		}
	}

	/**
	 * Bridges animator events to the panel: the list becomes visible when either animation starts,
	 * and the host view's mode is updated when each one finishes.
	 */
	private FamilyMemberHelper.AnimFinishListener animFinishListener = new FamilyMemberHelper.AnimFinishListener() {
		@Override
		public void onAnimatorStart () {
			recycler_family_member.setVisibility(View.VISIBLE);
			// Only the opening run refreshes the list (passing false); a closing run, where the
			// list is already open, skips the request.
			if (!familyMemberHelper.isFamilyOpened()) {
				familyMemberHelper.getFamilyList( false, yiv_open_family, familyAdapter, recycler_family_member, model.getJoinRoomResult() );
			}
		}

		@Override
		public void onOpenFinish () {
			view.setViewMode(2);
		}

		@Override
		public void onCloseFinish () {
			// Hidden only after the slide-out finishes, so the closing motion stays visible.
			recycler_family_member.setVisibility(View.GONE);
			view.setViewMode(3);
		}
	};

	@Override
	public void joinRoomSuccess ( RespJoinRoom joinRoom ) {
		// initFamilyView reads the inherited respJoinRoom, not the joinRoom argument, so the super
		// call must run first.
		super.joinRoomSuccess(joinRoom);
		chatAdapter.setmEnterRoomResult(joinRoom.room);
		// Family data is loaded only when code is 1 and livingType is anything but 1.
		if (joinRoom.code == 1 && joinRoom.room.livingType != 1) {
			initFamilyView();
		}
	}

	/**
	 * 设置角色
	 *
	 * @param anchorMode -1：主播 1：观众
	 */
	public void setAnchorMode ( int anchorMode ) {
		// Values other than -1 and 1 change nothing.
		switch (anchorMode) {
			case -1:
				view.setViewMode(3);
				yiv_open_family.setVisibility(GONE);
				view_family_recommend.setVisibility(GONE);
				recycler_family_member.setVisibility(View.INVISIBLE);
				live_chat_recyclerview.setAnchorMode(true);
				room_active_view.setAnchorMode(true);
				break;
			case 1:
				// The viewer branch only ever shows views: if the flags are false, the flower and
				// card keep their current visibility.
				if (familyMemberHelper.isHasFamily()) {
					yiv_open_family.setVisibility(VISIBLE);
					if (familyMemberHelper.isHasRecommendAnchor()) {
						view_family_recommend.setVisibility(VISIBLE);
					}
				}
				live_chat_recyclerview.setAnchorMode(false);
				room_active_view.setAnchorMode(false);
				break;
			default:
				break;
		}
	}

	/** 家族捧场王列表 */
	private void initFamilyView () {
		// Resets the helper's state before re-requesting, so data from a previous room does not
		// linger.
		if (familyMemberHelper != null) {
			familyMemberHelper.resetState();
			if (respJoinRoom != null && respJoinRoom.room.hasfamily == 1) {
				familyMemberHelper.getRecommendAnchor(view_family_recommend, respJoinRoom);//推荐主播数据请求更新UI
				familyMemberHelper.getFamilyList(true, yiv_open_family, familyAdapter, recycler_family_member, respJoinRoom);
			}
		}
	}

	/** 聊天列表添加收到的消息 */
	public void receiveChatMessage ( TextRoomMessage textRoomMessage, boolean isFromLocal ) {
		chatAdapter.addChatMsg(textRoomMessage, isFromLocal);
	}

	/**
	 * 观众进入提示
	 *
	 * @param enterRoom PushSomeoneEnterRoom
	 */
	public void addViewerComingNotice ( PushSomeoneEnterRoom enterRoom ) {
		if (enterRoom != null) {
			// When isdisplay is 1, the entry is hidden from the anchor; viewers get every entry
			// notice.
			if (isAnchor()) {//若是主播 过滤隐身观众
				if (enterRoom.user.isdisplay != 1) {
					chatAdapter.addViewComingNotice(enterRoom);
				}
			} else {
				chatAdapter.addViewComingNotice(enterRoom);
			}
		}
	}

	/**
	 * 推荐主播推流、下播回调 改变遮罩状态
	 *
	 * @param live 1：直播 0：下播
	 * @param uid  主播uid
	 */
	public void changeRecommendLiveState ( int live, int uid, String streamUrl ) {
		// Ignores pushes for any uid other than the one on the recommend card.
		if (view_family_recommend != null && view_family_recommend.getUid() == uid) {
			view_family_recommend.changeLiveState(live, streamUrl);
			// The card reappears only when the keyboard is down and the family list is closed; the
			// flag is still set either way, so later display calls can show it.
			if (live == 1) {
				familyMemberHelper.setHasRecommendAnchor(true);
				if (!view.isKeyboardShow() && !familyMemberHelper.isFamilyOpened()) {
					view_family_recommend.setVisibility(VISIBLE);
				}
			} else {
				// Any live value other than 1 is treated as offline.
				familyMemberHelper.setHasRecommendAnchor(false);
				view_family_recommend.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * 派发服务器端消息——活动
	 *
	 * @param processCode
	 * @param total
	 * @param schedule
	 * @param receiveCount
	 */
	public void updateActivityProgress ( int processCode, int total, int schedule, int receiveCount ) {
		// processCode 1 or -1 shows the progress and any other code hides it; the counts are
		// pushed in both cases.
		room_active_view.visibilityProgressActive(processCode == 1
				|| processCode == -1 ? View.VISIBLE : View.GONE);
		room_active_view.setProcess(total, schedule, receiveCount);
	}

	@Override
	public void reset () {
		super.reset();
		// INVISIBLE keeps the layout space, unlike the GONE used elsewhere.
		yiv_open_family.setVisibility(INVISIBLE);
		view_family_recommend.setVisibility(INVISIBLE);
		recycler_family_member.setVisibility(INVISIBLE);
		view_zuojia_enter.clean();
		familyAdapter.reset();
		chatAdapter.reset();
	}

	/**
	 * 坐骑进场
	 *
	 * @param isUpdateInfo 连续进场
	 * @param data
	 */
	public void showZuojiaEnter ( PushZuojiaEnter data, boolean isUpdateInfo ) {
		view_zuojia_enter.showZuojiaEnter(data, model.getJoinRoomResult(), isUpdateInfo);
	}

	public LiveCountdownView getLiveCountdownView () {
		return live_countdown_view;
	}

	/**
	 * 坐骑归位动画，删除坐骑进场不显示坐骑进入动画
	 */
	public void delayShowZuojiaEnter () {
		view_zuojia_enter.delayShowZuojiaEnter(model.getJoinRoomResult());
	}

	/**
	 * 展示消息
	 *
	 * @param msg
	 */
	public void receiveTipsMsg ( TipsMsg msg, boolean isLocalTips ) {
		chatAdapter.addTipsNotice(msg, isLocalTips);
	}


	/** 红花按钮点击回调 */
	@Override
	public void onClick ( View v ) {
		// A tap on the flower opens the list; a tap on the panel itself sends a like, but only for
		// viewers.
		if (v.getId() == R.id.yiv_open_family) {
			openFamilyList();
		} else if (v == this) {
			if (!present.isAnchor()) { //非主播点击视频区域 点赞动画
				present.like();
			}
		}
	}

	public void openFamilyList () {
		// Guards against starting the opening animation twice or reopening a list that is already
		// open.
		if (!familyMemberHelper.isFamilyOpened() && !translationOpen.isRunning()) {
			setFamliyAndRecommendDisplay(false);
			translationOpen.start();
		}
	}

	/** 红花或推荐主播显示逻辑 */
	public void setFamliyAndRecommendDisplay ( boolean display ) {
		// With display false, both views are hidden; with true, each is shown only if its helper
		// flag holds, for example hasFamily true and hasRecommendAnchor false shows only the
		// flower.
		yiv_open_family.setVisibility(display && familyMemberHelper.isHasFamily() ? VISIBLE : INVISIBLE);
		view_family_recommend.setVisibility(display && familyMemberHelper.isHasRecommendAnchor() ? VISIBLE : INVISIBLE);
	}


	public boolean isTouchOutSideFamilyList ( MotionEvent ev ) {
		// True only when the list is open, no closing animation is running, and the raw screen
		// point lies outside the list.
		return familyMemberHelper.isFamilyOpened() && translationClose != null && !translationClose.isRunning() && !familyMemberHelper.isTouchPointInView(recycler_family_member, (int) ev.getRawX(), (int) ev.getRawY());
	}

	/** 关闭列表 */
	public void closeFamilyList () {
		// No guard here: callers decide when closing is allowed, for example by checking
		// isTouchOutSideFamilyList first.
		translationClose.start();
	}

	/**
	 * 延时执行的红花显示逻辑
	 *
	 * @param dispaly 是否显示
	 * @param time    延迟时间
	 */
	public void delayPerformDisplay ( final boolean dispaly, long time ) {
		// Runs on the list's message queue after time milliseconds, using the display value
		// captured when the call was made.
		recycler_family_member.postDelayed(new Runnable() {
			@Override
			public void run () {
				setFamliyAndRecommendDisplay(dispaly);
			}
		}, time);
	}

	/**
	 * 家族以及推荐主播的点击处理逻辑
	 *
	 * @param clickView //点击的View
	 */
	private void familyAnchorClickActs ( FamilyMemberView clickView ) {
		// Fast double taps are dropped, so one tap cannot open a room or dialog twice.
		if (!ClickUtil.isFastDoubleClick()) {
			if (respJoinRoom == null || respJoinRoom.room == null) {
				return;
			}
			// Compares the member's uid with the room id; a match means the member is the anchor
			// of the current room.
			if (clickView.getUid() == respJoinRoom.room.roomId) {//点击的是当前房间主播
				return;
			}
			// An anchor who is already live cannot jump to another room and only gets a toast; a
			// viewer is taken to the member's room.
			if (clickView.isLiving()) {//点击主播正在直播
				if (isAnchor()) {
					YzToastUtils.show(getContext().getString(R.string.anchor_living_click_other));
				} else {//非主播
					BusinessHelper.getInstance().goNormalRoom(view, clickView.getRoomEntity(), null, clickView.getFaceDrawable(), null, 0, false);
				}
			} else {
				// If the offline member is the current user, a confirm dialog offers to start
				// their own stream; confirming closes the dialog, starts streaming and finishes
				// the current view.
				if (AccountInfoUtils.isMe(clickView.getUid())) {
					view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(), ResourceUtils.getString(R.string.tips_sure_to_start_live),
							v -> view.cancelDialog(DialogID.LIVE_FAMILY_ANCHOR_START_LIVE), v -> {
								view.cancelDialog(DialogID.LIVE_FAMILY_ANCHOR_START_LIVE);
								StartStreamFragment.startNormalStreaming(view.getBaseViewImplByFragment());//开启自己的直播
								view.finish();
							}), DialogID.LIVE_FAMILY_ANCHOR_START_LIVE);
				} else {
					if (present != null) {//非本人 展示名片
						present.requestRoomInfoAndShowNameCard(clickView.getUid(), present.isPrivateLive());
					}
				}
			}
		}
	}

	/**
	 * 软键盘显示/隐藏，改变家族列表、红花、推荐主播显示隐藏
	 *
	 * @param keyboardShow 是否显示
	 */
	public void changeOnKeyboard ( boolean keyboardShow ) {
		// Showing the keyboard hides the family list, but hiding the keyboard does not bring the
		// list back.
		if (keyboardShow) {//键盘弹出,家族荣誉展开界面关闭
			recycler_family_member.setVisibility(View.GONE);
		}
		// The activity entry is toggled only when an activity exists, so a room with no activity
		// is never shown one.
		if (room_active_view.isRoomActiveExist()) {//若存在活动
			room_active_view.setVisibility(keyboardShow ? GONE : VISIBLE);//直播界面的活动，键盘出现时需要隐藏
		}
		if (familyMemberHelper != null) {
			if (familyMemberHelper.isHasFamily()) {
				yiv_open_family.setVisibility(keyboardShow ? GONE : VISIBLE);//红花根据键盘显示隐藏
			}
			if (familyMemberHelper.isHasRecommendAnchor()) {
				view_family_recommend.setVisibility(keyboardShow ? GONE : VISIBLE);//推荐主播
			}
		}
	}


	private class FamliyItemClickListener implements FamilyAdapter.ItemOnClickListener {
		@Override
		public void itemOnClick ( View clickView ) {
			// The cast assumes every family-list item view is a FamilyMemberView; any other view
			// type would throw ClassCastException.
			familyAnchorClickActs((FamilyMemberView) clickView);
		}
	}

}
