/*
 * Shows a vertical list of followed live rooms, reading a zone flag and a user id from the
 * fragment arguments. It hands both to the presenter before the base view setup, and it delegates
 * refresh and load-more to the presenter. When a result has no rooms but carries recommendations,
 * the list is hidden and an AnchorRecommendFragment is placed in the container instead. That
 * fragment reports back through refreshCareAnchorData, which reloads through the same presenter
 * refresh path.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.EnterZoneHelper;
import com.ixnetor.community.ui.biz.livelist.adapter.CareLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.CareAboutLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CareAboutPresenter;
import com.ixnetor.community.ui.biz.other.fragment.AnchorRecommendFragment;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

import java.util.ArrayList;

public class CareAboutLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, CareAboutLiveModel, CareAboutPresenter> implements CareAboutLiveContract.View, AnchorRecommendFragment.RefreshCareAnchorLayoutListener {
    private boolean isFromZone = false;
    private String userID;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "flag" key reads as false; with no arguments at all, userID stays null.
            isFromZone = arguments.getBoolean("flag", false);
            userID = arguments.getString("userId");
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Set on the presenter before super.initView, so both values are in place before the base
        // setup runs.
        presenter.setmUserID(userID);
        presenter.setFromZone(isFromZone);
        super.initView(savedInstance);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Emptied so the new adapter starts with no rows when the view is rebuilt on an existing
        // instance.
        mRoomList.clear();
        mAdapter = new CareLiveAdapter(mRoomList, presenter, isFromZone);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(android.view.View view, int position, Bitmap bitmap) {
        // A room whose haveMC is 0 opens that room's zone, keyed by the room id as a string (room
        // 123 becomes "123"); any other value enters the room with the whole list.
        if (mRoomList.get(position).getHaveMC() == 0) {
            EnterZoneHelper.getInstances().goOtherZone(this, mRoomList.get(position).getRoomId() + "");
        } else {
            BusinessHelper.getInstance().goNormalRoomByModifyRawList(this, mRoomList.get(position), null, bitmap, mRoomList);
        }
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
    protected void careAndReonmmendAnchor(HomePageRoomDataBean result) {
        super.careAndReonmmendAnchor(result);
        // No rooms with recommendations present switches to the recommendation screen; no rooms
        // and no recommendations leaves the visibility as it is.
        if (CollectionsUtils.isEmpty(result.getRooms())){
            if(result.getRecommend() != null){
                mFragmentContainer.setVisibility(android.view.View.VISIBLE);
                mRefreshLayout.setVisibility(android.view.View.GONE);
                // Copied into an ArrayList because Bundle.putParcelableArrayList accepts only that
                // type.
                ArrayList<HomePageRoomDataBean.RecommendEntity> dataList = new ArrayList<>();
                dataList.addAll(result.getRecommend());
                AnchorRecommendFragment fragment = new AnchorRecommendFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data_key",dataList);
                fragment.setArguments(bundle);
                fragment.setRefreshCareAnchorLayoutListener(this);
                fragmentManager = getChildFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    // replace removes whatever fragment already sits in fragment_container, so
                    // repeated empty results leave one recommendation fragment, not a stack.
                    fragmentTransaction.replace(R.id.fragment_container, fragment);
                }
                fragmentTransaction.commit();
            }
        }else {
            // Rooms came back, so the recommendation container is hidden and the list shown again.
            mFragmentContainer.setVisibility(android.view.View.GONE);
            mRefreshLayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void refreshCareAnchorData() {
        // INVISIBLE keeps the list's layout space while reloading; careAndReonmmendAnchor sets it
        // VISIBLE again if the new result has rooms.
        mRefreshLayout.setVisibility(android.view.View.INVISIBLE);
        presenter.refreshData();
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null){
            commonEmptyView.setEmptyTip(getString(R.string.empty_tips));
        }

    }


}
