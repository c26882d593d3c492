/*
 * Declares the view, model and presenter roles for the rank list screen. The model has one fetch
 * per ranking (area, charm, rich, family and week-star lists, by week, day or date key), each
 * returning an ObservableWrapper of a list bean. The view gets callbacks for tab titles, header
 * data, clearing, the empty state and load-more results. The presenter stays abstract here and
 * binds Model to View through BasePresenter.
 */
package com.ixnetor.community.ui.biz.ranklist.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;

import java.util.List;

public interface RankListMainContract {


    interface View extends BaseView {
        void notifyDataSetChanged();

        void setHeaderData(List headerData);

        /**
         * 设置Tab标题
         *
         * @param titleList
         */
        void setTabTitleList(List<String> titleList);

        void getData();

        void cleanData();

        void showEmpty(boolean b);

        /**
         * The three load-more callbacks report separate outcomes of a paged fetch: failure, no
         * more data, and a loaded page.
         */
        void loadMoreFailed();

        void loadMoreNoData();

        void loadMoreSuccess();
    }

    interface Model extends BaseModel {


        ObservableWrapper<OnLineRankListBean> getAreaRankList(int areaId, String dateKey, int p, int current, boolean cache);

        ObservableWrapper<OnLineRankListBean> getCharmWeekList(int pos, boolean cache);

        ObservableWrapper<FamilyRankListBean> getFamilyWeekList(String startTime, boolean cache);

        ObservableWrapper<OnLineRankListBean> getCharmDayList(int pos, boolean cache);

        ObservableWrapper<OnLineRankListBean> getRichWeekList(boolean cache, int m, int p);

        ObservableWrapper<OnLineRankListBean> getRichDayList(int pos, boolean cache);

        ObservableWrapper<OnLineRankListBean> getRichRankList(boolean cache, String dateKey, int p);

        ObservableWrapper<OnLineRankListBean> getCharmRankList(boolean cache, String dateKey, int p);

        ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(boolean cache);
    }

    abstract class Presenter extends BasePresenter<Model, View> {


    }
}
