/*
 * Rich rank list page built on RankListBaseFragment, using its binding, presenter, areaId, cache,
 * currentList and hidden fields. switchArea reads the area id stored in RankListHelper and picks
 * the request. An id of -1 loads the nation-wide list, or its week or day form chosen by
 * currentList. Any other id reloads the area list from page one. The page reloads when it becomes
 * visible, and when a RankListEvent with rankListType 5 and evenType 2 arrives while it is
 * visible.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;

import java.util.List;

public class RichRankFragment extends RankListBaseFragment<FragmentRankListBaseBinding, RankListModel, RankListPresenter> {


    @Override
    public void requestData() {

        // Hides the empty layout before each request so an earlier empty state does not stay up
        // while loading.
        binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);

        if (RankListHelper.isNationWide(areaId)) {
            presenter.getRichRankList(cache);
        } else {
            presenter.getAreaRankList(areaId, 1, cache);
        }
    }

    @Override
    public void initDiff() {
        // The same value 5 is checked as rankListType in onEventMainThread.
        viewType = 5;
    }

    @Override
    public void showEmpty(boolean isShow) {
        // The tip text depends on whether the current area counts as nation-wide.
        String tips = getString(RankListHelper.isNationWide(areaId) ? R.string.rich_list_empty_tips : R
                .string.area_rank_list_empty_tips);
        binding.layoutEmpty.ytvEmptyTips.setText(tips);
        setEmptyVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setTabTitleList(List<String> tabList) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Keeps hidden in step so area events can skip reloading while another tab is shown.
        this.hidden = hidden;
        // 显示时刷新列表
        if (!hidden) switchArea();
    }

    /**
     * 获取周榜
     */
    @Override
    public void requestWeekList() {
        cleanData();
        presenter.getRichWeekList(true, 0, 1);
    }

    /**
     * 获取日榜
     */
    @Override
    public void requestDayList() {
        cleanData();
        // Only currentList 3 and 4 request a day list, with day offsets -1 and 0. For any other
        // value the data is just cleared.
        switch (currentList) {
            case 3:
                // 获取昨日数据
                presenter.getRichDayList(-1, true);
                break;
            case 4:
                // 获取今日数据
                presenter.getRichDayList(0, true);
                break;
        }
    }

    /**
     * 处理地域变化
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(RankListEvent event) {
        if (event.rankListType == 5) {
            switch (event.evenType) {
                case 2:
                    if (!hidden) switchArea();
                    break;
            }
        }
    }

    /**
     * 区域切换
     */
    public void switchArea() {
        // An id of -1 takes the nation-wide path, and any other id refreshes page one for that
        // area. showChangeTab gets true only for -1.
        areaId = RankListHelper.getInstance().getRichListAreaId();
        if (areaId == -1) {
            refreshNationWideList();
        } else {
            refreshPageOne();
        }
        showChangeTab(areaId == -1);
    }

    /**
     * 区域切换,全国榜以日/周为粒度区分不同类型的列表
     */
    private void refreshNationWideList() {
        // currentList 1 reloads the week list and 3 or 4 the day list. Any other value reloads
        // page one of the default list.
        if (currentList == 1) {
            requestWeekList();
        } else if (currentList == 3 || currentList == 4) {
            requestDayList();
        } else {
            refreshPageOne();
        }
    }

    /**
     * 刷新第一页数据
     */
    private void refreshPageOne() {
        // 第一页从0开始
        presenter.currentPage = 0;
        // 每一页的key,刷新时置空
        presenter.datakey = "";
        // The page and key are reset before cleanData and requestData, so the request starts from
        // the first page with an empty key.
        cleanData();
        requestData();
    }
}
