/*
 * Shows newest live rooms in a vertical grid of three columns, backed by the room list, recycler
 * view, layout manager and adapter fields from the base class. Refresh and load-more requests go
 * straight to the presenter. A tapped item opens that room together with the whole list and its
 * position. The empty view gets a clickable tip whose clicks come back to this fragment.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.livelist.adapter.NewestLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.NewestLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.NewestLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.NewestLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

/**
 * Function:新直播所有数据
 */
public class NewestLiveFragment extends
        LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NewestLiveModel, NewestLivePresenter>
        implements NewestLiveContract.View {

    /**
     * Column count shared by the grid layout manager and the adapter, so both agree on how many
     * items fill a row.
     */
    private final int COLUMN_COUNT = 3;

    @Override
    protected void initView(Bundle savedInstance) {
        // Runs the base setup first, before the grid layout and adapter are put on mRecyclerView.
        super.initView(savedInstance);
        mLayoutManager = new GridLayoutManager(getContext(), COLUMN_COUNT, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the same mRoomList that onItemClick reads, so an adapter position
        // indexes the same room there.
        mAdapter = new NewestLiveAdapter(mRoomList, COLUMN_COUNT, presenter);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration takes a literal 3, not COLUMN_COUNT, so changing the column count means
        // changing this argument as well.
        mRecyclerView.addItemDecoration(new GridDecoration(3, getContext()));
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
    public void onItemClick(View view, int position, Bitmap bitmap) {
        // Passes the tapped room, its bitmap, the full room list and the position, so the room
        // screen gets the list around the chosen room.
        BusinessHelper.getInstance().goNormalRoom(this, mRoomList.get(position), null, bitmap, mRoomList, position,
                false);
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            // The tips string and the two index arguments go to the empty view together, and this
            // fragment is registered to get tip clicks.
            commonEmptyView.setlinkTextClick(getResources().getString(R.string.home_page_no_live_tips), 7, 11);
            commonEmptyView.setOnTipsClickListener(this);
        }
    }
}
