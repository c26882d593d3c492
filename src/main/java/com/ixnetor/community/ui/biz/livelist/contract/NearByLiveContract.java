/*
 * Groups the model, view and presenter types for a nearby live-room list on top of the shared
 * live-list contract.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

public interface NearByLiveContract
{
    interface Model extends LiveCommonContract.ConmmonModel {
        /**
         * Returns one page of room data for a position, paging window, city code and label ids,
         * optionally ordered by anchor level.
         */
        ObservableWrapper<HomePageRoomDataBean> requestNearyByLive(boolean anchorLevelSort,int offset,String lng,String lat,int pageSize,String cityCode,String handonLableIds);

    }

    interface View extends LiveCommonContract.CommonView {
    }

    abstract class Presenter extends CommonPresenter<Model,View> {
    }

}
