/*
 * Contract for the followed-rooms list. Its model adds a per-user request beside the shared typed
 * request, and its presenter takes a user id and a from-zone flag.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

/**
 * 关注列表。首页的关注页走通用的按类型请求；从空间进入时按用户 id 请求他关注的直播间。
 */
public interface CareAboutLiveContract {

    interface Model extends LiveCommonContract.ConmmonModel {
        /**
         * 某个用户关注的直播间，页码从 0 开始
         */
        ObservableWrapper<HomePageRoomDataBean> requestCareRoomList(boolean isCache, String fid, int pageIndex,
                int pageSize);
    }

    interface View extends LiveCommonContract.CommonView {
    }

    /**
     * CareAboutPresenter reads both values on each refresh and load-more.
     */
    abstract class Presenter extends CommonPresenter<Model, View> {

        public abstract void setmUserID(String userID);

        public abstract void setFromZone(boolean isFromZone);
    }
}
