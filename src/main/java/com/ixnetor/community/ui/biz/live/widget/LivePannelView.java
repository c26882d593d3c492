/*
 * Top-level live-room panel. It inflates a close button, a room stamp, three gift popup slots, a
 * wait view and a pager, then builds the pager's pages. Viewers get a blank page at index 0 and
 * the content page at index 1, and start on index 1. Anchors get only the content page. Gift
 * pushes become GiftBean objects shown through GiftAnimationHelper2, which is created only at the
 * pager's first pre-draw, so gifts arriving before then are not shown. Joining a room writes the
 * room id and today's date into the stamp.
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
 * 直播间的所有面板界面
 */
public class LivePannelView extends BaseCustomView implements View.OnClickListener, LivePannelContentView.LivePannelViewCallBack {


    public ImageView iv_close;
    private TextView tv_live_stamp;
    /**
     * Created in code rather than inflated from the layout, then added as a pager page.
     */
    private LivePannelContentView livePannelContentView;

    private GiftPopupView gift_popup_view1;
    private GiftPopupView gift_popup_view2;
    private GiftPopupView gift_popup_view3;
    private LiveViewPager view_pager;
    private LiveWaitView live_wait_view;
    private GiftAnimationHelper2 giftAnimationHelper2;

    public LivePannelView(@NonNull Context context) {
        super(context);
    }

    public LivePannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_pannel, this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        initViewPager();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void initViewPager() {
        gift_popup_view1 = (GiftPopupView) findChildViewById(R.id.gift_popup_view1);
        gift_popup_view2 = (GiftPopupView) findChildViewById(R.id.gift_popup_view2);
        gift_popup_view3 = (GiftPopupView) findChildViewById(R.id.gift_popup_view3);
        view_pager = (LiveViewPager) findViewById(R.id.view_pager);
        view_pager.setAnchor(isAnchor());
        live_wait_view = (LiveWaitView) findChildViewById(R.id.live_wait_view);
        livePannelContentView = new LivePannelContentView(getContext());
        // Passes this panel's view, presenter and model to the content page, which uses view for
        // keyboard and close handling.
        livePannelContentView.ready(view, present, model);
        livePannelContentView.setCallBack(this);
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter();
        // Anchors skip the blank page, so the content page sits at index 0 for them.
        if (!present.isAnchor())//主播界面只有一个内容
            baseViewPagerAdapter.setViews(new LivePannelClearView(getContext()));//0 用户清屏界面
        baseViewPagerAdapter.setViews(livePannelContentView);//1 普通直播间主面板
        view_pager.setAdapter(baseViewPagerAdapter);
        setViewPagerIndex();
        // The helper stays null until the pager's pre-draw; every use below checks for null except
        // reset.
        ViewUtils.whenViewPredrawCallBack(view_pager, new ViewUtils.PreDrawCallBack() {
            @Override
            public void call() {
                giftAnimationHelper2 = new GiftAnimationHelper2(view.getBaseActivity(), new GiftPopupView[]{gift_popup_view1, gift_popup_view2, gift_popup_view3});
            }
        });
        tv_live_stamp = (TextView) findChildViewById(R.id.tv_live_stamp);
    }

    private void setViewPagerIndex() {
        // Index 1 is the content page for viewers; anchors have a single page at index 0, so no
        // change is needed.
        if (!isAnchor())
            view_pager.setCurrentItem(1);

    }

    /**
     * False before the helper exists.
     */
    public boolean isGiftAnimationPlaying() {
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
                view.close();
                break;
        }
    }


    /**
     * 有人在这个直播间送礼物
     */
    public void someOneSendGift(PushSendGift pushSendGift) {
        RespGiftHotData giftHotData = HotDataUpdateHelper.getInstance().getGiftHotData();
        if (giftHotData != null) {
            RespGiftHotData.DataEntity giftEntity = giftHotData.findGiftDataByGid(pushSendGift.gid);
            // Only entries with currency 3 get an animation; an unknown gid or any other currency
            // is ignored.
            if (giftEntity != null && giftEntity.currency == 3) {//只有是礼物的才显示礼物特效
                GiftBean giftBean = new GiftBean.GiftBeanBuilder()
                        .id(pushSendGift.gid)
                        .fromUid(pushSendGift.fromuser.uid)
                        .toUid(pushSendGift.touser.uid)
                        .fromNickname(pushSendGift.fromuser.nickname)
                        .toNickname(pushSendGift.touser.nickname)
                        .vipLevel(pushSendGift.fromuser.level)
                        .level(giftEntity.level)
                        .face(UiTool.getSrcPic(pushSendGift.fromuser.face))
                        .giftName(giftEntity.name)
                        .giftNum(pushSendGift.num)
                        .fromIsNew(pushSendGift.fromuser.isnew != 0)
                        .giftIcon(UiTool.getSrcPic(giftEntity.resource)).build();
                if (giftAnimationHelper2 != null)
                    giftAnimationHelper2.show(giftBean);
            }
        }
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        super.joinRoomSuccess(joinRoom);
        tv_live_stamp.setText(getTimeStampEntireString(joinRoom));
    }

    /**
     * Builds the stamp label, the room id, a newline, then yyyy.MM.dd from the device's current
     * date; month 3 and day 5 become "03" and "05".
     */
    private String getTimeStampEntireString(RespJoinRoom joinRoom) {
        String dividerStr = ".";
        Calendar calendar = Calendar.getInstance();
        String monthStr;
        String dayStr;
        // Calendar.MONTH is zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = month + "";
        }

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = day + "";
        }
        return getContext().getString(R.string.live_time_stamp) + joinRoom.room.roomId + "\n" + calendar.get(Calendar.YEAR) + dividerStr + monthStr + dividerStr + dayStr;
    }

    @Override
    public void setCloseViewVisibility(int visibility) {
        iv_close.setVisibility(visibility);
    }

    public void setTimeStampLogoVisibility(int visibility) {
        tv_live_stamp.setVisibility(visibility);
    }

    /**
     * Restores the initial look: close button visible, stamp hidden, all three gift slots
     * invisible, queued gift animations cleared.
     */
    @Override
    public void reset() {
        iv_close.setVisibility(VISIBLE);
        tv_live_stamp.setVisibility(INVISIBLE);
        gift_popup_view1.setVisibility(INVISIBLE);
        gift_popup_view2.setVisibility(INVISIBLE);
        gift_popup_view3.setVisibility(INVISIBLE);
        giftAnimationHelper2.clear();
    }

    /**
     * True resumes the gift animations and false hides them; nothing happens before the helper
     * exists.
     */
    public void showWorldSurfaceViewAnimation(boolean isShow) {
        if (giftAnimationHelper2 != null) {
            if (isShow) {
                giftAnimationHelper2.resume();
            } else {
                giftAnimationHelper2.hide();
            }
        }
    }
}
