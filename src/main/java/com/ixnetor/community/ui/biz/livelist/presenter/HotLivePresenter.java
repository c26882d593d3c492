/*
 * Presenter for the hot live list. It uses TYPE_HOT_LIVE for the shared paging in CommonPresenter
 * and also builds the banner header shown above the list. generateBannerHeader takes banner data
 * from HotDataUpdateHelper2, using the local copy when there is one and otherwise fetching it and
 * finishing in a callback. It keeps only banners inside their time window and not marked for
 * PLATFORM, then inflates an auto-scrolling pager with one dot per banner. mData is both the
 * adapter's list and the one onPageClick indexes, so page positions line up. The pager and dot
 * view are kept in fields so the scroll and dot methods can act on them after the header exists.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.EnterZoneHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper2;
import com.ixnetor.community.ui.biz.livelist.adapter.BannerAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;
import com.ixnetor.community.ui.widget.HomePageBannerDotLayoutView;
import com.ixnetor.community.util.BusinessHelper;

import java.util.ArrayList;
import java.util.List;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

/**
 * 热门列表 Presenter
 */
public class HotLivePresenter extends HotLiveContract.Presenter {

    /**
     * Null until createBannerView runs. Until then the dot selection and scroll methods do
     * nothing.
     */
    private HomePageBannerDotLayoutView homePageBannerDotLayoutView;
    private AutoScrollViewPager autoScrollViewPager;
    private BannerHotData bannerHotData = null;

    /**
     * Filtered banners. They are appended on each generateBannerHeader call and never cleared, so
     * calling it twice puts the banners in twice.
     */
    private List<BannerHotData.BannerData> mData = new ArrayList<BannerHotData.BannerData>();
    /**
     * Milliseconds between automatic page changes.
     */
    private final int INTERVAL_TIME = 3000;
    /**
     * Banners whose os equals this value are left out by filterDataByTime.
     */
    private String PLATFORM = "ios";

    /**
     * Values of a banner's opentype that onPageClick handles. Other values do nothing.
     */
    private final int ENTER_ROOM = 1, ENTER_ZONE = 2, ENTER_WEBSITE = 3;

    @Override
    public int getType() {
        return TYPE_HOT_LIVE;
    }

    public void generateBannerHeader(final BannerDisplayListener bannerDisplayListener,
                       final ViewPager.OnPageChangeListener onPageChangeListener,
                       final AutoScrollViewPager.OnPageClickListener onPageClickListener) {
        // Reads the banner data stored locally. If it is null, the data is fetched below instead.
        bannerHotData = HotDataUpdateHelper2.getInstance().getHotDataObjByType(BannerHotData.class,
                HotDataUpdateHelper2.HotDataType.BANNER_DATA);
        LogUtils.debug("----------generateBannerHeader------------" + bannerHotData);

        HotDataUpdateHelper2.HotDataCallback callback = new HotDataUpdateHelper2.HotDataCallback() {
            @Override
            public void success(HotDataUpdateHelper2 hotDataUpdateHelper2) {
                // Runs after a fetch and reads the freshly stored banner data back from the
                // helper.
                bannerHotData = (BannerHotData) hotDataUpdateHelper2.getHotDataObjByType(BannerHotData.class,
                        HotDataUpdateHelper2.HotDataType.BANNER_DATA);
                LogUtils.i("---------获取热数据成功---------" + bannerHotData.getData().size());
                mData.addAll(filterDataByTime(bannerHotData.getData()));
                // When no banner passes the filter, no header view is added at all.
                if (mData == null || mData.size() == 0) {
                    return;
                }
                View view = createBannerView(mData, onPageChangeListener, onPageClickListener);
                bannerDisplayListener.onAddBanner(view);
            }

            @Override
            public void fail() {

            }
        };
        // With local data the header is built and handed over at once. Otherwise it arrives later
        // through the callback, and an empty fail() means a failed fetch shows no banner.
        if (bannerHotData != null) {//get from locally
            LogUtils.i("当前热数据版本是：" + bannerHotData.hotDataVersion);
            mData.addAll(filterDataByTime(bannerHotData.getData()));
            if (mData == null || mData.size() == 0) {
                return;
            }
            View view = createBannerView(mData, onPageChangeListener, onPageClickListener);
            bannerDisplayListener.onAddBanner(view);

        } else {
            HotDataUpdateHelper2.getInstance().updateHotDataByType(callback,
                    HotDataUpdateHelper2.HotDataType.BANNER_DATA);
        }
    }

    private View createBannerView(List<BannerHotData.BannerData> mData,
                                  final ViewPager.OnPageChangeListener onPageChangeListener,
                                  AutoScrollViewPager.OnPageClickListener onPageClickListener) {
        // Inflated with no parent. The listener decides where the view is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_banner_list_layout, null, false);
        homePageBannerDotLayoutView = (HomePageBannerDotLayoutView) view.findViewById(R.id.select_dot_layout);
        autoScrollViewPager = (AutoScrollViewPager) view.findViewById(R.id.adver_viewpager);

        int width = ScreenUtils.getScreenWidth(getContext());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) autoScrollViewPager.getLayoutParams();
        // The banner is one third as tall as the screen is wide, e.g. 360 px on a screen 1080 px
        // wide.
        params.height = width / 3;
        // One dot per banner, so selectDot positions match pager positions.
        homePageBannerDotLayoutView.initDot(mData.size());
        PagerAdapter adapter = new BannerAdapter(mData, getContext());
        autoScrollViewPager.setAdapter(adapter);
        // Scrolling starts as soon as the view is built.
        autoScrollViewPager.startAutoScroll(INTERVAL_TIME);
        autoScrollViewPager.setOnPageChangeListener(onPageChangeListener);
        autoScrollViewPager.setOnPageClickListener(onPageClickListener);
        return view;
    }

    /**
     * 按运行时间和平台过滤广告数据
     *
     * @param list
     * @return
     */
    private List<BannerHotData.BannerData> filterDataByTime(List<BannerHotData.BannerData> list) {
        List<BannerHotData.BannerData> data = new ArrayList<>();

        if (list == null || list.size() == 0) {
            return data;
        }

        // Keeps a banner when now is within its stime to etime window, both ends included, and its
        // os is not PLATFORM. With stime 1000 and etime 2000, times 1000 through 2000 pass and
        // 2001 is dropped.
        for (int i = 0; i < list.size(); i++) {
            BannerHotData.BannerData value = list.get(i);
            long currentTime = System.currentTimeMillis();
            if (currentTime >= value.getStime() && value.getEtime() >= currentTime
                    && !PLATFORM.equals(value.getOs())) {
                data.add(value);
            }
        }
        return data;
    }

    public void startAutoScroll() {
        // Resumes scrolling at the same interval, and does nothing before the header is built.
        if (autoScrollViewPager != null) autoScrollViewPager.startAutoScroll(INTERVAL_TIME);
    }

    public void stopAutoScroll() {
        if (autoScrollViewPager != null) autoScrollViewPager.stopAutoScroll();
    }

    public void setBannerDotLayoutViewSelection(int position) {
        if (homePageBannerDotLayoutView != null) homePageBannerDotLayoutView.selectDot(position);
    }

    public void onPageClick(AutoScrollViewPager autoScrollViewPager, int position, RootFragment fragment) {
        // position indexes mData, the same list the BannerAdapter was built from.
        BannerHotData.BannerData bannerData = mData.get(position);
        int openType = bannerData.getOpentype();
        //房间
        if (ENTER_ROOM == openType) {
            try {
                // For room banners the url holds the room id. A non-numeric url is printed and the
                // click is ignored.
                int roomID = Integer.parseInt(bannerData.getUrl());
                RoomLiveEntity room = new RoomLiveEntity.Builder().roomId(roomID).build();
                // Only the room id is set, and no bitmap, list or position is passed.
                BusinessHelper.getInstance().goNormalRoom(this.view, room, null, null, null, 0, false);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (ENTER_ZONE == openType) {//空间
            // For zone banners the url holds a user id. The current user's own id opens their own
            // zone.
            if (bannerData.getUrl().equals(AccountInfoUtils.getCurrentUid())) {
                EnterZoneHelper.getInstances().goMyZOne(fragment);
            } else {
                String uid = bannerData.getUrl();
                EnterZoneHelper.getInstances().goOtherZone(fragment, uid);
            }
        } else if (ENTER_WEBSITE == openType) {// 网址
            // An empty url is ignored. Otherwise WebViewFragment opens with an auth flag, the url
            // and share type 7.
            if (!StringUtils.isEmpty(bannerData.getUrl())) {
                try {
                    FragmentIntent intent = new FragmentIntent(WebViewFragment.class);
                    intent.putBoolean("extra_need_auth", true);
                    intent.putString("extra_url", bannerData.getUrl());
                    intent.putInt("extra_share_type", 7);
                    fragment.startFragment(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
