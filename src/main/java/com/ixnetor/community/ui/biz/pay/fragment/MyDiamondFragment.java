/*
 * Shows the user's diamond and coin balances from AccountInfoUtils and routes to the recharge,
 * buy, exchange and task pages. The balances are filled once in initView. Each time the fragment
 * is shown again after being hidden, a sync refreshes both balances. An UpdateAccountEvent of type
 * 603 refreshes only the diamond count.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMyDiamondBinding;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.net.HttpUrls;

public class MyDiamondFragment extends YzBaseFragment<FragmentMyDiamondBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_diamond;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Registering lets onEventMainThread receive UpdateAccountEvent posts.
        EventBus.get().register(this);
        ButterKnife.bind(this, binding.getRoot());
        binding.tvMyDiamondCount.setText(AccountInfoUtils.getCurrentDiamondCount());
        binding.tvMyDiamondZhaibi.setText(AccountInfoUtils.getCurrentGoldCount());
        // The listener ignores which title bar item was clicked. Any click opens the
        // consume-record web page.
        binding.yzTitleBar.setOnTitlebarClickListener((v, id) -> {
            String url = HttpUrls.URL_CONSUME_RECORD;
            GoWebHelper.getInstance().goWebShare(MyDiamondFragment.this, url, true, false);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment show/hide does not call this on first display, so initView has to fill the
        // first values. This branch refreshes on each later re-show.
        if (!hidden) {
            SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
                @Override
                public void onSuccess(RespSyncMe bean) {
                    // After the sync, both balances are read from AccountInfoUtils rather than
                    // from the response bean.
                    binding.tvMyDiamondCount.setText(AccountInfoUtils.getCurrentDiamondCount());
                    binding.tvMyDiamondZhaibi.setText(AccountInfoUtils.getCurrentGoldCount());
                }
            });
        }
    }

    @OnClick({R.id.tv_my_diamond_recharge_zhaibi, R.id.CommonListItem_buy_diamond, R.id.CommonListItem_earn_zhaibi,
            R.id.commonListItem_exchange_diamond})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_diamond_recharge_zhaibi://充值摘啾币

                // Coin recharge is a web page, not a native fragment.
                String url = HttpUrls.URL_EXCHANGE_ZHAIBI;
                GoWebHelper.getInstance().goWebShare(MyDiamondFragment.this, url, true, false);
                break;
            case R.id.CommonListItem_buy_diamond://购买橙钻
                startFragment(BuyDiamondFragment.class);
                break;
            case R.id.commonListItem_exchange_diamond://兑换橙钻
                startFragment(MyZhaiQuanExchangeFragment.class);
                break;
            case R.id.CommonListItem_earn_zhaibi://赚取宅币
                startFragment(TaskRoomFragment.class);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateAccountEvent event) {
        switch (event.eventType) {
            // Only event type 603 is handled, and only the diamond count is updated. The coin
            // count keeps its previous text.
            case 603://同步成功，填充账户余额
                binding.tvMyDiamondCount.setText(AccountInfoUtils.getCurrentDiamondCount());
                break;
        }
    }
}
