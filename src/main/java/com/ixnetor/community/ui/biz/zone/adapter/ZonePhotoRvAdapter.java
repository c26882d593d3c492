/*
 * Shows a grid of photos as square cells a quarter of the screen wide. Each cell loads a
 * thumbnail, built by appending a suffix to the photo URL, and reports taps and long presses on
 * the photo to an optional ItemClickListener with the full URL.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;

import java.util.List;

public class ZonePhotoRvAdapter extends RecyclerView.Adapter<ZonePhotoRvAdapter.MyViewHolder> implements View.OnClickListener {
	private List<String> mPhotoUrl = null;
	private Context mContext = null;
	/**
	 * Appended to each photo URL to request the thumbnail shown in the cell.
	 */
	private String POST_ADDRESS = "_mini";
	private ItemClickListener mItemClickListener;

	public ZonePhotoRvAdapter(List<String> photoUrls, Context context) {
		mPhotoUrl = photoUrls;
		mContext = context;
	}

	public void setmItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	@Override
	public ZonePhotoRvAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_zone_photo_wall, parent, false);
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
		ZonePhotoRvAdapter.MyViewHolder viewHolder = new ZonePhotoRvAdapter.MyViewHolder(view);
		// Width and height are both a quarter of the screen width, so cells are square: a 1080 px
		// wide screen gives 270 × 270 px.
		viewHolder.itemView.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext) / 4;
		viewHolder.itemView.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext) / 4;
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ZonePhotoRvAdapter.MyViewHolder holder, final int position ) {
		// The original URL is kept for the listener; only the loaded image uses the suffixed form.
		final String url = mPhotoUrl.get(position);

		String miniUrl = url;
		miniUrl += POST_ADDRESS;
		ImageLoaderHelper.getInstance().showSmallImage(miniUrl, holder.mPhotoView);
		holder.mPhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional and read at tap time, so setmItemClickListener also
				// works after binding.
				if (mItemClickListener != null) {
					mItemClickListener.itemClick(position, url);
				}
			}
		});
		holder.mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.itemLongClick(position, url);
				}
				// Returning true consumes the long press, so a normal click is not also delivered.
				return true;
			}
		});
	}


	@Override
	public int getItemCount() {
		return mPhotoUrl == null ? 0 : mPhotoUrl.size();
	}

	@Override
	public void onClick(View v) {

	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public YzImageView mPhotoView;

		public MyViewHolder(View itemView) {
			super(itemView);
			mPhotoView = (YzImageView) itemView.findViewById(R.id.photo_view);
		}
	}

	/**
	 * Both callbacks receive the adapter position and the full photo URL, without the thumbnail
	 * suffix.
	 */
	public interface ItemClickListener {
		void itemClick(int position, String url);
		void itemLongClick(int position, String url);
	}
}
