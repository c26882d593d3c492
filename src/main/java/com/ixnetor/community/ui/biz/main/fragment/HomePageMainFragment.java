/*
 * Builds the home screen: a title bar above a two-page ViewPager, with the live list at page 0 and
 * the rank list at page 1. The title bar and the pager drive each other. A tab click in the bar
 * sets the pager's current item, and a page change sets the bar's highlighted tab. The user's
 * avatar in the bar is loaded during initView and reloaded when an EditInfoEvent of type 1
 * arrives. For that, the fragment registers on the event bus in initView and unregisters in
 * onDestroyView.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentHomePageRoomMainBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.fragment.LiveListContainerFragment;
import com.ixnetor.community.ui.biz.main.contract.HomePageRoomMainContract;
import com.ixnetor.community.ui.biz.main.model.HomePageRoomMainModel;
import com.ixnetor.community.ui.biz.main.presenter.HomePageRoomMainPresenter;
import com.ixnetor.community.ui.biz.ranklist.fragment.RankListMainFragment;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.widget.HomeMainPageTitleBar;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class HomePageMainFragment extends YzBaseFragment<FragmentHomePageRoomMainBinding, HomePageRoomMainModel, HomePageRoomMainPresenter>
        implements HomePageRoomMainContract.View {
    private HomeMainPageTitleBar	mHomeMainPageTitleBar;
    private ViewPager	        mViewPager;
    private YzImageView         yzUserFace;
    /**
     * Current room id, read once during view setup; -1 means the account has no room.
     */
    private int                             roomdId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_room_main;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        mViewPager = binding.vpHomepageHouse;
        mHomeMainPageTitleBar = binding.viewHomePageHouseTitleBar;
        yzUserFace = mHomeMainPageTitleBar.getUserfaceView();
        roomdId = AccountInfoUtils.getCurrentRoomId();
        // With no room (-1) the bar shows its open-house entry; any other id hides it.
        if (roomdId == -1) {
            mHomeMainPageTitleBar.displayOpenHouse(true);
        } else {
            mHomeMainPageTitleBar.displayOpenHouse(false);
        }

        // The list order fixes the page indexes (0 live list, 1 rank list) that the tab click
        // handlers and onPageSelected depend on.
        mFragmentList = new ArrayList<>();
        LiveListContainerFragment likeMainFragment = new LiveListContainerFragment();
        RankListMainFragment rankListHallMainFragment = new RankListMainFragment();
        mFragmentList.add(likeMainFragment);
        mFragmentList.add(rankListHallMainFragment);
        // Paired with unregisterEventBus in onDestroyView, so each created view registers once and
        // drops the registration when it is destroyed.
        registerEventBus();

        mHomeMainPageTitleBar.setOnTitleBarClickListener(new OnTitleBarClickListener());
        mViewPager.addOnPageChangeListener(new OnPageChangeListener());

        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new HomePagePagerAdapter(getChildFragmentManager()));

        mHomeMainPageTitleBar.setViewPagerForIndicator(mViewPager);

        setUserFace();

    }

    public void setUserFace() {
        // Reads the current user on every call, so a reload after an edit picks up the new face;
        // the image is shown at a fixed 38dp square with a circular placeholder drawable.
        ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(AccountInfoUtils.getCurrentUser().face), yzUserFace, DensityUtil.dip2px(38), DensityUtil.dip2px(38), R.mipmap.default_place_holder_circle);
    }

    @Subscribe
    public void onEvent(EditInfoEvent event) {
        // Only type 1 triggers an avatar reload; every other type is ignored.
        switch (event.type) {
            case 1:
                setUserFace();
                break;
        }

    }

    // ==========================================================================================//
    // 顶部标题头部按钮响应
    // ==========================================================================================//

    private class OnTitleBarClickListener implements HomeMainPageTitleBar.OnTitleBarClickListener {

        @Override
        public void userfaceClick() {
            // The side menu is toggled only when this fragment sits directly inside MainFragment;
            // under any other parent the avatar click does nothing.
            if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
                ((MainFragment) getParentFragment()).showOrHideSlidingMenu();
            }
        }

        @Override
        public void liveTabClick() {
            mViewPager.setCurrentItem(0);
        }

        @Override
        public void rankListTabClick() {
            mViewPager.setCurrentItem(1);
        }


        @Override
        public void liveClick() {
            StartStreamFragment.startNormalStreaming(HomePageMainFragment.this);
        }

    }

    // ==========================================================================================//
    // ViewPager页面切换响应
    // ==========================================================================================//

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Any position other than 0 selects the world tab, so only the live list page
            // highlights the city tab.
            if (position == 0) {
                mHomeMainPageTitleBar.changeToCityTab();
            } else {
                mHomeMainPageTitleBar.changeToWorldTab();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    // ==========================================================================================//
    // ViewPager适配器
    // ==========================================================================================//

    class HomePagePagerAdapter extends FragmentPagerAdapter {

        public HomePagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 until initView has built the list, which keeps the pager empty rather than
            // failing.
            return (mFragmentList != null ? mFragmentList.size() : 0);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored in the list, so each page keeps one fragment object for
            // the life of this view.
            return (mFragmentList != null ? mFragmentList.get(position) : null);
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    /**
     * Filled in initView and read only through the adapter.
     */
    private List<Fragment> mFragmentList;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }
}
