/*
 * Lists diamond recharge packages and starts a purchase for the one the user taps. Package data
 * comes from the cached recharge hot data. If the cache is empty, the fragment requests a refresh
 * and reads the cache again. Both paths fill itemList, which the adapter and the item click
 * handler share. A tap either starts payment at once or, when a referrer was typed, first checks
 * that referrer on the server and asks the user to confirm. Starting payment fills the PayObject
 * and PayOrangeItem singletons before opening DiamondRechargeFragment. The diamond count is shown
 * from AccountInfoUtils and redrawn after each resume sync and on account update events.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentBuyDiamondBinding;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper2;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.pay.PayObject;
import com.ixnetor.community.pay.PayOrangeItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.pay.MyDiamondListItemView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class BuyDiamondFragment extends YzBaseFragment<FragmentBuyDiamondBinding, NullModel, NullPresenter> {
    ListView             lv_buy_diamond_list;
    TextView             tv_my_diamond_count;
    TextView             tv_contact_service;
    YZTitleBar           yz_title_bar;
    /**
     * Stays null until hot data is available; the adapter reports zero rows while it is null, so
     * the click handler, which indexes it directly, only runs once it is set.
     */
    private List<RechargeHotData.DataEntity> itemList = null;
    /**
     * Written each time a payment starts; this class only writes it.
     */
    private FragmentIntent rechargeIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_diamond;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Registration lets the @Subscribe handler below receive UpdateAccountEvent posts.
        EventBus.get().register(this);
        // Fire-and-forget call; nothing here reads its result.
        enterBuyDiamondRecord();
        referrerRechargeSwitch();  // 推荐人充值
        lv_buy_diamond_list = binding.lvBuyDiamondList;
        tv_my_diamond_count = binding.tvMyDiamondCount;
        tv_contact_service = binding.tvContactService;
        yz_title_bar = binding.yzTitleBar;
        // Only click id 3 is handled, which opens the recharge record page; other ids are ignored.
        yz_title_bar.setOnTitlebarClickListener((view, clickId) -> {
            // 标题栏右侧按钮：充值记录
            if (clickId == 3) {
                String url = HttpUrls.URL_RECHARGE_RECORD;
                GoWebHelper.getInstance().goWebShare(BuyDiamondFragment.this, url, true, false);
            }
        });
        // Shows the locally cached count right away, before the sync in onResume refreshes it.
        showDiamondNum();
        String tipsText = getResString(R.string.buy_diamond_reminder_tips);
        // Passes the tips text, the orange text color and a one-keyword array to
        // StringUtils.processColor, then shows the result.
        tv_contact_service.setText(StringUtils.processColor(tipsText, getResColor(R.color.orange_text_color), new String[]{"YaboLive"}));
        // The cache is tried first, so no request is made when it already holds recharge data.
        RechargeHotData hotData = HotDataUpdateHelper.getInstance().getRechargeHotData();
        if (hotData != null) {
            itemList = hotData.data;
            BuyAdapter adapter = new BuyAdapter();
            lv_buy_diamond_list.setAdapter(adapter);
        } else {
            // On failure nothing happens: no adapter is set and the list stays empty.
            HotDataUpdateHelper2.getInstance().updateHotDataByType(new HotDataUpdateHelper2.HotDataCallback() {
                @Override
                public void fail() {
                }

                @Override
                public void success(HotDataUpdateHelper2 hotDataUpdateHelper) {
                    // After a refresh the data is read back from HotDataUpdateHelper, not from the
                    // HotDataUpdateHelper2 instance that is passed in.
                    RechargeHotData hotData = HotDataUpdateHelper.getInstance().getRechargeHotData();
                    // The refresh can report success while the cache is still empty; the user then
                    // only sees an error toast.
                    if (hotData == null) {
                        YzToastUtils.show("获取数据发生异常");
                    } else {
                        itemList = hotData.data;
                        BuyAdapter adapter = new BuyAdapter();
                        lv_buy_diamond_list.setAdapter(adapter);
                    }
                }
            }, HotDataUpdateHelper2.HotDataType.RECHARGE_DATA);
        }
        // The row position indexes itemList directly, since item ids are all 0. An empty, trimmed
        // referrer skips verification and passes "" on as the referrer id.
        lv_buy_diamond_list.setOnItemClickListener((parent, view, position, id) -> {
            // 获取充值推荐人ID
            String referrerYaHao = binding.editPayReferrer.getText().toString().trim();
            if (StringUtils.isEmpty(referrerYaHao)) {
                startSelectPayWay(referrerYaHao, position);
            } else {
                checkReferrerYaHao(referrerYaHao, position);
            }
        });
        settingSoftInputMode();

    }

    /**
     * 设置键盘输入模式
     */
    private void settingSoftInputMode() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 开始充值
     *
     * @param referrerYaHao 推荐人的UID
     */
    private void startSelectPayWay(String referrerYaHao, int position) {
        // Position comes from the list click, so it is within itemList. The getObject result is
        // discarded; the call is made before startPay, and the pay entity is then filled with the
        // package amount and the referrer.
        RechargeHotData.DataEntity item = itemList.get(position);
        PayObject.getObject();
        PayObject.startPay();
        PayObject.getObject().getPayEntity().setAmount(item.amount);
        PayObject.getObject().getPayEntity().setReferrerId(referrerYaHao);
        // Copies the chosen package into PayOrangeItem before the recharge fragment is started.
        saveItemData(item);
        rechargeIntent = new FragmentIntent(DiamondRechargeFragment.class);
        startFragment(rechargeIntent);
    }

    /**
     * 检查推荐人的YaHao是否存在
     *
     * @param referrerYaHao 推荐人YaHao
     */
    private void checkReferrerYaHao(String referrerYaHao, int position) {
        // Refuses a referrer equal to the current uid, compared as strings; the check is skipped
        // when no uid is stored.
        String myUid = AccountInfoUtils.getCurrentUid();
        if (StringUtils.isNotEmpty(myUid) && myUid.equals(referrerYaHao))
            YzToastUtils.show(getString(R.string.unable_referrer_oneself));
        else {
            // The referrer counts as valid when httpRequestSuccess is true. The confirm dialog
            // then shows the user's nickname and uid in place of #Name# and #Uid#.
            HttpUtils.requestSyncUserInfo2(referrerYaHao)
                     .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncOthers>() {
                         @Override
                         public void onSuccess(RespSyncOthers result) {
                             if (result.httpRequestSuccess()) {
                                 // Confirm closes the dialog and continues with the referrer and
                                 // position captured from the original tap.
                                 View.OnClickListener confirmListener = new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         cancelDialog(DialogID.RECHARGE_REFERRER_CONFIRM_DIALOG);
                                         startSelectPayWay(referrerYaHao, position);
                                     }
                                 };
                                 View.OnClickListener cancelListener = new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         cancelDialog(DialogID.RECHARGE_REFERRER_CONFIRM_DIALOG);
                                     }
                                 };
                                 // The dialog is registered under
                                 // RECHARGE_REFERRER_CONFIRM_DIALOG, which both listeners use to
                                 // cancel it.
                                 showDialog(CustomDialogUtils.showNetHeadTextTwoButtonDialog(getContext(),
                                                                                             getResString(R.string.recharge_referrer_info_tilte).replace("#Name#", result.user.nickname).replace("#Uid#", "" + result.user.uid),
                                                                                             getResString(R.string.recharge_referrer_affirm_content),
                                                                                             getResString(R.string.recharge_referrer_cancel),
                                                                                             getResString(R.string.recharge_referrer_confirm),
                                                                                             cancelListener,
                                                                                             confirmListener,
                                                                                             getResColor(R.color.black_text_color),
                                                                                             getResColor(R.color.orange_text_color),
                                                                                             UiTool.getSrcPic(result.user.face)),
                                            DialogID.RECHARGE_REFERRER_CONFIRM_DIALOG);
                             } else {
                                 // A request that reached the server but did not succeed is
                                 // treated as an unknown referrer, and the user is asked to
                                 // re-enter it.
                                 YzToastUtils.show(getString(R.string.resume_input_referrer_yahao));
                             }
                         }

                         @Override
                         public void onFailed(Throwable e) {
                             // Transport failures only show a generic network error; no dialog
                             // opens.
                             YzToastUtils.showNetWorkError();
                         }
                     });
        }
    }

    /**
     * Reads the outer itemList on every call, so each place that assigns itemList also installs a
     * new adapter.
     */
    class BuyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public RechargeHotData.DataEntity getItem(int position) {
            return (itemList != null) ? itemList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are a constant 0; the click handler relies on position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyDiamondListItemView listItemView;
            // A recycled view is cast without a check; that is sound only because this adapter
            // creates no other row type.
            if (convertView == null) {
                listItemView = new MyDiamondListItemView(getActivity());
            } else {
                listItemView = (MyDiamondListItemView) convertView;
            }
            RechargeHotData.DataEntity data = itemList.get(position);
            // The second argument is false only for the last row. With 5 items, rows 0 to 3 get
            // true and row 4 gets false.
            listItemView.setData(data, position == itemList.size() - 1 ? false : true);
            return listItemView;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume syncs the user's own info, then redraws the count from AccountInfoUtils. No
        // failure handler is overridden here, so on failure the cached count stays.
        SyncInfoUtils.syncMyInfo()
                     .subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
                         @Override
                         public void onSuccess(RespSyncMe bean) {
                             showDiamondNum();
                         }
                     });
    }

    /**
     * Called from initView and after each resume sync; the bus handler below sets the same text
     * directly.
     */
    private void showDiamondNum() {
        tv_my_diamond_count.setText(AccountInfoUtils.getCurrentDiamondCount());
    }


    /**
     * 推荐人充值开关
     */
    private void referrerRechargeSwitch() {
        // A showrecharge of exactly 1 shows the referrer input and hides the tips. Any other
        // value, or a failed request, does the reverse.
        UserConfigHelper.getInstance()
                        .getUserConfig(new UserConfigHelper.ConfigGetterListener() {
                            @Override
                            public void onSuccess(RespUserConfig userConfig) {
                                ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (userConfig.showrecharge == 1) {
                                            binding.linearReferrerRecharge.setVisibility(View.VISIBLE);
                                            binding.rlBuyDiamondTips.setVisibility(View.GONE);
                                        } else {
                                            binding.linearReferrerRecharge.setVisibility(View.GONE);
                                            binding.rlBuyDiamondTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.linearReferrerRecharge.setVisibility(View.GONE);
                                        binding.rlBuyDiamondTips.setVisibility(View.VISIBLE);
                                    }
                                });
                                // The failure is also written to the log using a string resource.
                                LogUtils.i(getString(R.string.referrer_recharge_switch_request_fail));
                            }
                        });
    }

    @Subscribe
    public void onEventMainThread(UpdateAccountEvent event) {

        // Only event type 600, a diamond count change, is handled; other types fall through
        // unchanged.
        switch (event.eventType) {
            // 钻石数量更新
            case 600:
                tv_my_diamond_count.setText(AccountInfoUtils.getCurrentDiamondCount());
                break;
        }
    }

    /**
     * Field mapping: amount goes to price, diamond to num, freenum to giveMore, and addnum to
     * giveDiamondNum. The doubled flag is set only when isdouble equals 1; any other value gives
     * false.
     */
    private void saveItemData(RechargeHotData.DataEntity item) {
        PayOrangeItem.getInstance().setPrice(item.amount);
        PayOrangeItem.getInstance().setNum(item.diamond);
        PayOrangeItem.getInstance().setGiveMore(item.freenum);
        PayOrangeItem.getInstance().setGiveDiamondNum(item.addnum);
        PayOrangeItem.getInstance().setDoubled(item.isdouble==1);
    }

    private void enterBuyDiamondRecord() {
        // Sent each time initView runs, so once per view creation.
        HttpUtils.enterBuyDiamondRecord();
    }

}
