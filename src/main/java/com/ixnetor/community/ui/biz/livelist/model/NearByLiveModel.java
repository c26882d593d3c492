/*
 * Fetches the nearby live list by passing every argument, in the same order, to
 * HttpUtils.requestNearByUserList and returning its observable wrapper unchanged.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.NearByLiveContract;

/**
 * Function:附近直播
 */
public class NearByLiveModel extends CommonModelImpl implements NearByLiveContract.Model {

    @Override
    public ObservableWrapper<HomePageRoomDataBean> requestNearyByLive(boolean isCache, int mSex, String currentUid,
            String cityCode, int pageIndex, String locationStr, String dataKey) {

        return HttpUtils.requestNearByUserList(isCache, mSex, currentUid, cityCode, pageIndex, locationStr, dataKey);
    }

}
