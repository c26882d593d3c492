/*
 * Shows a swipeable preview of the photo URLs passed in the fragment arguments, with a title bar
 * counter such as "2/5" that slides away or back when a photo is tapped. onCreate reads the
 * arguments, onCreateView passes the URL list to the presenter, and initView builds the pager
 * adapter over that same list. It also routes page changes through turnToPager, which keeps
 * mPosition, mUrl and the counter in step. In the user's own zone, the right title button asks the
 * presenter to act on the current photo, and the presenter reports back through setHeaderSuc,
 * deleteSuc or the failure callbacks.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ixnetor.common.base.BitmapListenerAdapter;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.AnimationUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZonephotoPreviewBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.eventbus.UpdateZoneAlbumEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.zone.contract.ZonePhotoPreViewContract;
import com.ixnetor.community.ui.biz.zone.model.ZonePhotoPreViewModel;
import com.ixnetor.community.ui.biz.zone.presenter.ZonePhotoPreViewPresenter;
import com.ixnetor.community.ui.widget.PhotoPreview;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZonePhotoPreViewFragment extends YzBaseFragment<FragmentZonephotoPreviewBinding, ZonePhotoPreViewModel, ZonePhotoPreViewPresenter> implements ZonePhotoPreViewContract.View {

    /**
     * mPosition and mUrl follow the page on screen; the right-button action sends them to the
     * presenter.
     */
    private int mPosition = 0;
    private String mUrl = "";
    private boolean mIsFromMyZone = false;
    /**
     * The adapter holds this same list object, so a removal here changes the pager's page count.
     */
    private ArrayList<String> mUrlList = null;
    private CustomDialog mCustomDialog = null;

    private PhotoPagerAdapter mAdapter;
    private ViewPager mPhotoVp;
    private YZTitleBar mYztitleBar;
    private TextView mTitleText;
    /**
     * Set first in initView, then toggled by taps on a page.
     */
    private ViewMode viewMode;

    /**
     * The mode is stored before the animation starts, so a tap during an animation already toggles
     * from the new mode.
     */
    private void setMode(ViewMode viewMode) {
        this.viewMode = viewMode;
        switch (this.viewMode) {
            case MODE_FULL_SCREEN:
                startTranslateAnimation(mYztitleBar, R.anim.translate_up, View.GONE);
                break;
            case MODE_HAS_TITLE:
                startTranslateAnimation(mYztitleBar, R.anim.translate_down_current, View.VISIBLE);
                break;
        }
    }

    private ViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the field defaults above are kept.
        Bundle bundle = getIntent().getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt("position");
            mUrl = bundle.getString("url");
            mUrlList = bundle.getStringArrayList("url_list");
            mIsFromMyZone = bundle.getBoolean("from_flag");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter.setmUrlList(mUrlList);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zonephoto_preview;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mYztitleBar = binding.zonePhotoPreviewYzTitleBar;
        mPhotoVp = binding.zonePhotoPreviewVp;
        mTitleText = (TextView) mYztitleBar.getTitleView();
        // Starts in the titled mode so the counter is visible when the screen opens.
        setMode(ViewMode.MODE_HAS_TITLE);
        mAdapter = new PhotoPagerAdapter(mUrlList);
        // ViewPager treats a limit below 1 as 1, so one page on each side is still kept built.
        mPhotoVp.setOffscreenPageLimit(0);
        mPhotoVp.setAdapter(mAdapter);
        // This initial jump happens before the listener is added, so turnToPager sets the counter
        // and mUrl itself.
        turnToPager(mPosition);
        mPhotoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                turnToPager(position);
            }
        });
        // Only photos opened from the user's own zone get the right-button action; elsewhere the
        // button is hidden.
        if (!mIsFromMyZone) {
            mYztitleBar.getRightView().setVisibility(View.GONE);
        } else {
            // mUrl and mPosition are read at click time, so they describe whichever page is then
            // showing.
            mYztitleBar.getRightView().setOnClickListener(v -> presenter.operatePicture(getActivity(), mUrl, mPosition));
        }
        if (mYztitleBar.getLeftView() != null) {
            mYztitleBar.getLeftView().setOnClickListener(v -> finish());
        }
    }

    @Override
    public void setHeaderSuc(int position) {
        YzToastUtils.show(getContext().getResources().getString(R.string.set_header_suc));
        // Stores the face path with every occurrence of the server address removed, so a URL made
        // of that address followed by "a.jpg" is saved as "a.jpg". The change is then saved and an
        // EditInfoEvent is posted.
        AccountInfoUtils.getCurrentUser().face = mUrlList.get(position).replace(HttpUrls.ALI_SERVER_ADDRESS, "");
        AccountInfoUtils.saveChange();
        EventBus.get().post(new EditInfoEvent(1));
    }

    @Override
    public void setHeaderFail() {
        YzToastUtils.show(getContext().getResources().getString(R.string.set_header_fail));
    }

    @Override
    public void deleteSuc(int position) {
        // The URL is read before removal so that the album event can name the deleted photo.
        String photoUrl = mUrlList.get(position);
        YzToastUtils.show(getContext().getResources().getString(R.string.photo_delete_suc));
        mUrlList.remove(position);
        EventBus.get().post(new UpdateZoneAlbumEvent(photoUrl));
        // Deleting the only remaining photo closes the screen.
        if (position == 0 && mUrlList.size() == 0) {
            finish();
        } else {
            //往前翻一页
            int index = 0;
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the
            // shortened list.
            mAdapter.notifyDataSetChanged();
            // index is the one-based number of the page shown next. With 4 photos, deleting
            // position 1 leaves 3, and the old third photo moves into slot 1, giving "2/3".
            // Deleting position 3 leaves 3, so the pager steps back to slot 2 and shows "3/3".
            if (position < mUrlList.size()) {
                index = position + 1;
                mPhotoVp.setCurrentItem(position);
                mUrl = mUrlList.get(position);
            } else if (position == mUrlList.size()) {
                index = position;
                mPhotoVp.setCurrentItem(position - 1);
                mUrl = mUrlList.get(position - 1);
            }
            mTitleText.setText(index + "/" + mUrlList.size());
        }
    }

    @Override
    public void deleteFail() {
        YzToastUtils.show(getContext().getResources().getString(R.string.photo_delete_fail));
    }

    /**
     * Turns the zero-based index into the one-based counter: index 0 of 5 shows "1/5".
     */
    private void turnToPager(int current) {
        mPosition = current;
        mTitleText.setText(current + 1 + "/" + mUrlList.size());
        mPhotoVp.setCurrentItem(current);
        mUrl = mUrlList.get(current);
    }

    /**
     * The end listener applies finishState once the slide is done, and setFillAfter holds the view
     * at its final translated position.
     */
    private void startTranslateAnimation(View v, int animationRes, int finishState) {
        AnimationUtil animationUtil = new AnimationUtil(getContext(), animationRes);
        animationUtil.setOnAnimationEndLinstener(animation -> v.setVisibility(finishState))
                .setInterpolator(new LinearInterpolator()).setFillAfter(true).startAnimation(v);
    }

    /**
     * Each page is a new PhotoPreview that loads the URL at its position.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        private List<String> dataContent = null;

        public PhotoPagerAdapter(List<String> data) {
            dataContent = data;
        }

        @Override
        public int getCount() {
            return dataContent.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are not reused: each page gets a fresh PhotoPreview, and destroyItem removes
            // it from the container.
            final PhotoPreview photoPreview = new PhotoPreview(getContext());
            container.addView(photoPreview);
            // Tapping any photo switches between full screen and the titled mode.
            photoPreview.setOnClickListener(v -> setMode(getViewMode() == ViewMode.MODE_FULL_SCREEN ? ViewMode.MODE_HAS_TITLE : ViewMode.MODE_FULL_SCREEN));
            // The loading indicator stays on until the image either finishes loading or fails.
            photoPreview.setLoadingImagVisiable(true);
            photoPreview.loadImage(dataContent.get(position), new BitmapListenerAdapter() {
                @Override
                public void onFail(Exception e) {
                    photoPreview.setLoadingImagVisiable(false);
                }

                @Override
                public void onUiThreadFinish(Drawable drawable) {
                    photoPreview.setLoadingImagVisiable(false);
                }
            });
            return photoPreview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            //这样，每当执行 notifyDataSetChanged() 的时候界面都会刷新
            return POSITION_NONE;
        }
    }

    public enum ViewMode {
        MODE_FULL_SCREEN,//全屏模式
        MODE_HAS_TITLE//有title模式
    }
}
