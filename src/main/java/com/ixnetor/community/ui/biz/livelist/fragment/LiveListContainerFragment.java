/*
 * Hosts five live-list pages in one container and shows one at a time while hiding the other four.
 * initView reuses or creates the child pages and shows the hot page. It then wires the tab strip,
 * the search button and the filter layout, and calls presenter.delayCheck. Tab clicks go through
 * onTabClick, which maps strip positions to page indexes, into switchTab. switchTab swaps the
 * search button for the filter layout and hands the pages to onShowChange. The nearby and new-show
 * pages hold this container as a callback so their empty-state tips can jump back to the hot tab.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentLivelistBasePageBinding;
import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.ui.biz.friend.fragment.SearchFriendFragment;
import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;
import com.ixnetor.community.ui.biz.livelist.model.LiveListModel;
import com.ixnetor.community.ui.biz.livelist.presenter.LiveListPresenter;
import com.ixnetor.community.ui.widget.TabArrowIndicatorView;

public class LiveListContainerFragment extends YzBaseFragment<FragmentLivelistBasePageBinding, LiveListModel, LiveListPresenter> implements LiveListContract.View,
        LiveListPageItemBaseFragment.GoHotLiveFragment, TabArrowIndicatorView.OnTabClickListener {

    private TabArrowIndicatorView mTabArrowIndicatorView;
    /**
     * 热门
     */
    private final int INDEX_HOT_LIVE = 1;
    /**
     * 最新
     */
    private final int INDEX_NEWEST_LIVE = 2;
    /**
     * 附近
     */
    private final int INDEX_NEARBY_LIVE = 3;
    /**
     * 关注
     */
    private final int INDEX_CARE_LIVE = 4;
    /**
     * 新秀
     */
    private final int INDEX_NEWSHOW_LIVE = 5;

    /**
     * Stays null unless verifyChangeIcon finds an active, downloaded search icon.
     */
    public Bitmap searchBitmap = null;

    private ImageView mSearchBtn;

    private LinearLayout mFilterLayout;

    /**
     * Each page field keeps the first instance it receives, whether from onAttachFragment or from
     * initFragment, so later attaches never replace it.
     */
    private YzBaseFragment mHotLiveFragment;
    private YzBaseFragment mNewestLiveFragment;
    private YzBaseFragment mNearByLiveFragment;
    private YzBaseFragment mNewShowLiveFragment;
    private YzBaseFragment mCareLiveFragment;

    /**
     * onFragmentResult matches this code to recognise a return from the friend search.
     */
    public final int SEARCH_ADD_FRIEND_REQUEST_CODE = 1004;

    /**
     * Starts at -1 so the first switchTab call, with any page index, passes the equality guard.
     */
    public int mainIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livelist_base_page;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtils.debug("---------onAttachFragment---------- = " + childFragment.getClass().getSimpleName());
        if (childFragment != null) {
            if (mHotLiveFragment == null && childFragment instanceof HotLiveFragment) {
                mHotLiveFragment = (HotLiveFragment) childFragment;
            }
            if (mNewestLiveFragment == null && childFragment instanceof NewestLiveFragment) {
                mNewestLiveFragment = (NewestLiveFragment) childFragment;
            }
            if (mNearByLiveFragment == null && childFragment instanceof NearByLiveFragment) {
                mNearByLiveFragment = (NearByLiveFragment) childFragment;
            }
            if (mNewShowLiveFragment == null && childFragment instanceof NewShowLiveFragment) {
                mNewShowLiveFragment = (NewShowLiveFragment) childFragment;
            }
            if (mCareLiveFragment == null && childFragment instanceof CareAboutLiveFragment) {
                mCareLiveFragment = (CareAboutLiveFragment) childFragment;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        initFragment();
        switchTab(INDEX_HOT_LIVE);
        mTabArrowIndicatorView = binding.tabArrowIndicatorView;
        mTabArrowIndicatorView.setOnTabClickListener(this);
        mSearchBtn = binding.ibHomeSearchFriend;
        mFilterLayout = binding.filterLayout;
        initFilterEvent();
        presenter.delayCheck();
    }

    private void initFragment() {
        if (mHotLiveFragment == null) {
            mHotLiveFragment = new HotLiveFragment();
        }
        if (mNewestLiveFragment == null) {
            mNewestLiveFragment = new NewestLiveFragment();
        }

        if (mNearByLiveFragment == null) {
            mNearByLiveFragment = new NearByLiveFragment();
        }
        if (mNewShowLiveFragment == null) {
            mNewShowLiveFragment = new NewShowLiveFragment();
        }
        if (mCareLiveFragment == null) {
            mCareLiveFragment = new CareAboutLiveFragment();
        }
        ((NearByLiveFragment) mNearByLiveFragment).setNearBy2HotLive(this);
        ((NewShowLiveFragment) mNewShowLiveFragment).setNewShow2HotLive(this);
    }

    @Override
    public void verifyChangeIcon() {
        if (DynamicIconHelper.isActiveOn() && DynamicIconHelper.isHomepageSearchDownLoad()) {
            searchBitmap = DynamicIconHelper.getIconBitmap(DynamicIconHelper.FILEPATH_HOMEPAGE_SEARCH_DEFAULT, 70, 70);
            if (searchBitmap != null) {
                mSearchBtn.setImageBitmap(searchBitmap);
            }
        }
    }

    public void searchFriend() {
        // The request code sends the closing result back to onFragmentResult.
        FragmentIntent searchFriendIntent = new FragmentIntent(SearchFriendFragment.class);
        searchFriendIntent.putInt("searchFriendType", 4096);
        startFragmentForResult(searchFriendIntent, SEARCH_ADD_FRIEND_REQUEST_CODE);
    }

    @Override
    public void onTabClick(int clickPosition) {
        switch (clickPosition) {
            case 0:
                switchTab(INDEX_HOT_LIVE);
                break;
            case 1:
                switchTab(INDEX_NEWEST_LIVE);
                break;
            case 2:
                switchTab(INDEX_NEARBY_LIVE);
                break;
            case 3:
                switchTab(INDEX_NEWSHOW_LIVE);
                break;
            case 4:
                switchTab(INDEX_CARE_LIVE);
                break;
        }


    }

    /**
     * Tags are listed in page order: hot, newest, nearby, new show, care. switchTab therefore uses
     * fragmentTags[4] for index 4 (care) and fragmentTags[3] for index 5 (new show).
     */
    private String[] fragmentTags = new String[]{"mHotLiveFragment", "mNewestLiveFragment", "mNearByLiveFragment", "mNewShowLiveFragment",
            "mCareLiveFragment"};

    /**
     * 首页Tab切换
     *
     * @param index
     */
    protected void switchTab(int index) {
        // Selecting the page already shown does nothing. An index outside 1 to 5 still updates
        // mainIndex but shows and hides nothing.
        if (index == mainIndex) {
            return;
        }
        mainIndex = index;
        switch (mainIndex) {
            case 1://INDEX_HOT_LIVE
                setSearchLayoutVisibility(true);
                onShowChange(fragmentTags[0], mHotLiveFragment, mNewestLiveFragment, mNewShowLiveFragment, mNearByLiveFragment,
                        mCareLiveFragment);
                break;
            case 2://INDEX_NEWEST_LIVE
                setSearchLayoutVisibility(true);
                onShowChange(fragmentTags[1], mNewestLiveFragment, mHotLiveFragment, mNewShowLiveFragment, mNearByLiveFragment,
                        mCareLiveFragment);
                break;
            // Only the nearby page swaps the search button for the filter layout.
            case 3://INDEX_NEARBY_LIVE
                setSearchLayoutVisibility(false);
                onShowChange(fragmentTags[2], mNearByLiveFragment, mHotLiveFragment, mNewShowLiveFragment, mNewestLiveFragment,
                        mCareLiveFragment);
                break;
            case 4://INDEX_CARE_LIVE
                setSearchLayoutVisibility(true);
                onShowChange(fragmentTags[4], mCareLiveFragment, mHotLiveFragment, mNewShowLiveFragment, mNearByLiveFragment,
                        mNewestLiveFragment);
                break;
            case 5://INDEX_NEWSHOW_LIVE
                setSearchLayoutVisibility(true);
                onShowChange(fragmentTags[3], mNewShowLiveFragment, mHotLiveFragment, mNewestLiveFragment, mNearByLiveFragment,
                        mCareLiveFragment);
                break;
        }
    }

    private void onShowChange(String tag, YzBaseFragment fragmentShow, YzBaseFragment fragmentHide1, YzBaseFragment fragmentHide2,
                              YzBaseFragment fragmentHide3, YzBaseFragment fragmentHide4) {
        // The chosen page is shown in fl_fragment_container under its tag, and the other four are
        // then hidden one by one.
        showFragment(fragmentShow, R.id.fl_fragment_container, tag);
        hideFragment(fragmentHide1);
        hideFragment(fragmentHide2);
        hideFragment(fragmentHide3);
        hideFragment(fragmentHide4);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any return from the search request triggers a click on the left tab text, whatever its
        // resultCode.
        if (requestCode == SEARCH_ADD_FRIEND_REQUEST_CODE) {
            mTabArrowIndicatorView.getLeftTextView().performClick();
        }
    }

    private void initFilterEvent() {
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFriend();
            }
        });
        // The filter layout forwards its clicks to the nearby page, which asks its presenter to
        // filter.
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNearByLiveFragment != null) {
                    ((NearByLiveFragment) mNearByLiveFragment).onClick();
                }
            }
        });
    }

    /**
     * 设置搜索栏显示状态
     */
    private void setSearchLayoutVisibility(boolean isShowSearch) {
        // Exactly one of the two views is left visible. Each branch null-checks only one of the
        // views before touching both.
        if (isShowSearch && mSearchBtn != null) {
            mSearchBtn.setVisibility(View.VISIBLE);
            mFilterLayout.setVisibility(View.GONE);
        }
        if (!isShowSearch && mFilterLayout != null) {
            mFilterLayout.setVisibility(View.VISIBLE);
            mSearchBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void goHotLive() {
        // The nearby and new-show pages call this. If the forced click on the left tab reaches
        // onTabClick(0), switchTab returns early because mainIndex already equals INDEX_HOT_LIVE.
        switchTab(INDEX_HOT_LIVE);
        mTabArrowIndicatorView.getLeftTextView().performClick();
    }

}
