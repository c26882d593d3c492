/*
 * Shows a family ranking for this week or last week in a RecyclerView whose adapter is given a
 * FamilyListTop1View header built in initView. The presenter owns the data lists and the
 * isThisWeek and isGettingData flags; the fragment reads and sets them and asks the presenter for
 * data through getData. getData sends week key "0" for this week and "1" for last week. Tab
 * changes arrive through onTimeTabClick, which clears the list, sets the week and refetches. The
 * presenter then calls back the view methods to fill the header, refresh the adapter, show the
 * empty tips or finish loading.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.ui.biz.ranklist.adapter.FamilyRankListAdapter;
import com.ixnetor.community.ui.biz.ranklist.contract.OnListTabClickListener;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.FamilyListPresenter;
import com.ixnetor.community.ui.widget.rank_list.FamilyListTop1View;

import java.util.List;

/**
 * 排行榜 本周 上周列表
 */

public class FamilyRankFragment extends YzBaseFragment<FragmentRankListBaseBinding, RankListModel, FamilyListPresenter> implements OnListTabClickListener, RankListMainContract.View {

    //header
    private FamilyListTop1View familyListTop1View;

    private YzFooterView footerView;//加载更多
    private FamilyRankListAdapter adapter;
    /**
     * Pauses Glide image loads while the list is moving and resumes them once it is idle.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(getContext()).resumeRequests();
            } else {
                Glide.with(getContext()).pauseRequests();
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_base;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The header is created before the adapter, which takes it in its constructor.
        familyListTop1View = new FamilyListTop1View(getContext());

        familyListTop1View.setOnTabClickListener(this);
        binding.rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FamilyRankListAdapter(getContext(), familyListTop1View);
        binding.rcvList.setAdapter(adapter);
        binding.rcvList.addOnScrollListener(scrollListener);
        binding.layoutEmpty.ytvEmptyTips.setText(getResString(R.string.temp_no_rank_list));
        footerView = new YzFooterView(getContext());
        footerView.setGettingDataText(getResString(R.string.loading_list_tips));
        footerView.setNoMoreText(getResString(R.string.no_more_tips));

        // Pull-to-refresh and load-more are both off and only the over-scroll effect remains, so
        // data is fetched only on tab changes, on being shown again and on fragment results.
        binding.tkRefresh.setEnableLoadmore(false);
        binding.tkRefresh.setEnableRefresh(false);
        binding.tkRefresh.setEnableOverScroll(true);
        binding.tkRefresh.setHeaderView(new YzHeaderView(getContext()));
        binding.tkRefresh.setBottomView(footerView);
        showEmpty(false);
        // Starts on position 2, which onTimeTabClick treats as this week.
        performTabClick(2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // adapter is only created in initView, so this line depends on super.onCreateView having
        // already run it.
        adapter.setDataList(presenter.familyDataList);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the empty view is hidden and the current
        // week is reloaded.
        if (!hidden) {
            showEmpty(false);
            getData();
        }
    }

    @Override
    public void loadMoreSuccess() {
        // These three map the presenter's load-more outcome onto the footer's LOAD_SUCCESS,
        // LOAD_FAIL or NO_MORE_DATA state.
        binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
    }

    @Override
    public void loadMoreFailed() {
        binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override
    public void loadMoreNoData() {
        binding.tkRefresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }

    @Override
    public void setHeaderData(List list) {

        // Only the first entry of presenter.dataList goes to the header, at index 0; the list
        // argument is not read, and an empty list leaves the header as it was.
        if (CollectionsUtils.isNotEmpty(presenter.dataList)) {
            this.familyListTop1View.setData(this.presenter.dataList.get(0), 0);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();

    }

    @Override
    public void cleanData() {
        showEmpty(false);
        // Clears the presenter's list and the header; the adapter is refreshed only if initView
        // has already created it.
        presenter.dataList.clear();
        familyListTop1View.cleanData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty(boolean show) {
        // INVISIBLE keeps the empty layout's space rather than removing it.
        binding.layoutEmpty.getRoot().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void getData() {
        presenter.getFamilyWeekList(getWeekKey(presenter.isThisWeek), true);
    }


    public void performTabClick(int position) {
        familyListTop1View.performClick(position);
    }


    @Override
    public void setTabTitleList(List<String> titlelist) {

    }

    /**
     * 切换本周/上周榜单
     *
     * @param position 1 上周 ,2 本周
     */
    @Override
    public void onTimeTabClick(int position) {
        // Tab clicks are ignored while the presenter reports a request in flight.
        if (presenter.isGettingData) return;
        // Data is cleared for every position, but only 1 and 2 trigger a fetch; for example,
        // position 1 sets isThisWeek false, selects the first tab and requests with week key "1".
        cleanData();
        switch (position) {

            case 1:
                presenter.isThisWeek = false;
                familyListTop1View.changeToFirstTab();
                getData();
                break;
            case 2:
                presenter.isThisWeek = true;
                familyListTop1View.changeToSecondTab();
                getData();
                break;
        }
    }


    private String getWeekKey(boolean isThisWeek) {
        return isThisWeek ? "0" : "1";
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Only request code 128 reloads the current week; other results are ignored.
            case 128:
                getData();
                break;
        }
    }
}
