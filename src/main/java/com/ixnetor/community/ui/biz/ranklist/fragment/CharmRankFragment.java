/*
 * Shows the charm ranking on the shared rank list fragment, as either a nationwide list or a
 * provincial area list. The area id comes from RankListHelper's charm area id, and an id of -1
 * means nationwide. It is read again when the fragment becomes visible, or when a RankListEvent
 * with rankListType 4 and evenType 2 arrives while the fragment is shown. For a nationwide list,
 * currentList picks the week list (1), a day list (3 or 4) or a paged request. Any area forces a
 * fresh paged request from page zero.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;

import java.util.List;

public class CharmRankFragment extends RankListBaseFragment<FragmentRankListBaseBinding, RankListModel, RankListPresenter> {

    @Override
    public void requestData() {
        // The empty layout is hidden before each request, and showEmpty(true) makes it visible
        // again.
        binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);
        if (RankListHelper.isNationWide(areaId)) {
            // 全国排行
            presenter.getCharmRankList(cache);
        } else {
            // 地域排行
            presenter.getAreaRankList(areaId, 2, cache);
        }
    }

    @Override
    public void initDiff() {
        viewType = 4;
    }

    @Override
    public void showEmpty(boolean b) {
        // 显示空布局
        String emptyText = getString(RankListHelper.isNationWide(areaId) ? R.string.charm_list_empty_tips : R.string.area_rank_list_empty_tips);
        binding.layoutEmpty.ytvEmptyTips.setText(emptyText);
        setEmptyVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setTabTitleList(List<String> titleList) {

    }

    /**
     * 当Fragment隐藏，显示时
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden flag lets onEventMainThread skip area switches while the fragment is not
        // shown, so becoming visible re-reads the area in case it changed meanwhile.
        this.hidden = hidden;
        if (!hidden) {
            switchArea();
        }
    }

    @Override
    public void requestWeekList() {
        cleanData();
        presenter.getCharmWeekList(0, true);
    }

    @Override
    public void requestDayList() {
        LogUtils.i("-------CharmRankFragment--------requestDayList");
        cleanData();
        // currentList 3 asks for the day list with position -1 and 4 with position 0; any other
        // value requests nothing, although the list has already been cleared.
        switch (currentList) {
            case 3:
                presenter.getCharmDayList(-1, true);
                break;
            case 4:
                presenter.getCharmDayList(0, true);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RankListEvent event) {
        if (event.rankListType == 4) {
            switch (event.evenType) {
                case 2:
                    if (!hidden) {// Fragment可见时再更新
                        switchArea();
                    }
                    break;
            }
        }
    }

    /**
     * 切换【省级区域】
     */
    public void switchArea() {
        areaId = RankListHelper.getInstance().getCharmListAreaId();
        if (areaId == -1) {
            refreshNationWideList();
        } else {
            refreshPageOne();
        }
        // The tab switch is shown only for the nationwide list (areaId -1).
        showChangeTab(areaId == -1 ? true : false);
    }

    /**
     * 刷新【全国范围】
     */
    private void refreshNationWideList() {
        if (currentList == 1) {
            requestWeekList();
        } else if (currentList == 3 || currentList == 4) {
            requestDayList();
        } else {
            refreshPageOne();
        }
    }

    /**
     * 刷新第一页
     */
    private void refreshPageOne() {
        ((RankListPresenter) presenter).currentPage = 0;
        ((RankListPresenter) presenter).datakey = "";
        // The presenter's page counter and date key were just reset, so after clearing,
        // requestData fetches the first page instead of continuing the earlier paging.
        cleanData();
        requestData();
    }
}
