/*
 * Shows new-show rooms as a vertical list, using HotLiveAdapter on top of the shared list base.
 * Refresh and load-more are forwarded to NewShowLivePresenter. Every item click opens a normal
 * room and passes the whole list. The empty-state tip returns to the hot tab through the callback
 * that the container sets.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.HotLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.NightLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.NightLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.biz.livelist.presenter.NewShowLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

public class NewShowLiveFragment
        extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NightLiveModel, NewShowLivePresenter>
        implements NightLiveContract.View, CommonEmptyView.OnTipsClickListener {

    /**
     * Set by the container in initFragment, and null until then.
     */
    private LiveListPageItemBaseFragment.GoHotLiveFragment newShow2HotLive;

    public void setNewShow2HotLive(LiveListPageItemBaseFragment.GoHotLiveFragment newShow2HotLive) {
        this.newShow2HotLive = newShow2HotLive;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives mRoomList itself, so the base callbacks' in-place changes appear
        // after notifyDataSetChanged.
        mAdapter = new HotLiveAdapter(mRoomList, (CommonPresenter) presenter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onRefreshData() {
        presenter.refreshData();
    }

    @Override
    protected void onLoadMoreData() {
        presenter.loadMoreData();
    }

    @Override
    public void onItemClick(View v, int position, Bitmap bitmap) {
        BusinessHelper.getInstance().goNormalRoomByModifyRawList(this, this.mRoomList.get(position), null, bitmap, this.mRoomList);

    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            commonEmptyView.setlinkTextClick(getResources().getString(R.string.home_page_no_new_show), 8, 10);
            // Registers this page so its tip runs the onTipClick below instead of the base
            // streaming action.
            commonEmptyView.setOnTipsClickListener(this);
        }
    }

    @Override
    public void onTipClick() {
        if (newShow2HotLive != null) {
            newShow2HotLive.goHotLive();
        }
    }
}
