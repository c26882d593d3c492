/*
 * Shared model for the list pages. It forwards the typed, paged home-page room request to
 * HttpUtils unchanged, and the list models shown extend it.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;

/**
 * 首页直播间列表的通用请求，各列表模型在此基础上添加自己的请求
 */
public class CommonModelImpl implements LiveCommonContract.ConmmonModel {

    @Override
    public ObservableWrapper<HomePageRoomDataBean> requestHomePageHouseByType(boolean isCache, String cityCode,
            int page, int pageSize, int type, String dataKey) {
        return HttpUtils.requestHomepageHouseByType(isCache, cityCode, page, pageSize, type, dataKey);
    }
}
