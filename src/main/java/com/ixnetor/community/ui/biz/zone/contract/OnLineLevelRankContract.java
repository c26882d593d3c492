/*
 * MVP contract for the online-time level ranking. The presenter pages through the ranking with a
 * page counter exposed by getmPage and setmPage, fetches the user's nearby rank, and reports each
 * stage through View callbacks; inCurrentList tells the view that the user already appears in the
 * loaded list.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;

import java.util.List;

public interface OnLineLevelRankContract {
    //在线时长等级排行

    interface Model extends BaseModel {
        /**
         * 等级信息和排行，page 从1开始
         */
        ObservableWrapper<OnLineLevelRankEntity> getOnLineLevelRank(String uid, int page);

        /**
         * 我所在位置附近的排行
         */
        ObservableWrapper<MyOnLineRankEntity> getMyRank(String uid);
    }

    interface View extends BaseView {
        //自己已经在当前列表里
        void inCurrentList();

        void getMyRankSuc(MyOnLineRankEntity result);

        void getMyRankFail(String msg);

        void getOnLineLevelDataSuc(OnLineLevelRankEntity result);

        void getOnLineLevelDataFail(String msg);

        void loadMoreSuc();

        void loadMoreFail();

        void noMoreData();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * getData and refresh are abstract; paging rules live in the concrete presenter, and the
         * Model states that pages start at 1.
         */
        public abstract void getData();

        public abstract void refresh();

        public abstract void setMyRank(boolean myRank);

        public abstract int getmPage();

        public abstract void setmPage(int page);

        /**
         * 当前用户在列表中的位置，不在时为-1
         */
        public abstract int findSelfRankPosition(List<OnLineLevelRankEntity.RanklistEntity> list);
    }
}
