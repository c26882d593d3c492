/*
 * Drives a vertical pager over a fixed page count, where each page is a FrameLayout built on
 * demand and kept in mPages by position. A single LivePanelView moves between pages.
 * setCurrentLivePanelView places it in the first page. onPageSelected records a new page, and
 * onPageScrollStateChanged commits it once scrolling stops, moving the panel there and telling the
 * listener. The pages just above and below the current one show blurred avatars from
 * preloadOffscreenAnchorAvatar. A token discards results that arrive after a newer preload or a
 * list change.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.live.room.LiveViewBinder;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;

import java.util.List;

/**
 * 观众端上下滑动的房间页。每页是一个 FrameLayout：第 0 个子 View 为背景图 (前后页显示预加载的
 * 主播模糊头像)，当前页的第 1 个子 View 为直播面板，下播时结束界面加在其后。
 * 页码只是滑动方向的依据，房间由 RoomSlideHelper 按页码差换算。
 */
public class RoomVerticalPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /** 页数足够大，从中间开始上下都能一直滑 */
    public static final int PAGE_COUNT = 40000;

    public interface VerticalPageSelectedListener {
        /**
         * 选中新页时 (手指松开、仍在滚动) 调用
         */
        void onVerticalPageSelected(int position);

        /**
         * 新页停稳后调用，面板已移到新页
         */
        void onVerticalPageSelectedIDLE(int position);
    }

    private final Context mContext;
    private final RoomVerticalViewPager mViewPager;
    private List<RoomLiveEntity> mRoomList;
    /**
     * Holds only the pages that currently exist: instantiateItem adds each page and destroyItem
     * removes it.
     */
    private final SparseArray<FrameLayout> mPages = new SparseArray<>();
    private ViewerContract.ViewerView mView;
    private ViewerContract.ViewerModel mModel;
    private VerticalPageSelectedListener mListener;
    private LivePanelView mLivePanelView;
    /**
     * Changes only in setCurrentLivePanelView and when scrolling settles, so between a selection
     * and the idle state getShowingContainer still returns the old page.
     */
    private int mCurrentPos;
    /**
     * -1 means no page change is waiting for the pager to stop.
     */
    private int mSelectedPos = -1;
    private Bitmap mPreOneBitmap;
    private Bitmap mNextOneBitmap;
    /** 每次预加载加一，丢弃过期的加载结果 */
    private int mPreloadToken;

    public RoomVerticalPagerAdapter(Context context, List<RoomLiveEntity> roomList, RoomVerticalViewPager viewPager) {
        mContext = context;
        mRoomList = roomList;
        mViewPager = viewPager;
    }

    /**
     * present 不在此保存：页面切换通过 VerticalPageSelectedListener 通知
     */
    public void ready(ViewerContract.ViewerView view, ViewerContract.ViewerPresent present, ViewerContract.ViewerModel model) {
        mView = view;
        mModel = model;
    }

    public void setVerticalPageSelectedListener(VerticalPageSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 设置当前页和面板；面板须已 ready，其子控件在这里交给 view
     */
    public void setCurrentLivePanelView(int position, LivePanelView livePanelView) {
        mCurrentPos = position;
        mLivePanelView = livePanelView;
        if (mView != null) {
            // Runs only after ready has been called, and mView must be a BaseLiveViewImpl for this
            // cast to succeed.
            LiveViewBinder.bind((BaseLiveViewImpl) mView, livePanelView);
        }
        // Does nothing if this page does not exist yet; instantiateItem attaches the panel when
        // the page at mCurrentPos is built.
        attachPanel(mPages.get(position));
    }

    public void setScrollable(boolean scrollable) {
        mViewPager.setScrollable(scrollable);
    }

    public ViewGroup getShowingContainer() {
        return mPages.get(mCurrentPos);
    }

    public Bitmap getPreOneBitmap() {
        return mPreOneBitmap;
    }

    public Bitmap getNextOneBitmap() {
        return mNextOneBitmap;
    }

    public List<RoomLiveEntity> getRoomList() {
        return mRoomList;
    }

    /**
     * 房间列表换了：取 model 的新列表，作废前后页的预加载图
     */
    public void listChange() {
        if (mModel != null) {
            // If ready has not been called, the list passed to the constructor is kept.
            mRoomList = mModel.getRoomList();
        }
        // Bumping the token drops loads still in flight: a load started with token 5 returns after
        // this sets 6 and is ignored.
        mPreloadToken++;
        mPreOneBitmap = null;
        mNextOneBitmap = null;
        updateOffscreenBackground();
        // getItemPosition is not overridden, so the default treats existing pages as unchanged and
        // they are not rebuilt.
        notifyDataSetChanged();
    }

    /**
     * 预加载前后两个主播的头像并模糊，作为滑动中前后页的背景和进房时的加载图
     */
    public void preloadOffscreenAnchorAvatar(String preUrl, String nextUrl) {
        // The neighbour pages fall back to the default background at once, until the new blurred
        // images arrive.
        final int token = ++mPreloadToken;
        mPreOneBitmap = null;
        mNextOneBitmap = null;
        updateOffscreenBackground();
        loadBlurred(preUrl, token, true);
        loadBlurred(nextUrl, token, false);
    }

    private void loadBlurred(String url, final int token, final boolean isPre) {
        // An empty url leaves that side's bitmap null, so its page keeps the default background.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(mContext).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The callback can run after a newer preload or listChange, so only the request
                // that still holds the latest token writes its bitmaps.
                if (token != mPreloadToken || resource == null) {
                    return;
                }
                Bitmap blurred = ImageUtil.getBlurBitmap(resource, 10);
                if (isPre) {
                    mPreOneBitmap = blurred;
                } else {
                    mNextOneBitmap = blurred;
                }
                // Uses mCurrentPos at the moment the image arrives, so the image goes to whatever
                // pages neighbour the current page by then.
                updateOffscreenBackground();
            }
        });
    }

    private void updateOffscreenBackground() {
        // At position 0 this looks up key -1, gets null, and setPageBackground skips it.
        setPageBackground(mPages.get(mCurrentPos - 1), mPreOneBitmap);
        setPageBackground(mPages.get(mCurrentPos + 1), mNextOneBitmap);
    }

    private void setPageBackground(FrameLayout page, Bitmap bitmap) {
        if (page == null) {
            return;
        }
        // Child 0 is always the background ImageView that instantiateItem adds first.
        ImageView background = (ImageView) page.getChildAt(0);
        if (bitmap != null) {
            background.setImageBitmap(bitmap);
        } else {
            background.setImageResource(R.mipmap.broadcast_live_bg);
        }
    }

    private void attachPanel(FrameLayout page) {
        // Returning when the panel is already in this page keeps the end screen added after it
        // from being removed.
        if (page == null || mLivePanelView == null || mLivePanelView.getParent() == page) {
            return;
        }
        detachPanel();
        // Index 1 puts the panel above the background and below any view added later.
        page.addView(mLivePanelView, 1, new FrameLayout.LayoutParams(-1, -1));
    }

    private void detachPanel() {
        // Everything from index 1 up is removed, which takes the panel itself along with views
        // added after it and leaves only the background.
        ViewGroup parent = (ViewGroup) mLivePanelView.getParent();
        if (parent != null) {
            // 面板之后加的结束界面随面板一起移除
            while (parent.getChildCount() > 1) {
                parent.removeViewAt(parent.getChildCount() - 1);
            }
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);
        ImageView background = new ImageView(mContext);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(background, new FrameLayout.LayoutParams(-1, -1));
        container.addView(page, new ViewGroup.LayoutParams(-1, -1));
        mPages.put(position, page);
        if (position == mCurrentPos - 1) {
            setPageBackground(page, mPreOneBitmap);
        } else if (position == mCurrentPos + 1) {
            setPageBackground(page, mNextOneBitmap);
        } else {
            setPageBackground(page, null);
        }
        // Builds the panel into the current page when that page is created after
        // setCurrentLivePanelView has run.
        if (position == mCurrentPos) {
            attachPanel(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FrameLayout page = (FrameLayout) object;
        if (mLivePanelView != null && mLivePanelView.getParent() == page) {
            detachPanel();
        }
        container.removeView(page);
        // Removes the entry only while it still points at this page object.
        if (mPages.get(position) == page) {
            mPages.remove(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // setCurrentItem 到当前页也会回调，不算换房间
        if (position == mCurrentPos) {
            mSelectedPos = -1;
            return;
        }
        // Only records the page; the panel stays where it is until scrolling stops.
        mSelectedPos = position;
        if (mListener != null) {
            mListener.onVerticalPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Other scroll states, and settling with no recorded change, leave the current page as it
        // is.
        if (state != ViewPager.SCROLL_STATE_IDLE || mSelectedPos == -1) {
            return;
        }
        int position = mSelectedPos;
        mSelectedPos = -1;
        mCurrentPos = position;
        attachPanel(mPages.get(position));
        if (mListener != null) {
            mListener.onVerticalPageSelectedIDLE(position);
        }
    }
}
