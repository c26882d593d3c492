package com.ixnetor.community.ui.biz.livelist.contract;

import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;

/**
 * Members shared by every live-list page. CommonPresenter casts the page's model and view to
 * these interfaces, so each list contract extends them.
 */
public interface LiveCommonContract {

    interface ConmmonModel extends BaseModel {
        /**
         * 首页直播间列表，按类型分页（热门、最新、关注、新秀）
         */
        ObservableWrapper<HomePageRoomDataBean> requestHomePageHouseByType(boolean isCache, String cityCode, int page,
                int pageSize, int type, String dataKey);
    }

    interface CommonView extends BaseView {

        /**
         * 第一页，替换整个列表
         */
        void onReFreshSuccess(HomePageRoomDataBean result);

        void onReFreshFail(String msg);

        /**
         * 网络异常
         */
        void onReFreshException();

        /**
         * 下一页，追加到列表
         */
        void onLoadMoreSuccess(HomePageRoomDataBean result);

        void onLoadMoreFail(String msg);

        /**
         * 没有更多数据
         */
        void noMoreData();

        void onItemClick(android.view.View view, int position, Bitmap bitmap);
    }
}
