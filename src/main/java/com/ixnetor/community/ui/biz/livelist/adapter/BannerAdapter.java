/*
 * Pages a list of banner images in a ViewPager, each page at full screen width with height one
 * third of that width. Every page is inflated and its image loaded in instantiateItem, then
 * removed in destroyItem. getItemPosition forces all pages to be rebuilt on a data change.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter{
	private List<BannerHotData.BannerData> mData = new ArrayList<BannerHotData.BannerData>();
	private Context context;
	/**
	 * Screen width in pixels, read once at construction and used for both the page layout and the
	 * image load size.
	 */
	private int mWidth;
	public BannerAdapter(List<BannerHotData.BannerData> data,Context context){
		this.mData = data;
		this.context = context;
		mWidth = ScreenUtils.getScreenWidth(context);

	}

	@Override
	public int getCount() {
		// A null list counts as zero pages rather than failing.
		return mData == null ? 0 :mData.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated without a parent, so the only layout params adjusted are the image's own. The
		// cast requires the image to sit inside a LinearLayout in this item layout.
		View view = LayoutInflater.from(context).inflate(R.layout.view_banner_listview_item_view, null);
		YzImageView yzImageView = (YzImageView) view.findViewById(R.id.banner_item_pic_iv);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) yzImageView.getLayoutParams();
		// Gives a 3:1 banner; on a 1080 px screen the image is 1080 × 360.
		params.height = mWidth/3;
		params.width = mWidth;

		loadPicResources(position,yzImageView);
		container.addView(view);
		return view;
	}

	private void loadPicResources(final int position,YzImageView yzImageView){
		LogUtils.debug("--------loadPicResources-----------out = "+Thread.currentThread().getName());
		// Requests the image at the same size the view was given. The listener only logs when the
		// original bitmap arrives and ignores failures.
		ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(mData.get(position).getImgurl()), yzImageView,mWidth,mWidth/3,-1,
				new IBitmapListener() {

					@Override
					public void onUiThreadFinish(Drawable drawable) {

					}

					@Override
					public void onFail(Exception e) {

					}

					@Override
					public void getOriginalBitmap(Bitmap bitmap) {
						LogUtils.debug("--------onAddBanner-----------posiotn = "+position);
					}

					@Override
					public void getBlurBitmap(Bitmap bitmap) {

					}
				});
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key object and view are compared by
		// identity.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		//防止notifyDataSetChanged() 无效
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added.
		container.removeView((View) object);
	}
}
