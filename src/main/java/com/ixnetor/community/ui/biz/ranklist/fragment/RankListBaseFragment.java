/*
 * Shared base for the ranking list screens. It builds a header view with time tabs and week-star
 * tabs, a paging footer, and a RecyclerView over the presenter's data list. Subclasses supply
 * initDiff, which runs before the header is built, and three request methods for the total, week
 * and day lists. Unless a request is running, a time-tab click clears the paging state and picks
 * the list type in currentList. It turns auto load-more on only for the total list, then requests
 * data. A week-star click instead stores its index in RankListHelper and calls an overridable
 * hook.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.adapter.HomepageRankListAdapter;
import com.ixnetor.community.ui.biz.ranklist.contract.OnListTabClickListener;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.rank_list.RichCharmTopThreeView;

import java.util.List;

public abstract class RankListBaseFragment<T extends FragmentRankListBaseBinding, M extends RankListModel, P extends RankListPresenter> extends YzBaseFragment<T, M, P> implements OnListTabClickListener, RankListMainContract.View, RankListTabView.TabOnClickListener {
	protected boolean cache;
	/**
	 * Set by onTimeTabClick: 0 for the total list, 1 for the week list, 3 for yesterday and 4 for
	 * today.
	 */
	public int currentList;  // 周榜或者魅力榜或者贵族榜的当前状态
	/**
	 * Passed to the header view's constructor, so initDiff must set it first.
	 */
	protected int viewType;
	protected HomepageRankListAdapter rankListAdapter;
	protected RichCharmTopThreeView richCharmTopThreeView;
	protected YzFooterView footerView;
	public boolean hidden;
	/**
	 * Stays -1 until setAreaId is called.
	 */
	public int areaId = -1;
	/**
	 * Must be set before initView runs for it to change which tab is clicked first.
	 */
	public boolean isZoneRank = false;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_rank_list_base;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		EventBus.get().register(this);
		// Runs first so subclass settings such as viewType are in place when the header view is
		// built.
		initDiff();
		richCharmTopThreeView = new RichCharmTopThreeView(viewType, getContext());
		richCharmTopThreeView.setTimeOnTabClickListener(this);
		richCharmTopThreeView.setWeekStarOnTabClickListener(this);
		// Tab labels, in order: total, week, yesterday, today.
		richCharmTopThreeView.setTabText(getResString(R.string.total_list), getResString(R.string.week_list), getResString(R.string.yesterday), getResString(R.string
				.today));
		footerView = new YzFooterView(getContext());
		footerView.setGettingDataText(getResString(R.string.loading_list_tips));
		footerView.setNoMoreText(getResString(R.string.no_more_tips));
		rankListAdapter = new HomepageRankListAdapter<>(getContext(), richCharmTopThreeView);
		binding.tkRefresh.setBottomView(footerView);
		binding.tkRefresh.setOnRefreshListener(refreshListenerAdapter);
		// Pull-to-refresh is off. Only footer load-more is used, and the tab handlers switch it on
		// or off.
		binding.tkRefresh.setEnableRefresh(false);
		binding.rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.rcvList.addOnScrollListener(scrollListener);
		binding.rcvList.setAdapter(rankListAdapter);
		// Zone rankings start from the header's first tab; other rankings start with tab position
		// 4.
		if (isZoneRank) {
			richCharmTopThreeView.performFirstTabClick();
		} else {
			performTabClick(4);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The adapter is given the presenter's own list. cleanData clears that same list and then
		// notifies the adapter.
		rankListAdapter.setDataList(presenter.dataList);
		return view;
	}

	/**
	 * 控制周榜日期选择是否显示
	 */
	public void showChangeTab(boolean showChange) {
		richCharmTopThreeView.showChangeTab(showChange);
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setZoneRank(boolean zoneRank) {
		isZoneRank = zoneRank;
	}

	public abstract void initDiff();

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

	/**
	 * Load-more from the refresh layout goes through loadMore to getData, so the presenter's
	 * isGettingData guard still applies.
	 */
	private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
		@Override
		public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
			loadMore();
		}
	};

	public void loadMore() {
		getData();
	}

	@Override
	public void setHeaderData(List data) {
		richCharmTopThreeView.setData(data);
	}

	@Override
	public void notifyDataSetChanged() {
		rankListAdapter.notifyDataSetChanged();
	}

	public void performTabClick(int position) {
		richCharmTopThreeView.performTabClick(position);
	}

	@Override
	public void loadMoreSuccess() {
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
	public void cleanData() {
		// Resets paging to page 0, an empty data key and an empty list. It then hides the empty
		// view and clears the header, so a newly chosen tab starts from nothing.
		presenter.currentPage = 0;
		presenter.datakey = "";
		presenter.dataList.clear();
		notifyDataSetChanged();
		setEmptyVisibility(View.INVISIBLE);
		richCharmTopThreeView.cleanHeaderView();

	}

	@Override
	public void getData() {
		if (!presenter.isGettingData) {
			binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);
			// cache is true only for the first page, when currentPage is 0.
			cache = presenter.currentPage == 0;
			requestData();
		}
	}

	@Override
	public void onTimeTabClick(int index) {
		// Ignored while a request is running. Index 1 loads the paged total list with auto
		// load-more on, and 2 loads the week list. Indices 3 and 4 both call requestDayList, with
		// currentList set to 3 or 4 so the subclass can tell them apart.
		if (!presenter.isGettingData) {
			cleanData();
			switch (index) {
			case 1:
				currentList = 0;
				richCharmTopThreeView.changeToFirstTab();
				enableAutoLoadMore(true);
				requestData();
				break;
			case 2:
				currentList = 1;
				richCharmTopThreeView.changeToSecondTab();
				enableAutoLoadMore(false);
				requestWeekList();
				break;
			case 3:
				currentList = 3;
				richCharmTopThreeView.changeToThirdTab();
				enableAutoLoadMore(false);
				requestDayList();
				break;
			case 4:
				currentList = 4;
				richCharmTopThreeView.changeToForthTab();
				enableAutoLoadMore(false);
				requestDayList();
				break;
			}
		}
	}

	/**
	 * Does nothing here. The week-star handler calls it after storing the selection, and a
	 * subclass can override it.
	 */
	protected void weekStarRankListSwitchTab() {
	}

	@Override
	public void onTable(int index) {
		// Ignored while a request is running. Indices 0 to 3 are saved in RankListHelper as the
		// current week-star list before the hook runs; any other index only clears the data.
		if (!presenter.isGettingData) {
			cleanData();
			switch (index) {
			case 0:
				RankListHelper.getInstance().setWeekStarCurrentList(0);
				enableAutoLoadMore(false);
				weekStarRankListSwitchTab();
				break;
			case 1:
				RankListHelper.getInstance().setWeekStarCurrentList(1);
				enableAutoLoadMore(false);
				weekStarRankListSwitchTab();
				break;
			case 2:
				RankListHelper.getInstance().setWeekStarCurrentList(2);
				enableAutoLoadMore(false);
				weekStarRankListSwitchTab();
				break;
			case 3:
				RankListHelper.getInstance().setWeekStarCurrentList(3);
				enableAutoLoadMore(false);
				weekStarRankListSwitchTab();
				break;
			}
		}
	}

	public abstract void requestWeekList();

	public abstract void requestData();

	public abstract void requestDayList();

	public void setEmptyVisibility(int visibility) {
		binding.layoutEmpty.getRoot().setVisibility(visibility);
	}

	/**
	 * Sets load-more and auto load-more to the same value, so paging is on only for the total
	 * list.
	 */
	private void enableAutoLoadMore(boolean isTrue) {
		binding.tkRefresh.setEnableLoadmore(isTrue);
		binding.tkRefresh.setAutoLoadMore(isTrue);
	}
}
