/*
 * Shows a live-room user's info card as a full-width dialog placed at the top-left of the screen.
 * setData must run before the first show, because onCreate, which Dialog calls on the first show,
 * builds every view from the stored userInfo, baseView and manager listener. The card fills in
 * counts, follow state, the sex icon and button labels, then limits what the viewer can do. The
 * manager button shows for the anchor or managers but not on the viewer's own card or in private
 * rooms, and the viewer's own card greys out chat and follow. Taps go through one inner
 * ClickListener, which opens a report page, a chat or friend request or a zone page, or toggles
 * follow over HTTP and posts a FollowEvent when the followed room is the current one.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.zone.fragment.ReportFragment;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.ZhaiyouApplyHelper;

public class RoomUserInformationCarDialog extends CustomDialog implements ZhaiyouApplyHelper.OnShowGiftDialogListener {

    private YzTextView privateMsgTv;
    private YzTextView careAboutBtn;
    private BaseLiveContract.BaseLiveView baseView;
    private YzTextView zoneTv;
    private YzTextView yztv_manager;
    private YzTextView reportTv;
    private YzTextView careAboutTv;
    private RespRoomUserInfo userInfo;
    private YzImageView headerIv;
    private YzTextView nickName;
    private CircleTextView circle_tv_user_grade;
    private YzImageView sexIcon;
    private YzTextView fensiCountTv;
    private YzTextView renqiCountTv;
    private YzTextView richCountTv;
    private RichBgWithIconView richBgWithIconView;
    /**
     * Together with managerLevel and isPrivate, decides whether the manager button shows; the
     * checks at the end of init settle it.
     */
    private boolean isAnchor;

    /**
     * The room being watched; a follow change posts a FollowEvent only when the card's user owns
     * this room.
     */
    private int roomId;
    private BaseLiveContract.BaseLivePresent present;
    private int managerLevel;
    private boolean isPrivate;
    /**
     * Supplied by the caller and attached unchanged to the manager button, so that button's
     * behaviour is decided by the caller.
     */
    private View.OnClickListener managerClickListener;

    public RoomUserInformationCarDialog(Context context) {
        super(R.layout.dialog_new_house_info_card, context, R.style.dialog_enter_animtion_from_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs here, so userInfo must already be set by setData before the first show.
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        privateMsgTv = (YzTextView) findViewById(R.id.private_msg_btn);
        careAboutBtn = (YzTextView) findViewById(R.id.care_about_btn);
        zoneTv = (YzTextView) findViewById(R.id.zone_btn);
        yztv_manager = (YzTextView) findViewById(R.id.yztv_manager);
        reportTv = (YzTextView) findViewById(R.id.report_btn);
        careAboutTv = (YzTextView) findViewById(R.id.care_count_tv);
        headerIv = (YzImageView) findViewById(R.id.iv_user_icon);
        sexIcon = (YzImageView) findViewById(R.id.user_sex_iv);
        nickName = (YzTextView) findViewById(R.id.nick_name_tv);
        circle_tv_user_grade = (CircleTextView) findViewById(R.id.circle_tv_user_grade);
        fensiCountTv = (YzTextView) findViewById(R.id.fensi_count_tv);
        renqiCountTv = (YzTextView) findViewById(R.id.renqi_count);
        richCountTv = (YzTextView) findViewById(R.id.rich_man_count);
        richBgWithIconView = (RichBgWithIconView) findViewById(R.id.user_card_richbg_icon_view);

        // One listener serves four buttons and captures userInfo and baseView as they are at this
        // moment; a later setData does not reach it.
        ClickListener clickListener = new ClickListener(userInfo, baseView);
        zoneTv.setOnClickListener(clickListener);
        yztv_manager.setOnClickListener(managerClickListener);
        careAboutBtn.setOnClickListener(clickListener);
        privateMsgTv.setOnClickListener(clickListener);
        reportTv.setOnClickListener(clickListener);

        //粉丝、人气、关注、财富及等级信息
        fensiCountTv.setText(userInfo.likeme + "");
        renqiCountTv.setText(userInfo.user.charm + "");
        careAboutTv.setText(userInfo.ilike + "");
        richCountTv.setText(userInfo.rich + "");
        circle_tv_user_grade.setTextContent(userInfo.user.lev + "");

        // Sets the initial follow label and icon; the click handler flips both after a successful
        // request.
        if (userInfo.isLike()) {
            careAboutBtn.setText(R.string.followed);
            ViewUtils.setDrawableTop(careAboutBtn, R.mipmap.icon_followed);
        } else {
            careAboutBtn.setText(R.string.follow);
            ViewUtils.setDrawableTop(careAboutBtn, R.mipmap.icon_care);
        }

        headerIv.setPlaceholderImage(R.mipmap.icon_placeholder_face);
        richBgWithIconView.setFaceBgAndLevelIconByLevel(userInfo.user.level);

        // Manager visibility set here may be hidden again below for the viewer's own card or a
        // private room; those later checks win.
        if (isAnchor || managerLevel >= 1)
            yztv_manager.setVisibility(View.VISIBLE);
        else
            yztv_manager.setVisibility(View.GONE);
        // Any sex value other than 1 shows the girl icon.
        if (1 == userInfo.user.sex) {
            sexIcon.setImageResource(R.mipmap.icon_boy_color);
        } else {
            sexIcon.setImageResource(R.mipmap.icon_girl_color);
        }
        nickName.setText(userInfo.user.nickname);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(userInfo.user.face), headerIv);

        if (null != userInfo) {
            if (null != userInfo.user)
                if (1 != userInfo.user.isfriend) {
                    privateMsgTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            ResourceUtils.getDrawable(R.mipmap.icon_live_add_friend),
                            null,
                            null);
                    privateMsgTv.setText(R.string.zhaiyou);
                }
        }

        // On the viewer's own card, chat and follow stop taking clicks and are greyed, and report
        // becomes invisible but keeps its space.
        if (AccountInfoUtils.isMe(userInfo.user.uid)) {
            privateMsgTv.setClickable(false);
            ViewUtils.setDrawableTop(privateMsgTv, R.mipmap.icon_live_add_friend_gray);
            privateMsgTv.setTextColor(getContext().getResources().getColor(R.color.white_20));
            careAboutBtn.setClickable(false);
            ViewUtils.setDrawableTop(careAboutBtn, R.mipmap.icon_care_gray);
            careAboutBtn.setTextColor(getContext().getResources().getColor(R.color.white_20));
            reportTv.setVisibility(View.INVISIBLE);
            yztv_manager.setVisibility(View.GONE);
        }
        if (isPrivate)
            yztv_manager.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // Width and gravity are set before super.show, so the window first appears already sized
        // and placed.
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        super.show();
        // Runs after super.show because the first show calls onCreate, which binds nickName and
        // headerIv.
        LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(userInfo.user.level, nickName, false);

        // Loads the face again with a circular default placeholder, after init's first load.
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(userInfo.user.face), headerIv, R.mipmap.default_place_holder_circle);
    }

    public void setData(RespRoomUserInfo userInfo, BaseLiveContract.BaseLiveView baseView, BaseLiveContract.BaseLivePresent present, boolean isAnchor, int roomId, int managerLevel, boolean isPrivate, View.OnClickListener managerClickListener) {
        this.userInfo = userInfo;
        this.baseView = baseView;
        this.isAnchor = isAnchor;
        this.roomId = roomId;
        this.present = present;
        this.managerLevel = managerLevel;
        this.isPrivate = isPrivate;
        this.managerClickListener = managerClickListener;
    }

    @Override
    public void showGiftDialog(Dialog giftDialog) {
        // Reached through OnShowGiftDialogListener; the gift dialog is handed to the live view
        // rather than shown here.
        baseView.setAddFriendGiftDialog(giftDialog);
    }

    /**
     * Its userInfo refers to the same object as the outer field, so changes to like made here are
     * seen by both.
     */
    private class ClickListener implements View.OnClickListener {

        private RespRoomUserInfo userInfo;
        private BaseView baseView;

        ClickListener(RespRoomUserInfo userInfo, BaseView baseView) {
            this.userInfo = userInfo;
            this.baseView = baseView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.report_btn:
                    // Report, chat and zone taps dismiss the card before navigating, while a
                    // follow tap leaves it open so the button can update.
                    dismiss();
                    FragmentIntent intent = new FragmentIntent(ReportFragment.class);
                    // The title is the report string, a space and the nickname; user_id is the uid
                    // as text.
                    intent.putString("title", baseView.getContext().getString(R.string.report) + " " + userInfo.user.nickname);
                    intent.putString("user_id", userInfo.user.uid + "");
                    baseView.startFragment(intent);
                    break;
                case R.id.private_msg_btn:
                    dismiss();
                    // An isfriend value of 1 opens a direct chat; any other value starts a friend
                    // request through ZhaiyouApplyHelper.
                    if (1 == userInfo.user.isfriend) {
                        SingleChatFragment.start(baseView, userInfo.user.uid + "");
                    } else {
                        ZhaiyouApplyHelper zhaiyouApplyHelper = new ZhaiyouApplyHelper(baseView);
                        zhaiyouApplyHelper.startZhaiyouApply(String.valueOf(userInfo.user.uid));
                    }
                    break;
                case R.id.care_about_btn:
                    if (userInfo.isLike()) {
                        // Follow state is changed on the server by the user's roomId, not by uid.
                        HttpUtils.cancelFollow(userInfo.user.roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                // Only code 1 counts as success; other codes show the reply's
                                // detail toast and leave the button unchanged.
                                if (result.getCode() == 1) {
                                    careAboutBtn.setText(getContext().getString(R.string.follow));
                                    YzToastUtils.show(R.string.canceled_follow);
                                    userInfo.like = 0;
                                    ViewUtils.setDrawableTop(careAboutBtn, R.mipmap.icon_care);
                                    // Posted only when the card's user owns the room being
                                    // watched, so subscribers hear only about the current room's
                                    // follow state.
                                    if (userInfo.user.roomId == roomId) {
                                        EventBus.get().post(new FollowEvent(FollowEvent.STATE_NON_FOLLOW));
                                    }
                                } else {
                                    result.toastDetail();
                                }
                            }
                        });
                    } else {
                        HttpUtils.followRoom(userInfo.user.roomId).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                // Code 1 or -11022 both switch the button to followed and store
                                // like as 1 on the shared userInfo.
                                if (result.getCode() == 1
                                        || result.code == -11022) {//-11022 已经关注过了，也视同为关注成功
                                    careAboutBtn.setText(R.string.followed);
                                    YzToastUtils.show(R.string.flow_suc);
                                    userInfo.like = 1;
                                    ViewUtils.setDrawableTop(careAboutBtn, R.mipmap.icon_followed);
                                    if (userInfo.user.roomId == roomId) {
                                        EventBus.get().post(new FollowEvent(FollowEvent.STATE_FOLLOWED));
                                    }
                                } else {
                                    result.toastDetail();
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                super.onFailed(code, msg);
                                YzToastUtils.showNetWorkError();
                            }
                        });
                    }
                    break;
                case R.id.zone_btn:
                    dismiss();
                    // The viewer's own card opens their own zone; any other user's zone is opened
                    // by uid.
                    if (AccountInfoUtils.isMe(userInfo.user.uid)) {
                        BusinessHelper.getInstance().goMyZone(baseView);
                    } else {
                        BusinessHelper.getInstance().goOtherZone(baseView, userInfo.user.uid + "");
                    }

                    break;
            }
        }
    }

}
