/*
 * Presenter for the settings screen that drives three actions against its view: binding a
 * third-party login account, showing accounts already bound on the server, and clearing the local
 * cache. Binding goes through the model to ThirdBindHelper and updates the view from a callback.
 * The bound-account query calls HttpUtils directly. Cache clearing deletes synchronously and then
 * waits two seconds before hiding its progress indicator.
 */
package com.ixnetor.community.ui.biz.settings.presenter;

import android.os.Handler;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CleanCacheUtil;
import com.ixnetor.common.util.HandlerDelayUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.settings.contract.SettingContract;
import com.ixnetor.community.util.YzToastUtils;

import org.apache.commons.collections.CollectionUtils;

public class SettingPresenter extends SettingContract.Presenter {

    /**
     * A "binding" toast appears first, then the bind starts; the result arrives later through the
     * callback built below, which is why loginType is captured as final.
     */
    public void bindThirdInfo(final int loginType) {
        YzToastUtils.show(view.getContext()
                .getString(R.string.bein_binding_third));
        ThirdBindHelper.ThirdBindCallBack thirdBindCallBack = new ThirdBindHelper
                .ThirdBindCallBack() {
            @Override
            public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
                YzToastUtils.show(view.getContext()
                        .getString(R.string.binding_third_succeed));
                // Marks this login type as bound on the view, using the avatar URL and nickname
                // returned by the bind.
                view.showBindingThird(loginType, thirdUserInfoBean.getNetUrlFace(),
                        true, thirdUserInfoBean.getNickName());
            }

            @Override
            public void onBindFailed(String failedMsg) {
                YzToastUtils.show(failedMsg);
            }
        };
        model.loadBindThirdInfo(loginType, thirdBindCallBack);
    }

    public void getBindThirdAccountInfo() {
        HttpUtils.getBindThirdAccountInfo()
                .subscribeUiHttpRequest(
                        new HttpRxCallbackSubscriber<ThirdAccountBindBean>() {
                            @Override
                            public void onSuccess(ThirdAccountBindBean bean) {
                                // Accounts are shown only when the response has data and a
                                // non-empty list, and each entry updates the view for its own
                                // login type. An empty or missing list leaves the view unchanged.
                                if (bean.httpRequestHasData() && CollectionUtils.isNotEmpty(bean.account)) {
                                    for (ThirdAccountBindBean.AccountEntity accountEntity : bean.account) {
                                        view.showBindingThird(accountEntity.openType, accountEntity.facePath, true, accountEntity.nickname);
                                    }
                                }
                            }
                        }
                );
    }

    public void startClearCache() {
        String cacheSize = CleanCacheUtil.getAllCashSize();
        if (cacheSize != null) {
            view.showClearCacheProgress();
            CleanCacheUtil.deleteCache();
            // Deletion has already run synchronously above; this two-second delay only keeps the
            // progress indicator visible before the done toast.
            HandlerDelayUtil.setDelayRunnable(new Handler(), new Runnable() {
                @Override
                public void run() {
                    view.hideClearCacheProgress();
                    ToastUtils.show(ResourceUtils.getString(R.string.cache_already_clear));
                }
            }, 2 * 1000L);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.not_available_cache));
        }
    }

}
