/*
 * Lets the user trade activebonds for diamonds. Each child of the exchange list is an item view
 * that reports a (diamondNum, zhaiquanNum) pair through downClickListener; the fragment then shows
 * a confirm dialog. Confirming calls bondsExchangeDiamond with only the uid and diamond count. On
 * success the cached account is updated, both counts are redrawn, UpdateAccountEvent 603 is posted
 * and a success dialog appears. Every outcome closes the confirm dialog, and failures show a toast
 * or, for code -104, a separate dialog. Counts are also redrawn after a sync on each resume, and
 * the diamond count on bus event 600.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentZhaiquanExchangeBinding;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.pay.MyZhQuanExchanDiamItemView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 *
 * @des 翟券兑换橙钻
 */

public class MyZhaiQuanExchangeFragment extends YzBaseFragment<FragmentZhaiquanExchangeBinding,NullModel,NullPresenter> implements MyZhQuanExchanDiamItemView.DownClickListener {

    /**
     * Set to the same layout that initExchangeDiamondList reads through binding.
     */
    private LinearLayout exchangeDiamondList;
    /**
     * Captured once in initView and sent with every exchange request.
     */
    private int myUid;

    @Override protected int getLayoutId() {
        return R.layout.fragment_zhaiquan_exchange;
    }

    @Override protected void initView(Bundle savedInstance) {
        // Registration lets onEventMainThread receive UpdateAccountEvent through the shared bus.
        EventBus.get().register(this);
        myUid = AccountInfoUtils.getCurrentUser().uid;
        exchangeDiamondList = binding.linearExchangeDiamondList;
        String warmHint = getResString(R.string.buy_diamond_reminder_tips);
        // The substring passed in the array is drawn in orange inside the hint text.
        binding.yztvBuyDiamondWarm.setText(StringUtils.processColor(warmHint,getResColor(R.color.orange_text_color),new String[]{"YaboLive"}));
        initExchangeDiamondList();
        // First values come from the cached user; the sync started in onResume overwrites them.
        showMyDiamondAndZhaiQuan();

    }

    @Override public void onResume() {
        super.onResume();
        syncMyIncome();
    }

    /**
     * 显示橙钻和翟券
     */
    private void showMyDiamondAndZhaiQuan() {
        binding.yztvMyOrangeDiamondNum.setText(AccountInfoUtils.getCurrentUser().diamond+"");
        binding.yztvMyZhaiquanNum.setText(AccountInfoUtils.getCurrentUser().activebonds+"");
    }


    @Subscribe
    public void onEventMainThread(UpdateAccountEvent update) {
        // Only type 600 is handled, redrawing the diamond count alone; other types, including the
        // 603 this fragment posts, are ignored here.
        switch (update.eventType) {
            case 600:
                binding.yztvMyOrangeDiamondNum.setText(AccountInfoUtils.getCurrentDiamondCount());
                break;
        }
    }


    private void initExchangeDiamondList() {
        MyZhQuanExchanDiamItemView itemView;
        int itemCount = binding.linearExchangeDiamondList.getChildCount();
        // Each child is cast to MyZhQuanExchanDiamItemView, so the layout may hold only that view
        // type; any other child throws ClassCastException.
        for (int i = 0; i < itemCount; i++) {
            itemView = (MyZhQuanExchanDiamItemView) binding.linearExchangeDiamondList.getChildAt(i);
            itemView.setDownClickListener(this);
        }
    }

    /**
     * 条目购买接口实现
     *
     * @param diamondNum
     * @param zhaiquanNum
     */
    @Override public void downClickListener(final int diamondNum, final int zhaiquanNum) {
        // "xx" is replaced by the bond count and "yy" by the diamond count; the pair (100, 10)
        // fills in 10 for xx and 100 for yy.
        String exchangeHint = getResString(R.string.zhaiquan_exchange_diamond_hit).replace("xx",zhaiquanNum+"").replace("yy",diamondNum+"");
        // The dialog is registered under ZHAIQUAN_EXCHAN_DIAM_DIALOG, so each result callback
        // below can close it by that ID.
        showDialog(CustomDialogUtils.showZhaiQuanExchangeDiamondAffirmDialog(getActivity(), exchangeHint,
                getResString(R.string.zhaiquan_exchange_diamond_cancel),getResString(R.string.zhaiquan_exchange_diamond_affirm), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        goBondsExchangeDiamond(diamondNum,zhaiquanNum);
                    }
                },getResColor(R.color.orange_text_color)), DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
    }


    private void goBondsExchangeDiamond(int diamondNum, int zhaiquanNum) {
        // Only uid and diamondNum are sent; zhaiquanNum is used for the hint text alone.
        HttpUtils.bondsExchangeDiamond(myUid,diamondNum).subscribeUiHttpRequest(new RxCallbackSubscriber<AccountChangeBean>() {
            @Override public void onSuccess(AccountChangeBean result) {
                 cancelDialog(DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
                 // A response without data is reported with its own code and message, and the
                 // cached account is left unchanged.
                 if(result.httpRequestHasData()){
                     AccountInfoUtils.updateAccount(result);
                     binding.yztvMyOrangeDiamondNum.setText(AccountInfoUtils.getCurrentUser().diamond+"");
                     binding.yztvMyZhaiquanNum.setText(AccountInfoUtils.getCurrentUser().activebonds+"");
                     EventBus.get().post(new UpdateAccountEvent(603));
                     showExchangeSucceedDialog();
                 }else{
                     toastDetail(result.code,result.msg);
                 }

            }

            @Override public void onFailed(int code, String msg) {
                cancelDialog(DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
                // Code -104 opens the zhaiquan_notenough dialog; every other code goes to
                // toastDetail.
                if(code==-104){
                   CustomDialogUtils.showZhaiQuanNotEnoughDialog(getActivity(),null,getResString(R.string.zhaiquan_notenough),
                        getResString(R.string.buy_diamond));
                }else{
                   toastDetail(code,msg);
                }
            }

            @Override public void onException(Throwable e) {
                cancelDialog(DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
                // A thrown error closes the confirm dialog and shows the exchange-failed text.
                YzToastUtils.show(getResString(R.string.exchange_diamond_fail));
            }
        });
    }


    private void showExchangeSucceedDialog() {
        CustomDialog customDialog =  CustomDialogUtils.showZhQuanExchangeDiamondSucceedDialog(getActivity(), getResString(R.string.exchange_diamond_succeed),
                getResString(R.string.zhaiquan_exchange_diamond_affirm), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        cancelDialog(DialogID.ZHAIQUAN_EXCHAN_DIAM_SUCCEED_DIALOG);
                    }
                });
        // Unlike the confirm dialog, this one can be dismissed with back; it is registered under
        // its own ID so its button can close it.
        customDialog.setCancelable(true);
        showDialog(customDialog,DialogID.ZHAIQUAN_EXCHAN_DIAM_SUCCEED_DIALOG);
    }



    /**
     * 同步账户信息
     */
    private void syncMyIncome() {
        // Only success redraws the counts; on failure the earlier values stay on screen.
        SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
            @Override public void onSuccess(RespSyncMe bean) {
                showMyDiamondAndZhaiQuan();
            }
        });
    }

}
