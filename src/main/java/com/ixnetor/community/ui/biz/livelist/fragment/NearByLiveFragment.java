/*
 * Shows nearby rooms in a three-column grid on top of the shared list base. Item clicks open
 * either another user's zone or a normal room, depending on the room's getHaveMC value. The
 * container's filter layout reaches the presenter through onClick. The empty-state tip jumps to
 * the hot tab through the callback that the container sets.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.helper.EnterZoneHelper;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.livelist.adapter.NearByLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.NearByLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.NearByLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.NearByLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

public class NearByLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NearByLiveModel, NearByLivePresenter>
        implements NearByLiveContract.View {

    private LiveListPageItemBaseFragment.GoHotLiveFragment nearBy2HotLive;

    /**
     * Returns the callback it has just stored.
     */
    public LiveListPageItemBaseFragment.GoHotLiveFragment setNearBy2HotLive(LiveListPageItemBaseFragment.GoHotLiveFragment nearBy2HotLive) {
        return this.nearBy2HotLive = nearBy2HotLive;
    }

    private final int COLUMN_COUNT = 3;

    @Override
    protected void initView(Bundle savedInstance) {
        // super.initView must run first, because it binds mRecyclerView.
        super.initView(savedInstance);
        mLayoutManager = new GridLayoutManager(getContext(), COLUMN_COUNT, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NearByLiveAdapter(mRoomList, COLUMN_COUNT, presenter);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new GridDecoration(COLUMN_COUNT, getContext()));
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
        if (mRoomList.get(position).getHaveMC() == 0) {
            EnterZoneHelper.getInstances().goOtherZone(NearByLiveFragment.this, mRoomList.get(position).getRoomId() + "");
        } else {
            BusinessHelper.getInstance().goNormalRoomByModifyRawList(NearByLiveFragment.this, this.mRoomList.get(position), null, bitmap,
                    this.mRoomList);
        }
    }

    /**
     * Called by the container when its filter layout is clicked.
     */
    public void onClick() {
        presenter.onFilter();
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            commonEmptyView.setlinkTextClick(getResources().getString(R.string.home_page_no_nearby_tips), 6, 8);
            // Registering this page as the tip listener makes the tip run the onTipClick below
            // instead of the base streaming action.
            commonEmptyView.setOnTipsClickListener(this);
        }
    }

    @Override
    public void onTipClick() {
        if (nearBy2HotLive != null) {
            nearBy2HotLive.goHotLive();
        }
    }

}
