/*
 * ViewPager adapter that shows a list of image paths or web addresses as zoomable pages, each
 * wrapped in a FrameLayout whose first child is a loading animation. instantiateItem adds the
 * frame to the pager at once. It then either downloads a remote address through LoadImageHelper or
 * loads a local path directly, and hides the loader once an image or placeholder is set. Every tap
 * on a page calls the supplied onPhotoClicklistener. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager rebuild every page.
 */
package com.ixnetor.community.ui.biz.album.Adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.LoadImageHelper;

import java.util.ArrayList;

public class AlbumAdapter extends PagerAdapter {

	/**
	 * The list is kept as passed, not copied; its size and order define the pages.
	 */
	private ArrayList<String> images;
	private Context           mContext;

	public AlbumAdapter(ArrayList<String> images, Context context, onPhotoClicklistener clicklistener) {
		this.images = images;
		this.mContext = context;
		this.mClicklistener = clicklistener;
	}

	private onPhotoClicklistener mClicklistener;

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final FrameLayout frameLayout = (FrameLayout) View.inflate(mContext, R.layout.album_load_dialog, null);
		// Child 0 of the inflated layout must be an ImageView holding an AnimationDrawable; the
		// zoom view is appended after it, so index 0 stays the loader that cansalAnimationDrawable
		// hides.
		ImageView loadingImage = (ImageView) frameLayout.getChildAt(0);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
		container.addView(frameLayout);
		animationDrawable.start();
		// The album cache is cleared once it holds 40 or more files.
		if (FileUtil.getFileNumber(LoadImageHelper.oldPicPath) >= 40) {
			LoadImageHelper.clearCacheAlbum();
		}
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(mContext);
		imageView.setZoomEnabled(true);
		imageView.setMaxScale(7);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mClicklistener.onClick();
			}
		});
		imageView.setLayoutParams(params);
		// Any entry containing "http" anywhere is treated as remote; success shows the downloaded
		// local path, failure shows the placeholder, and both hide the loader.
		if (images.get(position).contains("http")) {
			LoadImageHelper.load(images.get(position), new LoadImageHelper.OnLoadImageListener() {
				@Override
				public void onSuccess(String picPath) {
					imageView.setImage(ImageSource.uri(picPath));
					cansalAnimationDrawable(frameLayout);
				}
				
				@Override
				public void onFailure() {
					imageView.setImage(ImageSource.resource((R.mipmap.icon_placeholder)));
					cansalAnimationDrawable(frameLayout);
				}
			});
			// The zoom view is added before the download finishes, so the callbacks only need to
			// set its image.
			addViewToFrameLayout(frameLayout, imageView);
		} else {
			// Local entries go straight to ImageSource.uri, and the loader is hidden at once.
			imageView.setImage(ImageSource.uri(images.get(position)));
			addViewToFrameLayout(frameLayout, imageView);
			cansalAnimationDrawable(frameLayout);
		}
		// The frame itself is the page key: isViewFromObject compares by identity and destroyItem
		// removes the same frame.
		return frameLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}


	public interface onPhotoClicklistener {
		void onClick();
	}

	private void addViewToFrameLayout(FrameLayout frameLayout, View imageView) {
		frameLayout.addView(imageView);
	}

	/**
	 * The loader is hidden rather than removed, so the frame's child indexes stay fixed.
	 */
	private void cansalAnimationDrawable(FrameLayout frameLayout) {
		frameLayout.getChildAt(0).setVisibility(View.GONE);
	}

}
