/*
 * Shows hot live rooms in a vertical list whose first row is a banner. The room adapter is wrapped
 * in HeaderAndFooterWrapper so the banner can sit above the rooms as a header. The presenter
 * builds the banner and registers this fragment as its page-change, banner-display and page-click
 * listener. Banner callbacks then route back into the presenter. Banner auto-scroll starts on
 * resume or when the tab is shown and stops on pause or when it is hidden.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper;
import com.ixnetor.community.ui.biz.livelist.adapter.HotLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.ui.biz.livelist.model.HotLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.biz.livelist.presenter.HotLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

public class HotLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, HotLiveModel, HotLivePresenter> implements ViewPager.OnPageChangeListener, HotLiveContract.View, BannerDisplayListener, AutoScrollViewPager.OnPageClickListener {

    protected View mBannerHeaderView = null;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.Adapter<BaseBindingAdapter.ViewHolder> innerAdapter = new HotLiveAdapter(mRoomList, (CommonPresenter) presenter);
        // Both fields hold the same wrapper: the base class works through mAdapter, while header
        // calls use the typed field.
        mAdapter = headerAndFooterWrapper = new HeaderAndFooterWrapper(innerAdapter);
        // The fragment fills all three listener roles it implements for the banner.
        presenter.generateBannerHeader(this, this, this);
        headerAndFooterWrapper.addHeaderView(mBannerHeaderView);
        mRecyclerView.setAdapter(mAdapter);
    }

    // client恢复时，恢复自动滚动
    @Override
    public void onResume() {
        super.onResume();
        presenter.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopAutoScroll();
    }

    /**
     * 切换tab页的时候被回调，隐藏时停止自动滚动，显示时恢复自动滚动
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            presenter.stopAutoScroll();
        } else {
            presenter.startAutoScroll();
        }
    }

    @Override
    protected void onRefreshData() {
        presenter.refreshData();
        // The banner is rebuilt only when the wrapper has no header, so a refresh never adds a
        // second one.
        if (headerAndFooterWrapper.getHeadersCount() == 0) {
            presenter.generateBannerHeader(this, this, this);
        }
    }

    @Override
    protected void onLoadMoreData() {
        presenter.loadMoreData();
    }

    @Override
    public void onReFreshSuccess(HomePageRoomDataBean result) {
        super.onReFreshSuccess(result);
        // Notifies the wrapper rather than the inner adapter, so the header and room rows rebind
        // together.
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            // Characters 7 to 11 of the empty-list tip become a clickable link, and this fragment
            // receives the tap.
            commonEmptyView.setlinkTextClick(getResources().getString(R.string.home_page_no_live_tips), 7, 11);
            commonEmptyView.setOnTipsClickListener(this);
        }
    }


    @Override
    public void onItemClick(View view, int position, Bitmap bitmap) {
        // Passes the tapped room, its cover bitmap, the whole list and the tapped index to
        // BusinessHelper.
        BusinessHelper.getInstance().goNormalRoom(this, mRoomList.get(position), null, bitmap, mRoomList, position, false);
    }

    /**
     * 设置顶部banner
     */
    @Override
    public void onAddBanner(View view) {
        // Guarded the same way as refresh, so repeated banner callbacks keep a single header.
        if (headerAndFooterWrapper.getHeadersCount() == 0) {
            headerAndFooterWrapper.addHeaderView(view);
        }
    }

    @Override
    public void onPageClick(AutoScrollViewPager autoScrollViewPager, int position) {
        presenter.onPageClick(autoScrollViewPager, position, this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the banner's dot indicator in step with the page now showing.
        presenter.setBannerDotLayoutViewSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
