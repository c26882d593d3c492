/*
 * A dialog pinned to the bottom of the screen that lets the user pick one of up to three gifts to
 * send with a friend request. init collects the three item views, in order gift1 to gift3, into
 * giftItems and preselects gift1. setData then shows and fills the first N views, so it can only
 * run after onCreate has built giftItems. The apply button dismisses the dialog and compares the
 * diamond balance with the selected gift's price. If the balance is too low it shows a not-enough
 * dialog; otherwise it opens the verify-info page with fid and the gift id.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.surface_animation.utils.ScreenUtils;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.ZhaiYouApplyGiftItemView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhaiyouApplyGiftDialog extends Dialog implements View.OnClickListener {
    private BaseView baseView;
    private ZhaiYouApplyGiftItemView selectGift;
    private ZhaiYouApplyGiftItemView gift3;
    private ZhaiYouApplyGiftItemView gift2;
    private ZhaiYouApplyGiftItemView gift1;
    private List<ZhaiYouApplyGiftItemView> giftItems;
    private YzTextView yztv_my_diamond_count;
    private YzTextView yztv_go_recharge;
    private YzTextView yztv_friend_apply;
    private String fid;

    public ZhaiyouApplyGiftDialog(@NonNull BaseView baseView) {
        super(baseView.getContext(), R.style.animation_from_bottom_dialog);
        this.baseView = baseView;
    }

    /**
     * Binds gifts to item views by position, so gifts may hold at most three entries; views
     * without an entry keep their layout visibility and have no data.
     */
    public void setData(List<RespGiftHotData.DataEntity> gifts, String fid) {
        this.fid = fid;
        for (int i = 0; i < gifts.size(); i++) {
            giftItems.get(i).setVisibility(View.VISIBLE);
            giftItems.get(i).setData(gifts.get(i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhaiyou_apply_gift);

        Window window = getWindow();
        // Anchors the dialog window to the bottom edge and sizes its width to the full screen
        // width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth(getContext());
        init();
    }

    private void init() {
        giftItems = new ArrayList<>();
        gift1 = (ZhaiYouApplyGiftItemView) findViewById(R.id.gift1);
        giftItems.add(gift1);
        gift2 = (ZhaiYouApplyGiftItemView) findViewById(R.id.gift2);
        giftItems.add(gift2);
        gift3 = (ZhaiYouApplyGiftItemView) findViewById(R.id.gift3);
        giftItems.add(gift3);
        yztv_my_diamond_count = (YzTextView) findViewById(R.id.yztv_my_diamond_count);
        // The balance label is read once, when the dialog is created, and does not refresh while
        // it is open.
        yztv_my_diamond_count.setText("" + AccountInfoUtils.getCurrentUser().diamond);
        yztv_go_recharge = (YzTextView) findViewById(R.id.yztv_go_recharge);
        yztv_friend_apply = (YzTextView) findViewById(R.id.yztv_friend_apply);
        // Preselecting gift1 keeps selectGift non-null, so the focus swap below can always clear
        // the old selection.
        selectGift = gift1;
        gift1.setFocus(true);
        initEvent();
    }

    private void initEvent() {
        gift1.setOnClickListener(this);
        gift2.setOnClickListener(this);
        gift3.setOnClickListener(this);
        yztv_go_recharge.setOnClickListener(this);
        yztv_friend_apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift1:
            case R.id.gift2:
            case R.id.gift3:
                if (v instanceof ZhaiYouApplyGiftItemView) {
                    // Clicking the already selected gift does nothing; otherwise the new view
                    // gains focus, the old one loses it, and selectGift moves to the new view.
                    if (!v.equals(selectGift)) {
                        ((ZhaiYouApplyGiftItemView) v).setFocus(true);
                        selectGift.setFocus(false);
                        selectGift = (ZhaiYouApplyGiftItemView) v;
                    }
                }
                break;
            case R.id.yztv_go_recharge:
                // Dismisses first so the dialog does not stay over the diamond purchase page.
                dismiss();
                baseView.startFragment(BuyDiamondFragment.class);
                break;
            case R.id.yztv_friend_apply:
                dismiss();
                // If the stored count cannot be parsed, the balance stays Integer.MAX_VALUE and
                // the price check passes. For example, a price of 50 gives MAX_VALUE - 50 >= 0,
                // and the request goes ahead.
                int myDiamondCount = Integer.MAX_VALUE;
                try {
                    myDiamondCount = Integer.valueOf(AccountInfoUtils.getCurrentDiamondCount());
                } catch (Exception e) {
                    LogUtils.i("加好友送礼转换橙钻异常");
                }
                if (selectGift == null) {
                    return;
                }
                // 拥有钻石小于赠送礼物的钻石，出现对话框，并且不允许执行后期操作
                if (selectGift.getData() != null && myDiamondCount - selectGift.getData().price < 0) {
                    // Example: a balance of 30 and a price of 50 give -20, which is negative, so
                    // any earlier dialog with the same ID is cancelled and a fresh one is shown on
                    // the UI thread.
                    baseView.getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseView.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                            baseView.getBaseActivity().showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(baseView
                                            .getBaseActivity(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 取消dialog
                                            baseView.getBaseActivity().cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                                            // The dialog is cancelled by ID on both the activity
                                            // and the base view.
                                            baseView.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                                        }
                                    }, baseView.getResString(R.string.diamond_insufficient_cannot_gift)),
                                    DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                        }
                    });
                    return;
                }
                // Data is null when the selected view was never bound, for example gift1 after
                // setData got an empty list; the user then gets a toast instead of the verify
                // page.
                RespGiftHotData.DataEntity data = selectGift.getData();
                if (data != null) {
                    AddFriendVerifyInfoFragment.start(baseView, fid, "" + data.gid);
                } else {
                    YzToastUtils.show(ResourceUtils.getString(R.string.friend_apply_select_gift_empty));
                }
                break;
        }

    }

    @Override
    public void show() {
        super.show();
    }
}
