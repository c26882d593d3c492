/*
 * Provides the base for each live-list page: a pull-to-refresh, load-more list of rooms held in
 * mRoomList. initView binds the views, installs the header and footer, and routes refresh and
 * load-more gestures to the subclass hooks. It then asks the presenter to refresh and starts a
 * location request. The presenter answers through the CommonView callbacks, which replace or
 * append to mRoomList, notify mAdapter and end the refresh or load-more state. Subclasses set
 * mLayoutManager and mAdapter in their own initView after calling super.initView.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.helper.BDLocationManager;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;
import com.ixnetor.community.ui.biz.livelist.listener.GetLocationCallBack;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveListPageItemBaseFragment<T extends FragmentLivelistItemPageBinding, M extends BaseModel, P extends CommonPresenter>
        extends YzBaseFragment<T, M, P>
        implements LiveCommonContract.CommonView, CommonEmptyView.OnTipsClickListener {

    protected TwinklingRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;

    protected CommonEmptyView mCommonEmptyView;

    protected FrameLayout mFragmentContainer;

    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.Adapter mAdapter;

    /**
     * Subclasses hand this same list to their adapters, so it is cleared and refilled in place and
     * never reassigned.
     */
    protected List<RoomEntity> mRoomList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstance) {

        mRefreshLayout = binding.hotLiveReFreshLayout;
        mRecyclerView = binding.recyclerview;
        mCommonEmptyView = binding.emptyLayout;
        mFragmentContainer = binding.fragmentContainer;
        mRefreshLayout.setHeaderView(new YzHeaderView(getContext()));
        mRefreshLayout.setBottomView(new YzFooterView(getContext()));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                onRefreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                onLoadMoreData();
            }
        });
        initEmptyView(mCommonEmptyView);
        presenter.refreshData();
        BDLocationManager.getInstance().startLocation(new GetLocationCallBack());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livelist_item_page;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.refreshData();
        }
    }

    protected abstract void onLoadMoreData();

    protected abstract void onRefreshData();

    protected abstract void initEmptyView(CommonEmptyView emptyLayout);

    @Override
    public void onLoadMoreSuccess(HomePageRoomDataBean result) {
        if (result.httpRequestSuccess()) {
            if (result.getRooms().size() != 0) {
                mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
            } else {
                mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
            }
            mRoomList.addAll(result.getRooms());
            CollectionsUtils.removeRepeat(mRoomList);
            mAdapter.notifyDataSetChanged();
        } else {
            YzToastUtils.show(result.getDetail());
            mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        }
    }

    @Override
    public void onLoadMoreFail(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            YzToastUtils.show(msg);
        }
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
    }

    @Override
    public void noMoreData() {
        mRefreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }

    @Override
    public void onReFreshSuccess(HomePageRoomDataBean result) {
        if (result.httpRequestSuccess()) {
            if (this instanceof CareAboutLiveFragment) {
                careAndReonmmendAnchor(result);
            }
            if (result.getRooms().size() == 0) {
                mCommonEmptyView.setVisibility(View.VISIBLE);
                mRefreshLayout.setLoadingMore(true);
            } else {
                mCommonEmptyView.setVisibility(View.GONE);
                mRefreshLayout.setLoadingMore(false);
            }
            mRefreshLayout.finishRefreshing(true);
            mRoomList.clear();
            mRoomList.addAll(CollectionsUtils.removeDuplicate(result.getRooms()));
            mAdapter.notifyDataSetChanged();
            LogUtils.debug("--------onReFreshSuccess--------- result.getRooms().size() = " + result.getRooms().size());
        } else {
            YzToastUtils.show(result.msg);
            mRefreshLayout.finishRefreshing(true);
        }
    }

    /**
     * Does nothing here. onReFreshSuccess calls it only when this page is a CareAboutLiveFragment.
     */
    protected void careAndReonmmendAnchor(HomePageRoomDataBean result) {

    }

    @Override
    public void onReFreshFail(String msg) {
        YzToastUtils.show(msg);
        mRefreshLayout.finishRefreshing(true);
    }

    @Override
    public void onReFreshException() {
        mRefreshLayout.finishRefreshing(false);
        if (mRoomList.size() == 0) {
            mCommonEmptyView.setVisibility(View.VISIBLE);
        }
        mRefreshLayout.setLoadingMore(true);
        YzToastUtils.show(getString(R.string.net_not_connected));
    }

    @Override
    public void onTipClick() {
        StartStreamFragment.startNormalStreaming(this);
    }

    /**
     * The container implements this, and the pages call it to switch to the hot tab.
     */
    public interface GoHotLiveFragment {

        void goHotLive();
    }

}
