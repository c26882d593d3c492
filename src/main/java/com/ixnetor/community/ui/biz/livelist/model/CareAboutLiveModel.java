/*
 * Adds the per-user followed-rooms request on top of the shared typed request.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;

/**
 * Function:关注的直播
 */
public class CareAboutLiveModel extends CommonModelImpl implements CareAboutLiveContract.Model {

    @Override
    public ObservableWrapper<HomePageRoomDataBean> requestCareRoomList(boolean isCache, String fid, int pageIndex,
            int pageSize) {
        // Passes the arguments straight to HttpUtils; pageIndex starts at 0.
        return HttpUtils.getCareRoomList(isCache, fid, pageIndex, pageSize);
    }
}
