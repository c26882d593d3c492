/*
 * Exposes the rank-list data calls the presenter uses. Each of the nine methods passes its
 * arguments unchanged, in the same order, to a static HttpUtils request and returns the
 * ObservableWrapper it gets back. The model holds no state of its own, so repeated calls only
 * start new requests. Callers subscribe to the returned wrapper and receive the typed bean:
 * OnLineRankListBean for the rich, charm and area lists, FamilyRankListBean for the family weekly
 * list, and WeekStarRankListBean for the week-star list.
 */
package com.ixnetor.community.ui.biz.ranklist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;

public class RankListModel implements RankListMainContract.Model {

    @Override
    public ObservableWrapper<OnLineRankListBean> getRichRankList(boolean isCache, String datakey, int page) {
        return HttpUtils.getRichRankList(isCache, datakey, page);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getRichDayList(int day, boolean isCache) {
        return HttpUtils.getRichDayList(day, isCache);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getRichWeekList(boolean isCache, int lastweek, int page) {
        return HttpUtils.getRichWeekList(isCache, lastweek, page);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getCharmRankList(boolean isCache, String datakey, int page) {
        return HttpUtils.getCharmRankList(isCache, datakey, page);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getCharmDayList(int day, boolean isCache) {
        // The contract's getCharmDayList maps onto HttpUtils.getCharmDayRankList, which is the one
        // place where the two method names differ.
        return HttpUtils.getCharmDayRankList(day, isCache);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getCharmWeekList(int lastweek, boolean isCache) {
        return HttpUtils.getCharmWeekList(lastweek, isCache);
    }

    @Override
    public ObservableWrapper<FamilyRankListBean> getFamilyWeekList(String week, boolean isCache) {
        return HttpUtils.getFamilyWeekList(week, isCache);
    }

    @Override
    public ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(boolean isCache) {
        return HttpUtils.getWeekStarRankList(isCache);
    }

    @Override
    public ObservableWrapper<OnLineRankListBean> getAreaRankList(int areaID, String dataKey, int page, int type, boolean isCache) {
        return HttpUtils.getAreaRankList(areaID, dataKey, page, type, isCache);
    }

}
