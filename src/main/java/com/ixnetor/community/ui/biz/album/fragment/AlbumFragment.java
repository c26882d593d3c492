/*
 * Builds a full-screen image pager in code, without a layout file. onCreate copies the image list
 * from the arguments and settles the start index through startPosition. onCreateView builds a
 * black frame holding a ViewPager and a counter text, then jumps to that index. After that,
 * mPosition follows the shown page through showIndex, which both the page listener and the first
 * setup call. Each page is a PhotoPreview created when the pager asks for it and removed when the
 * pager drops it.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.base.BitmapListenerAdapter;
import com.ixnetor.community.ui.widget.PhotoPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间相册的大图浏览：参数 images（图片地址列表）、position（打开的那张）、url（那张的地址，
 * position 对不上时按地址找）。左右翻页，顶部显示"第几张/共几张"，点图片关闭。
 */
public class AlbumFragment extends RootFragment {

    /**
     * Filled once in onCreate; it stays empty when the arguments or the list are missing, which
     * leaves a pager with no pages and an empty counter.
     */
    private final List<String> mImages = new ArrayList<>();
    private int mPosition = 0;
    private TextView mIndexTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.getStringArrayList("images") != null) {
                mImages.addAll(args.getStringArrayList("images"));
            }
            mPosition = startPosition(mImages, args.getInt("position", 0), args.getString("url"));
        }
    }

    /**
     * 打开的位置：position 有效且与 url 一致（或没给 url）就用 position，否则用 url 在列表中的位置，都没有时为0
     */
    static int startPosition(List<String> images, int position, String url) {
        // Worked cases with images [a, b, c]: (1, "b") returns 1; (1, "c") returns 2 because the
        // url wins on a mismatch; (1, "z") returns 1 because the url is not in the list; (5, "b")
        // returns 1; (5, null) returns 0, and so does any call on an empty list.
        boolean valid = position >= 0 && position < images.size();
        if (valid && (url == null || url.equals(images.get(position)))) {
            return position;
        }
        int index = url == null ? -1 : images.indexOf(url);
        if (index >= 0) {
            return index;
        }
        return valid ? position : 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(inflater.getContext());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexTv = new TextView(inflater.getContext());
        mIndexTv.setTextColor(Color.WHITE);
        mIndexTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 24dp is converted to pixels for the screen density, which pushes the counter down from
        // the top edge.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIndexTv.setPadding(0, padding, 0, 0);
        root.addView(mIndexTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // setCurrentItem is skipped when there are no pages; showIndex still runs below, so the
        // counter text is cleared.
        if (!mImages.isEmpty()) {
            pager.setCurrentItem(mPosition);
        }
        // Called directly because setting the first item may not fire onPageSelected, for example
        // when the index is already 0.
        showIndex(mPosition);
        return root;
    }

    private void showIndex(int position) {
        mPosition = position;
        // The counter is 1-based: index 2 of 5 reads "3/5".
        mIndexTv.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by the view itself, because instantiateItem returns the
            // PhotoPreview it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoPreview preview = new PhotoPreview(container.getContext());
            container.addView(preview);
            preview.setOnClickListener(v -> finish());
            // The loading indicator stays up until the load ends either way, so a failed image
            // does not leave it showing.
            preview.setLoadingImagVisiable(true);
            preview.loadImage(mImages.get(position), new BitmapListenerAdapter() {
                @Override
                public void onFail(Exception e) {
                    preview.setLoadingImagVisiable(false);
                }

                @Override
                public void onUiThreadFinish(android.graphics.drawable.Drawable drawable) {
                    preview.setLoadingImagVisiable(false);
                }
            });
            return preview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page view the pager no longer keeps, so only pages near the current one
            // stay attached.
            container.removeView((View) object);
        }
    }
}
