/*
 * Drives the rank-list screen, loading rich, charm, area, family and week-star rankings into
 * shared lists the view renders. Each public get method marks isGettingData, asks the model for
 * one request and subscribes a callback. LoadMoreCallback appends pages and tracks paging through
 * datakey and currentPage. DayWeekListCallBack and FamilyDayWeekListCallBack replace their list
 * wholesale. The week-star callback stores every gift's ranking in RankListHelper, and
 * getWeekStarRankListSwitchTab later reads the selected tab back from there. All callbacks write
 * dataList or familyDataList in place and then call setHeaderData and notifyDataSetChanged, so the
 * view is expected to display these same list objects.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RankListPresenter extends RankListMainContract.Presenter {
    /**
     * Key of the paged list currently held in dataList; it is replaced only by a fresh, non-cached
     * LoadMoreCallback result.
     */
    public String datakey;
    /**
     * Count of fresh pages appended under the current datakey; paged requests ask for currentPage
     * + 1, so the value 0 loads page 1.
     */
    public int currentPage;
    public List<RankListEntity> dataList = new ArrayList<>();
    public List<FamilyRankListBean.RanklistEntity> familyDataList = new ArrayList<>();
    /**
     * Set true by every request method except getWeekStarRankList, and cleared in the onComplete
     * of the three list callbacks.
     */
    public boolean isGettingData;
    /**
     * Read when a family list arrives and turned into the "0" or "1" week value by getWeek.
     */
    public boolean isThisWeek = true;
    public boolean visible;

    /**
     * Every time the page becomes visible, the view is asked to load again, so the view decides
     * which get method runs.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.visible = visible;
        if (visible) {
            view.getData();
        }
    }

    /**
     * getCharmRankList and getAreaRankList page the same way, and all three share LoadMoreCallback
     * and its paging state.
     */
    public void getRichRankList(boolean isCache) {
        isGettingData = true;
        model.getRichRankList(isCache, datakey, currentPage + 1).subscribeUiHttpRequest(new LoadMoreCallback());
    }

    public void getRichWeekList(boolean isCache, int lastweek, int page) {
        isGettingData = true;
        model.getRichWeekList(isCache, lastweek, page).subscribeUiHttpRequest(new DayWeekListCallBack());
    }

    public void getRichDayList(int day, boolean isCache) {
        isGettingData = true;
        model.getRichDayList(day, isCache).subscribeUiHttpRequest(new DayWeekListCallBack());
    }

    public void getCharmRankList(boolean isCache) {
        isGettingData = true;
        model.getCharmRankList(isCache, datakey, currentPage+1).subscribeUiHttpRequest(new LoadMoreCallback());
    }

    public void getCharmWeekList(int lastweek, boolean isCache) {
        isGettingData = true;
        model.getCharmWeekList(lastweek, isCache).subscribeUiHttpRequest(new DayWeekListCallBack());
    }

    public void getCharmDayList(int day, boolean isCache) {
        isGettingData = true;
        model.getCharmDayList(day, isCache).subscribeUiHttpRequest(new DayWeekListCallBack());
    }

    public void getFamilyWeekList(String week, boolean isCache) {
        isGettingData = true;
        model.getFamilyWeekList(week, isCache).subscribeUiHttpRequest(new FamilyDayWeekListCallBack());
    }

    public void getWeekStarRankList(boolean isCache) {
        // Unlike the other requests, this one leaves isGettingData alone, and its callback never
        // clears it either.
        model.getWeekStarRankList(isCache).subscribeUiHttpRequest(new WeekStarRankListCallBack());
    }

    public void getAreaRankList(int areaID, int type, boolean isCache) {
        isGettingData = true;
        model.getAreaRankList(areaID, datakey, currentPage + 1, type, isCache).subscribeUiHttpRequest(new LoadMoreCallback());
    }

    private class WeekStarRankListCallBack extends HttpRxCallbackSubscriber<WeekStarRankListBean> {
        @Override
        public void onSuccess(WeekStarRankListBean result) {
            if (result.httpRequestHasData()) {
                // The whole response is stored in the helper first, and the list and index are
                // read back from it, so the helper is the single source that the tab switch also
                // uses.
                RankListHelper.getInstance().setWeekStarRankList(result.getResult());

                List<WeekStarRankListBean.WeekStarRank> weekStarRankList = RankListHelper.getInstance().getWeekStarRankList();
                int currentList = RankListHelper.getInstance().getWeekStarCurrentList();
                view.setTabTitleList(getWeekStarRankListTabTexts(weekStarRankList));

                // The selected index is checked against the list bounds and against a null or
                // empty entry before use; any failed check clears the screen and shows the empty
                // state.
                if (currentList >= 0 && currentList < weekStarRankList.size() && weekStarRankList.get(currentList) != null && !CollectionsUtils.isEmpty(weekStarRankList.get(currentList).getRanklist())) {

                    dataList.clear();
                    view.showEmpty(false);
                    dataList.addAll(weekStarRankList.get(currentList).getRanklist());
                    view.setHeaderData(dataList);
                    view.notifyDataSetChanged();
                } else {
                    weekStarRankListCleanData();
                }
            } else if (result.code != -7002 && result.code != -7001) {
                YzToastUtils.showFailed(result.code, result.msg);
                view.setTabTitleList(null);
                weekStarRankListCleanData();
            } else {
                view.setTabTitleList(null);
                weekStarRankListCleanData();
            }
        }

        /**
         * This onFailed takes a Throwable, unlike the (code, msg) form the other callbacks
         * override.
         */
        @Override
        public void onFailed(Throwable e) {
            view.loadMoreFailed();
        }
    }


    private class FamilyDayWeekListCallBack extends RxNetCacheCallbackSubscriber<FamilyRankListBean> {
        @Override
        public void onRequestAndCache(boolean isCache, FamilyRankListBean result) {
            if (result.httpRequestHasData()) {

                // A successful response with no entries clears the view and shows the empty state,
                // while a response without data changes nothing.
                if (CollectionsUtils.isEmpty(result.ranklist)) {
                    view.cleanData();
                    view.showEmpty(true);
                } else {
                    // The week value is recorded in the helper only when the list has entries.
                    RankListHelper.getInstance().setWeek(getWeek(isThisWeek));
                    view.showEmpty(false);
                    familyDataList.clear();
                    familyDataList.addAll(result.ranklist);
                    view.setHeaderData(familyDataList);
                    view.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            super.onFailed(code, msg);
            toastDetail(code, msg);
        }

        @Override
        public void onException(Throwable e) {
            view.loadMoreFailed();
        }

        @Override
        public void onComplete() {
            isGettingData = false;

        }
    }

    /**
     * Used for the day and week lists, where each response replaces dataList instead of appending
     * to it.
     */
    private class DayWeekListCallBack extends RxNetCacheCallbackSubscriber<OnLineRankListBean> {
        @Override
        public void onRequestAndCache(boolean isCache, OnLineRankListBean result) {
            if (result.httpRequestHasData()) {
                // My rank is stored before the list is checked, so it updates even when the list
                // comes back empty.
                RankListHelper.getInstance().setMyRankId(result.myrank);
                if (CollectionsUtils.isEmpty(result.ranklist)) {
                    view.cleanData();
                } else {
                    dataList.clear();
                    dataList.addAll(result.ranklist);
                    view.setHeaderData(dataList);
                    // With fewer than four entries only setHeaderData runs and
                    // notifyDataSetChanged is skipped; LoadMoreCallback applies the same
                    // threshold.
                    if (result.ranklist.size() >= 4) {
                        view.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            super.onFailed(code, msg);
            // For -7001 and -7002 the empty state is shown with no toast; any other code goes
            // through toastDetail.
            if (code == -7001 || code == -7002) {
                view.showEmpty(true);
            } else {
                toastDetail(code, msg);
            }
        }

        @Override
        public void onException(Throwable e) {
            view.loadMoreFailed();
        }

        @Override
        public void onComplete() {
            isGettingData = false;
        }
    }

    /**
     * Each request creates a new instance, so cacheStart belongs to one request and goes back to
     * -1 for the next.
     */
    protected class LoadMoreCallback extends RxNetCacheCallbackSubscriber<OnLineRankListBean> {
        /**
         * Index in dataList where this request's cached entries begin; -1 means no cached entries
         * have been appended yet.
         */
        private int cacheStart = -1;

        @Override
        public void onRequestAndCache(boolean isCache, OnLineRankListBean result) {
            if (result.httpRequestHasData()) {
                RankListHelper.getInstance().setMyRankId(result.myrank);
                if (CollectionsUtils.isEmpty(result.ranklist)) {
                    view.loadMoreNoData();
                } else {
                    view.loadMoreSuccess();

                    // Example: datakey "a", currentPage 2. A fresh page keyed "a" is appended and
                    // currentPage becomes 3. A fresh page keyed "b" replaces the list and
                    // currentPage becomes 1. A cached page is appended, changes neither page nor
                    // key, and is replaced by the fresh page that follows it. An empty datakey, as on the first load, appends.
                    if (StringUtils.isEmpty(datakey) || datakey.equals(result.datakey) || isCache) {
                        if (isCache) {
                            // Only the first cached delivery records the start, so a second cached
                            // result adds to the same cached block.
                            if (cacheStart < 0) {
                                cacheStart = dataList.size();
                            }
                        } else if (cacheStart >= 0 && cacheStart <= dataList.size()) {
                            dataList.subList(cacheStart, dataList.size()).clear();
                        }
                        dataList.addAll(result.ranklist);
                        if (!isCache) {
                            currentPage++;
                        }
                    } else {
                        dataList.clear();
                        dataList.addAll(result.ranklist);
                        currentPage = 1;
                    }
                    // Cached results never change the key, so a cached page cannot switch which
                    // list later pages are matched against.
                    if (!isCache) {
                        datakey = result.datakey;
                    }
                    view.setHeaderData(dataList);
                    if(result.ranklist.size() >= 4){
                        view.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            super.onFailed(code, msg);
            if (code == -7001 || code == -7002) {
                view.showEmpty(true);
            } else {
                toastDetail(code, msg);
            }
        }

        @Override
        public void onException(Throwable e) {
            view.loadMoreFailed();
        }

        @Override
        public void onComplete() {
            isGettingData = false;
        }
    }

    public String getWeek(boolean isThisWeek) {
        // For example, true gives "0" and false gives "1", and this string is what the family
        // callback passes to RankListHelper.setWeek.
        return isThisWeek ? "0" : "1";
    }

    /**
     * Produces one title per entry, in list order, taken from the gift name; a null or empty input
     * gives an empty list, never null.
     */
    public List<String> getWeekStarRankListTabTexts(List<WeekStarRankListBean.WeekStarRank> result) {
        List<String> weekStarTabTexts = new ArrayList<>();
        if (!CollectionsUtils.isEmpty(result)) {
            for (int i = 0; i < result.size(); i++) {
                weekStarTabTexts.add(result.get(i).getGiftname());
            }
        }

        return weekStarTabTexts;
    }

    /**
     * Shows the selected tab from the stored rankings without a new request; if the stored list or
     * the selected entry is missing or empty, it clears the screen and requests the week-star list
     * again with isCache true.
     */
    public void getWeekStarRankListSwitchTab() {
        List<WeekStarRankListBean.WeekStarRank> weekStarRankList = RankListHelper.getInstance().getWeekStarRankList();
        int currentList = RankListHelper.getInstance().getWeekStarCurrentList();
        if (CollectionsUtils.isEmpty(weekStarRankList) || currentList < 0 || weekStarRankList.size() <= currentList || weekStarRankList.get(currentList) == null || CollectionsUtils.isEmpty(weekStarRankList.get(currentList).getRanklist())) {

            weekStarRankListCleanData();
            getWeekStarRankList(true);

        } else {
            List<RankListEntity> ranklist = weekStarRankList.get(currentList).getRanklist();
            view.showEmpty(false);
            dataList.clear();
            dataList.addAll(ranklist);
            view.setHeaderData(dataList);
            view.notifyDataSetChanged();

        }
    }

    /**
     * Used by both the week-star callback and the tab switch, so an empty result looks the same on
     * either path.
     */
    public void weekStarRankListCleanData() {
        view.cleanData();
        view.showEmpty(true);
    }

}
