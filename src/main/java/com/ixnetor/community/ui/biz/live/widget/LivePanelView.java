/*
 * Builds the outer live panel. It holds a view pager whose pages are a clearing page (audience
 * only) followed by LivePanelContentView, a close button for anchors, three gift popups with a
 * Lottie view for gift effects, and a room time stamp. Gift pushes are looked up in the hot gift
 * data and, for currency-3 gifts, handed to GiftAnimationHelper2. That helper is only created on
 * the pager's first pre-draw, so every use of it is null-checked. Joining a room fills in the
 * stamp; reset and room exit clear the animations.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftBean;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftAnimationHelper2;
import com.ixnetor.community.ui.widget.BaseViewPagerAdapter;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;

import java.util.Calendar;

/**
 * 直播 Panel ,处理 聊天室
 */
public class LivePanelView extends BaseCustomView implements View.OnClickListener, LivePanelContentView
		.LivePanelViewCallBack {
    private LivePanelContentView livePanelContentView;
    private LottieAnimationView lottie_view;
    /**
     * Public, and also toggled by LivePanelContentView through setCloseViewVisibility when the
     * anchor mode changes.
     */
    public ImageView iv_close;
    private TextView tv_live_stamp;

    private LiveViewPager view_pager;

    private GiftPopupView gift_popup_view1;
    private GiftPopupView gift_popup_view2;
    private GiftPopupView gift_popup_view3;

    private LiveWaitView live_wait_view;
    private GiftAnimationHelper2 giftAnimationHelper2;
    
    public LivePanelView(@NonNull Context context) {
        super(context);
    }
    
    public LivePanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_panel, this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        // Hidden for the audience; anchors keep it visible until a mode switch hides it.
        if (!isAnchor()) {
            iv_close.setVisibility(GONE);
        }
        initViewPager();
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogUtils.i("LivePanelView - onLayout");
    }
    
    private void initViewPager() {

        // 礼物弹窗
        gift_popup_view1 = (GiftPopupView) findChildViewById(R.id.gift_popup_view1);
        gift_popup_view2 = (GiftPopupView) findChildViewById(R.id.gift_popup_view2);
        gift_popup_view3 = (GiftPopupView) findChildViewById(R.id.gift_popup_view3);
        view_pager = (LiveViewPager) findViewById(R.id.view_pager);
        lottie_view = (LottieAnimationView) findViewById(R.id.lottie_view);

        lottie_view.useExperimentalHardwareAcceleration();
        lottie_view.enableMergePathsForKitKatAndAbove(true);

        view_pager.setAnchor(isAnchor());
        live_wait_view = (LiveWaitView) findChildViewById(R.id.live_wait_view);
        // The content page is created in code and gets this panel's view, present and model
        // through ready.
        livePanelContentView = new LivePanelContentView(getContext());
        livePanelContentView.ready(view, present, model);
        livePanelContentView.setCallBack(this);
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter();
        // Page order depends on role: the audience gets the clear view at index 0 and the content
        // at 1, while anchors get only the content page at 0.
        if (!present.isAnchor()) {
            baseViewPagerAdapter.setViews(new LivePanelClearView(getContext()));
        }
        baseViewPagerAdapter.setViews(livePanelContentView);
        view_pager.setAdapter(baseViewPagerAdapter);
        setViewPagerIndex();
        // The helper needs the live root view and laid-out popups, so it is built on the pager's
        // first pre-draw; until then gift pushes, reset, exit and visibility changes skip it.
        ViewUtils.whenViewPredrawCallBack(view_pager, new ViewUtils.PreDrawCallBack() {
            @Override
            public void call() {
                giftAnimationHelper2 = new GiftAnimationHelper2(view.getLiveRootView(),
                        new GiftPopupView[]{gift_popup_view1, gift_popup_view2, gift_popup_view3},lottie_view);
            }
        });
        
        //时间戳 logo
        tv_live_stamp = (TextView) findChildViewById(R.id.tv_live_stamp);
    }

    /**
     * 说明： 根据角色 设置 VIewPager
     *
     */
    private void setViewPagerIndex() {
        if (!isAnchor()) {
            // Opens the audience on the content page rather than the clear page.
            view_pager.setCurrentItem(1);
        }
    }
    
    
    @Override
    public void onExitRoom() {
        super.onExitRoom();
        if (giftAnimationHelper2 != null) {
            giftAnimationHelper2.clear();
        }
    }
    
    public boolean isGiftAnimationPlaying() {
        // Reports false until the helper exists.
        return giftAnimationHelper2 != null ? giftAnimationHelper2.isEffectiveGiftPlaying() : false;
    }
    
    @Override
    protected View findChildViewById(int id) {
        return super.findChildViewById(id);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing is handed to the shared view.
                view.close();
                break;
            
        }
    }
    
    public void someOneSendGift(PushSendGift pushSendGift) {
        RespGiftHotData giftHotData = HotDataUpdateHelper.getInstance().getGiftHotData();
        if (giftHotData != null) {
            // Pushes whose gid is missing from the hot data, or whose gift uses another currency,
            // are dropped without animation.
            RespGiftHotData.DataEntity giftEntity = giftHotData.findGiftDataByGid(pushSendGift.gid);
            if (giftEntity != null && giftEntity.currency == 3) {

                // fromIsNew is true for any non-zero isnew; the sender face and the gift icon both
                // go through UiTool.getSrcPic.
                GiftBean giftBean = new GiftBean.GiftBeanBuilder().id(pushSendGift.gid).fromUid(pushSendGift.fromuser.uid)
                        .toUid(pushSendGift.touser.uid)
                        .fromNickname(pushSendGift.fromuser.nickname).toNickname(pushSendGift.touser.nickname)
                        .vipLevel(pushSendGift.fromuser.level).level(giftEntity.level).face
                                (UiTool.getSrcPic(pushSendGift.fromuser.face))
                        .giftName(giftEntity.name).giftNum(pushSendGift.num).fromIsNew(pushSendGift.fromuser.isnew != 0)
                        .giftIcon(UiTool.getSrcPic(giftEntity.resource))
                        .build();
                // 动画管理类在 ViewPager 首次绘制前尚未创建
                if (giftAnimationHelper2 != null) {
                    giftAnimationHelper2.show(giftBean);
                }
            }
        }
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        super.joinRoomSuccess(joinRoom);
        //设置 时间戳
        tv_live_stamp.setText(getTimeStampEntireString(joinRoom));
    }
    
    private String getTimeStampEntireString(RespJoinRoom joinRoom) {
        // Builds the label text, the room id, a line break, then year.month.day from the device
        // clock rather than from joinRoom; month and day are zero-padded, so month 3 and day 5
        // become 03 and 05.
        String div = ".";
        StringBuilder sbd = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthString = month < 10 ? "0" + month : month + "";
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayString = day < 10 ? "0" + day : day + "";
        sbd.append(getContext().getString(R.string.live_time_stamp))//直播+
                .append(joinRoom.room.roomId)//房间号
                .append("\n")//换行
                .append(calendar.get(Calendar.YEAR))//年
                .append(div)//分割
                .append(monthString)//月
                .append(div)//分割
                .append(dayString);
        return sbd.toString();
    }

    @Override
    public void setCloseViewVisibility(int visibility) {
        iv_close.setVisibility(visibility);
    }

    public void setTimeStampLogoVisibility(int visible) {
        tv_live_stamp.setVisibility(visible);
    }

    @Override
    public void reset() {
        super.reset();
        // INVISIBLE keeps their space in the layout; in this class only setTimeStampLogoVisibility
        // shows the stamp again.
        tv_live_stamp.setVisibility(INVISIBLE);
        gift_popup_view1.setVisibility(INVISIBLE);
        gift_popup_view2.setVisibility(INVISIBLE);
        gift_popup_view3.setVisibility(INVISIBLE);
        if (giftAnimationHelper2 != null) giftAnimationHelper2.clear();
    }

    public void showWorldSurfaceViewAnimation(boolean isShow) {
        if (giftAnimationHelper2 != null) {
            // true resumes the helper's effects and false hides them; nothing happens before the
            // helper exists.
            if (isShow){
                giftAnimationHelper2.resume();
            }else {
                giftAnimationHelper2.hide();
            }

        }
    }
}
