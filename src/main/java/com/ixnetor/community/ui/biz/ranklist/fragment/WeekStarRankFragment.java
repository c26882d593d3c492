/*
 * Week star rank list page built on RankListBaseFragment with viewType 7. The list loads through
 * the presenter's getWeekStarRankList(true) when the page becomes visible and when a day list is
 * requested. requestData and requestWeekList do nothing. Switching the listed type within the page
 * calls getWeekStarRankListSwitchTab, and titles given to setTabTitleList go to the top-three
 * view.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;

import java.util.List;

/**
 * description：周星排行榜
 */

public class WeekStarRankFragment extends RankListBaseFragment<FragmentRankListBaseBinding, RankListModel,
        RankListPresenter> {

    @Override
    public void requestData() {
    }

    @Override
    public void initDiff() {
        viewType = 7;
    }

    @Override
    public void showEmpty(boolean isShow) {
        binding.layoutEmpty.ytvEmptyTips.setText(getString(R.string.week_star_list_empty_tips));
        setEmptyVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setTabTitleList(List<String> tabList) {
        richCharmTopThreeView.setWeekStarTabList(tabList);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Keeps the inherited hidden flag in step and reloads the list each time the page is
        // shown.
        this.hidden = hidden;
        if (!hidden) {
            presenter.getWeekStarRankList(true);
        }
    }

    /**
     * 获取周列表
     */
    @Override
    public void requestWeekList() {
    }

    /**
     * 获取本周数据
     */
    @Override
    public void requestDayList() {
        presenter.getWeekStarRankList(true);
    }

    /**
     * 周星榜切换不同上榜类型
     */
    @Override
    protected void weekStarRankListSwitchTab() {
        presenter.getWeekStarRankListSwitchTab();
    }
}
