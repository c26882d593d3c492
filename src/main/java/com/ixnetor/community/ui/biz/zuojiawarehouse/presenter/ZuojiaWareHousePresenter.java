/*
 * Loads the owned mounts into the view and equips a mount when a row asks for it. On a successful
 * equip it shows a toast and posts the equipped bean on the app's EventBus, so other screens can
 * pick up the change.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.presenter;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;
import com.ixnetor.community.util.YzToastUtils;

public class ZuojiaWareHousePresenter extends ZuojiaWareHourseContract.ZuojiaWareHousePresenter {

    @Override
    public void requestZuojiaList() {
        // The subscription is not kept, so the request is not tracked by the presenter.
        model.requestZuojiaWareHouseList().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZuojiaWarehouse>() {
            @Override
            public void onSuccess(RespZuojiaWarehouse result) {
                // An empty or failed answer shows the empty state.
                if (result.httpRequestSuccess() && CollectionsUtils.isNotEmpty(result.data)) {
                    view.showEmpty(false);
                    view.setZuojiaList(result.data);
                } else {
                    // The list already on screen is not cleared here; the empty view is only shown
                    // on top of it.
                    view.showEmpty(true);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A transport failure looks the same to the user as an empty warehouse.
                view.showEmpty(true);
            }
        });
    }

    @Override
    public void switchZuojia(RespZuojiaWarehouse.ZuojiaBean zuojiaBean) {
        // The mount is identified only by its mid; mname is used only for the toast.
        model.requestSwitchZuojia(zuojiaBean.mid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()) {
                    YzToastUtils.show("已装备" + zuojiaBean.mname);
                    // The same bean the row passed in is posted, so subscribers receive the
                    // equipped mount's own fields.
                    EventBus.get().post(zuojiaBean);
                } else {
                    YzToastUtils.show(result.getDetail());
                }
            }
        });
    }
}
