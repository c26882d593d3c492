/*
 * Builds the top strip of a live room screen and keeps it in step with room events: an anchor
 * panel with a follow button, a horizontal viewer list, a count text with a floating increment
 * label, a heat number view and a broadcast view. joinRoomSuccess fills every child from the room
 * data and installs the scroll listener that asks present.fillViewerList for more viewers;
 * fillOnlineMember appends each page and unlocks the next request. Push events for enter, exit and
 * gift changes update both the widgets and the fields of the held respJoinRoom.room, so dialogs
 * opened later see current values. Clicks open name cards or one of two ranking dialogs, whose
 * references are kept for later show, hide or dismiss calls.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.AnimatorUtils;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.ViewerAdapter;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.HeatDegreeDialogFragment;
import com.ixnetor.community.ui.widget.HPLinearLayoutManager;
import com.ixnetor.community.ui.widget.RoomHomepageBroadcastView;
import com.ixnetor.community.ui.widget.decoration.HorizontalDecoration;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

/**
 * 直播界面顶部
 */
public class LiveContentTopView extends BaseCustomView implements ViewerAdapter.ItemOnClickListener,HeatDegreeDialogFragment.LiveContentTopCallBack{
    public RoomHomepageBroadcastView broadcast_view;
    /**
     * Last float animation started by DelayHandler; it is cancelled when a new increment arrives,
     * so an older float does not keep running over the new one.
     */
    private Animator currentAnimator;
    public RecyclerView recycler_view_viewer;
    private ViewerAdapter viewerAdapter;
    /**
     * Set by fillOnlineMember and cleared by isCanRequest when a page is requested; while it is
     * false, a new page request must wait more than 5000 ms after the previous one.
     */
    private boolean isRequestSucceed;
    private TextView tv_zhai_quan_count;
    private TextView tv_zhai_quan_anim;
    private AnchorFaceView anchor_view;
    private HeatNumView heat_num_view;
    /**
     * Both dialogs stay null until their view is first clicked, and each click replaces the
     * reference, so the state and dismiss methods below act only on the latest one.
     */
    private GuirenDialogFragment mGuirenDialog;
    private HeatDegreeDialogFragment mHeatDialog;
/**
 * Created in init; it delays the start of the increment animation.
 */
private DelayHandler delayHandler;
    public LiveContentTopView(@NonNull Context context) {
        super(context);
    }

    public LiveContentTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        init();
    }

    private void init(){
        // Inflates with this view as the parent, so the lookups below find the children inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_content_top, this);
        anchor_view=(AnchorFaceView)findChildViewById(R.id.anchor_view);
        tv_zhai_quan_count = (TextView) findChildViewById(R.id.tv_zhai_quan_count);
        tv_zhai_quan_anim = (TextView) findChildViewById(R.id.tv_zhai_quan_anim);
        heat_num_view=(HeatNumView)findChildViewById(R.id.heat_num_view);
        broadcast_view = (RoomHomepageBroadcastView) findChildViewById(R.id.broadcast_view);
        recycler_view_viewer = (RecyclerView) findChildViewById(R.id.recycler_view_viewer);
        viewerAdapter = new ViewerAdapter(getContext(), recycler_view_viewer);
        HPLinearLayoutManager linearLayoutManager = new HPLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The list fills from its start, so the first viewers appear at the left edge.
        linearLayoutManager.setStackFromEnd(false);
        recycler_view_viewer.setLayoutManager(linearLayoutManager);
        HorizontalDecoration horizontalDecoration = new HorizontalDecoration(getContext());
        recycler_view_viewer.addItemDecoration(horizontalDecoration);
        recycler_view_viewer.setAdapter(viewerAdapter);
        viewerAdapter.setItemOnClickListener(this);
        anchor_view.setOnClickListener(v -> {
            if (!ClickUtil.isFastDoubleClick()){//不快速连续点击
                // Opens the name card for the room itself; taps that come too fast after the
                // previous one are dropped.
                present.requestRoomInfoAndShowNameCard(getRoomId(),present.isPrivateLive());
            }
        });
        // The anchor gets no follow button, so only viewers get the follow listener.
        if(isAnchor()){
            anchor_view.setFollowButtonVisible(false);
        }else {
            anchor_view.setFollowListener(v->{
                // Before a join has succeeded, respJoinRoom is null and the follow tap does
                // nothing.
                if(respJoinRoom!=null){
                    HttpUtils.followRoom(present.getRoomId()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            if(result.httpRequestSuccess()){
                                setFollowed(true);
                                // Keeps the held room data in step with the hidden button.
                                respJoinRoom.room.liked=true;
                                YzToastUtils.show(R.string.flow_suc);
                            }else {
                                // A failed reply with code -11022 still hides the follow button;
                                // every failed reply also shows its detail in a toast.
                                if(-11022==result.code){
                                    setFollowed(true);
                                }
                                result.toastDetail();
                            }
                        }
                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            YzToastUtils.showNetWorkError();
                        }
                    });
                }
            });
        }
        tv_zhai_quan_count.setOnClickListener(v -> {
            // The room id becomes a string by joining it to "". The cast below needs the object
            // from getBaseViewImplByFragment to be a Fragment, or it throws ClassCastException.
            mGuirenDialog = GuirenDialogFragment.newInstance("" + model.getRoomId(),false,false,view.getBaseViewImplByFragment());
            mGuirenDialog.show(((Fragment)view.getBaseViewImplByFragment()).getChildFragmentManager(), "GuirenDialogFragment");
        });
        heat_num_view.setOnClickListener(v -> {
            // The heat dialog needs respJoinRoom.room, so taps before a join are ignored. Passing
            // this as the callback lets the dialog send new ranks back through updateHeatResult.
            if(respJoinRoom!=null) {
                mHeatDialog = HeatDegreeDialogFragment.newInstance("" + model.getRoomId(), view.getBaseViewImplByFragment(), present, isAnchor(), respJoinRoom.room, LiveContentTopView.this);
                mHeatDialog.show(((Fragment) view.getBaseViewImplByFragment()).getChildFragmentManager(), "HeatDegreeDialogFragment");
            }
        });
        // A Handler made with no arguments is bound to the looper of the thread running init.
        delayHandler=new DelayHandler();
        // Private lives hide the heat view entirely.
        if(present.isPrivateLive()){
            heat_num_view.setVisibility(GONE);
        }
    }

    public void setFollowed(boolean followed){
        anchor_view.setFollowButtonVisible(!followed);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom respJoinRoom) {
        super.joinRoomSuccess(respJoinRoom);
         // For viewers, the follow button is shown only while the room is not yet liked.
         if(!isAnchor()){anchor_view.setFollowButtonVisible(!respJoinRoom.room.liked);}
        anchor_view.setLevel(respJoinRoom.room.level);
        anchor_view.setMasterName(respJoinRoom.room.nickname,respJoinRoom.room.level);
        anchor_view.setAnchorFace(UiTool.getSrcPic(respJoinRoom.room.face));
        anchor_view.setPeopleNumber(respJoinRoom.room.num);
        updateZhaiquanCount(respJoinRoom.room.bonds);
        // updateHeatView applies the rank only when the held respJoinRoom and its room are
        // non-null, so this relies on that field being set before this call.
        updateHeatView(respJoinRoom.room.hotResult);
        viewerAdapter.setRespJoinRoom(respJoinRoom);
        // Paging is installed only after a join. Each call replaces the earlier listener, and the
        // new one starts with a fresh lastRequestTime.
        setOnRecyclerViewScrollListener();
        LogUtils.i("子控件："+getChildCount());
    }

    public void setOnRecyclerViewScrollListener() {
        recycler_view_viewer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, so the first check passes the 5000 ms test.
            private long lastRequestTime = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = ((LinearLayoutManager) recycler_view_viewer.getLayoutManager());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = lm.findLastCompletelyVisibleItemPosition();
                    int itemCount = lm.getItemCount();
                    View v = lm.findViewByPosition(lm.findLastVisibleItemPosition());
                    // A page is asked for only when scrolling stops with the last item fully
                    // visible. For example, with 20 items and position 19 fully shown,
                    // fillViewerList gets 20, the current adapter count.
                    if ((v == null || v.getTop() == 0) && (lastVisibleItem == itemCount - 1) && isCanRequest()) {
                        present.fillViewerList(viewerAdapter.getItemCount());
                    }
                }
            }

            public boolean isCanRequest() {
                boolean request = false;
                // For example, with isRequestSucceed false and the last request at 1000 ms, a
                // check at 4000 ms gives 3000, which is not above 5000, so it is refused; at 7000
                // ms it is granted. Each grant resets both the timer and the flag.
                if (isRequestSucceed || (System.currentTimeMillis() - lastRequestTime > 5000)) {
                    lastRequestTime = System.currentTimeMillis();
                    isRequestSucceed = false;
                    request = true;
                }
                return request;
            }
        });
    }

    /**
     * Shows the given value as the new total and replaces the old text; it adds nothing.
     */
    public void updateZhaiquanCount(int num) {
        String finalNum = String.valueOf(num);
        tv_zhai_quan_count.setText(finalNum);
    }
    public void updateHeatView(HeatRank heatRank){
        // A null rank is ignored. The stored hotResult is what the heat dialog is built from when
        // it is opened later.
        if(heatRank!=null&&respJoinRoom!=null&&respJoinRoom.room!=null){
            respJoinRoom.room.hotResult=heatRank;
            heat_num_view.setRankNumber(heatRank);
        }
    }

    /**
     * 设置宅币增加动画
     */
    public void setZhaiBiIncrement(int num) {
        // Cancelling a running Animator also runs onAnimationEnd, which hides the label, so the
        // cancel must come before the label is made visible again.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        tv_zhai_quan_anim.setText("+" + num);
        tv_zhai_quan_anim.setVisibility(VISIBLE);
        // Clears the offset and fade left by an earlier run.
        ViewCompat.setTranslationY(tv_zhai_quan_anim, 0);
        ViewCompat.setAlpha(tv_zhai_quan_anim, 1);
        // Drops any pending start, so only the latest increment animates: its label holds still
        // for 1000 ms and then floats away.
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.delay(1000);
    }

    /**
     * 直播间有人进入
     */
    public void viewerComing(PushSomeoneEnterRoom pushSomeoneEnterRoom) {
        // The people count always comes from the push, not from adding to the local list, and is
        // copied into the held room data and into any open heat dialog.
        viewerAdapter.viewerAdd(pushSomeoneEnterRoom.user);
        anchor_view.setPeopleNumber(pushSomeoneEnterRoom.num);
        if (respJoinRoom != null && respJoinRoom.room != null) {
            respJoinRoom.room.num = pushSomeoneEnterRoom.num;
        }
        if(mHeatDialog!=null){
            mHeatDialog.updateAnchorCircusNum(pushSomeoneEnterRoom.num);
        }
    }

    /**
     * 填充观众列表数据
     */
    public void fillOnlineMember(List<RoomUser> usersEntity) {
        viewerAdapter.viewerAdd(usersEntity);
        // A page has arrived, so the next scroll to the end may request again at once.
        isRequestSucceed = true;
    }

    public void guirenChange(int uid){

    }

    public void viewViewerExit(PushSomeOneExitRoom leaveRoomResult) {
        // Removes the viewer by uid; the count again comes from the push.
        viewerAdapter.viewerOut(leaveRoomResult.uid);
        anchor_view.setPeopleNumber(leaveRoomResult.num);
        if (respJoinRoom != null && respJoinRoom.room != null) {
            respJoinRoom.room.num = leaveRoomResult.num;
        }
        if(mHeatDialog!=null){
            mHeatDialog.updateAnchorCircusNum(leaveRoomResult.num);
        }
    }

    /**
     * 送礼物时的赠币和贵人变化
     */
    public void giftChange(PushGiftChange pushGiftChange) {
        if (respJoinRoom != null && respJoinRoom.room != null) {
            // Each guard value is compared with the held room data and sent to the adapter only
            // when it changed.
            if (respJoinRoom.room.guard != pushGiftChange.guard) {
                respJoinRoom.room.guard = pushGiftChange.guard;
                viewerAdapter.guardChange(pushGiftChange.guard);
                LogUtils.debug("guardChange, 他的总贵人发生了改变");
            }
            if (respJoinRoom.room.monGuard != pushGiftChange.monGuard) {
                respJoinRoom.room.monGuard = pushGiftChange.monGuard;
                viewerAdapter.monGuardChange(pushGiftChange.monGuard);
                LogUtils.debug("guardChange, 他的月贵人发生了改变");
            }
            if (respJoinRoom.room.weekGuard != pushGiftChange.weekGuard) {
                respJoinRoom.room.weekGuard = pushGiftChange.weekGuard;
                viewerAdapter.weekGuardChange(pushGiftChange.weekGuard);
                LogUtils.debug("guardChange, 他的周贵人发生了改变");
            }
            //赠币
            if (pushGiftChange.gold > 0) {
                setZhaiBiIncrement(pushGiftChange.gold);
            } else if (pushGiftChange.bonds > 0) {//宅券
                updateZhaiquanCount(pushGiftChange.bonds);
            }
        }
    }

    public void setFollowButtonVisible(boolean visible) {
        anchor_view.setFollowButtonVisible(visible);

    }

    @Override
    public void reset() {
        // The list is made visible again because setViewerAndBroadcastDisplay may have hidden it;
        // the broadcast view is left as it is.
        super.reset();
        anchor_view.reset();
        viewerAdapter.cleanAll();
        recycler_view_viewer.setVisibility(VISIBLE);
        tv_zhai_quan_count.setText("");
        heat_num_view.reset();
    }

    public void setAnchorMode(int anchorMode) {
        // -1 selects the anchor layout and 1 the viewer layout; any other value leaves everything
        // unchanged.
        switch (anchorMode) {
            case -1://主播模式
                anchor_view.setAnchorMode(true);
                resetViewerRecycleMarginRight(true);
                broadcast_view.setVisibility(GONE);
                break;
            case 1://观众模式
                anchor_view.setAnchorMode(false);
                resetViewerRecycleMarginRight(false);
                broadcast_view.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setViewerAndBroadcastDisplay(boolean display) {
        // INVISIBLE keeps the list's space in the layout. The broadcast view is only hidden here;
        // setAnchorMode(1) shows it again.
        recycler_view_viewer.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
        if (!display) {
            broadcast_view.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void itemOnClick(RoomUser usersEntity) {
        if (!ClickUtil.isFastDoubleClick()){//不快速连续点击
            // Opens the name card of the tapped viewer by uid, with the same fast-tap guard as the
            // anchor panel.
            present.requestRoomInfoAndShowNameCard(usersEntity.uid,present.isPrivateLive());
        }
    }

    public void setGuirenDialogState(boolean toShowOrHide) {
        if (mGuirenDialog != null) {
            // Does nothing if the dialog was never opened.
            mGuirenDialog.manualSetDiaLogState(toShowOrHide);
        }
    }

    public void dismissGuirenDialogIfExist() {
        if (mGuirenDialog != null) {
            mGuirenDialog.dismiss();
        }
    }
    public void setHeatDialogState(boolean toShowOrHide) {
        if (mHeatDialog != null) {
            mHeatDialog.manualSetDiaLogState(toShowOrHide);
        }
    }

    public void dismissHeatDialogIfExist() {
        if (mHeatDialog != null) {
            mHeatDialog.dismiss();
        }
    }

    @Override
    public void updateHeatResult(HeatRank heatRank) {
        // Called back by the heat dialog with a new rank.
        updateHeatView(heatRank);
    }

    /**
     * 观众与主播的宅基地中间的点赞的位置，
     */
    private void resetViewerRecycleMarginRight(boolean anchorMode) {
        // The cast requires the list's parent to be a RelativeLayout. The anchor layout uses a 10
        // dp right margin and the viewer layout 45 dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycler_view_viewer.getLayoutParams();
        if (anchorMode) {
            layoutParams.rightMargin = DensityUtil.dip2px(10);
        } else {
            layoutParams.rightMargin = DensityUtil.dip2px(45);
        }
        recycler_view_viewer.setLayoutParams(layoutParams);
    }

    /**
     * 当键盘显示的时候隐藏掉
     */
    public void changeOnKeyboard(boolean keyboardShow) {
        // GONE also gives up the strip's space while the keyboard is shown.
        setVisibility(keyboardShow ? GONE : VISIBLE);
    }
    /**
     * Fills the anchor panel from local data before any join reply; a null entity is ignored, an
     * empty name is skipped, faceimg is preferred over face, and the people count shows 0 until
     * join or push data arrive.
     */
    public void initLocalAnchorMsg(RoomLiveEntity roomEntity){
        if(roomEntity!=null) {
            anchor_view.setLevel(roomEntity.getLevel());
            if (!TextUtils.isEmpty(roomEntity.getNickname())) {
                anchor_view.setMasterName(roomEntity.getNickname(), roomEntity.getLevel());
            }
            if (!TextUtils.isEmpty(roomEntity.getFaceimg())) {
                anchor_view.setAnchorFace(UiTool.getSrcPic(roomEntity.getFaceimg()));
            } else {
                anchor_view.setAnchorFace(UiTool.getSrcPic(roomEntity.getFace()));
            }
            anchor_view.setPeopleNumber(0);
        }
    }

    @Override
    public void onJoinRoom() {
        broadcast_view.onJoinRoom();
    }

    @Override
    public void onExitRoom() {
        // The base class runs its exit handling first, then both child views run theirs.
        super.onExitRoom();
        broadcast_view.onExitRoom();
        anchor_view.onExitRoom();
    }

    /**
     * An inner class, so it reaches the label, the anchor panel and currentAnimator of this view.
     */
    private class DelayHandler extends Handler {

        public void delay(long mills) {
            // The message code is never read; removeCallbacksAndMessages(null) in
            // setZhaiBiIncrement clears it anyway.
            sendEmptyMessageDelayed(0x123, mills);
        }

        @Override
        public void handleMessage(Message msg) {
            // The float distance is the anchor panel's height. For example, at 120 px the label
            // rises from 0 to -120 while fading from 1 to 0 over 1000 ms, and is then hidden.
            float distance = anchor_view.getHeight();
            currentAnimator = AnimatorUtils.playTogether(1000,  new AccelerateDecelerateInterpolator(), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tv_zhai_quan_anim.setVisibility(GONE);
                }},
                    AnimatorUtils.createTranslateYAnimator(tv_zhai_quan_anim,0, -distance),
                    AnimatorUtils.createAlphaAnimator(tv_zhai_quan_anim, 1,0));
        }
    }
}
