/*
 * Sends the mount warehouse's two requests, the owned-mount list and equipping a mount by mid,
 * straight to HttpUtils without changing them.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;

/**
 * Pass-through to HttpUtils.
 */
public class ZuojiaWareHouseModel implements ZuojiaWareHourseContract.ZuojiaWareHouseModel {

    @Override
    public ObservableWrapper<RespZuojiaWarehouse> requestZuojiaWareHouseList() {
        return HttpUtils.requestZuojiaWareHouseList();
    }

    @Override
    public ObservableWrapper<BaseBean> requestSwitchZuojia(String mid) {
        return HttpUtils.requestSwitchZuojia(mid);
    }
}
