/*
 * Shows a list of video entries as grid cells whose height is a quarter of the screen width, and
 * passes taps and long presses on a cell to an optional listener by position. The base adapter
 * builds each holder from the layout id returned here. onCreateViewHolder then resizes the cell's
 * root view, and onBindView fills in the entry and its full cover URL. refreshData replaces the
 * list and redraws everything.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.net.HttpUrls;

import java.util.List;

/**
 * 功能描述：Zone语音，视频adapter
 */

public class ZoneVideAdapter extends BaseBindingAdapter {
    private List<RespVideoAudioEntity.VideosBean> mVideoData;
    private final int mColumnCount = 4;
    private Context mContext;

    private ViewItemClickListener viewItemClickListener;
    public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
        this.viewItemClickListener = viewItemClickListener;
    }

    public ZoneVideAdapter(List<RespVideoAudioEntity.VideosBean> mPhotoData, Context mContext) {
        this.mVideoData = mPhotoData;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Integer division drops any remainder: a 1080-pixel-wide screen gives 1080 / 4 = 270
        // pixels per cell.
        final int itemWidth = ScreenUtils.getScreenWidth(parent.getContext()) / mColumnCount;
        // Only the height changes here; the width stays whatever the item layout and its parent
        // give the root view.
        holder.binding.getRoot().getLayoutParams().height = itemWidth;
        return holder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_zone_videos_layout;
    }

    @Override
    public void onBindView(ViewDataBinding binding, final int position) {
        binding.setVariable(BR.data, mVideoData.get(position));
        // The cover URL is the server address followed by the entry's relative cover path; Java
        // string concatenation turns a null path into the text "null".
        binding.setVariable(BR.video_face_url, HttpUrls.ALI_SERVER_ADDRESS + mVideoData.get(position).getCoverImgUrl());
        LogUtils.debug("------onBindView------"+HttpUrls.ALI_SERVER_ADDRESS + mVideoData.get(position).getCoverImgUrl());

        // The lambda keeps the position given at bind time; refreshData's data-set notification
        // rebinds the cells, so they get fresh positions.
        binding.getRoot().setOnClickListener(view -> {
            // The listener is optional; with none set, a tap does nothing.
            if (viewItemClickListener != null) {
                viewItemClickListener.videoItemonClick(position);
            }
        });
        binding.getRoot().setOnLongClickListener(view -> {
            if (viewItemClickListener != null) {
                viewItemClickListener.videoItemonLongClick(position);
            }

            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return mVideoData == null ? 0 : mVideoData.size();
    }

    /**
     * Keeps the caller's list by reference without copying it, so later changes to that list show
     * up when cells are next bound.
     */
    public void refreshData(List<RespVideoAudioEntity.VideosBean> dataList) {
        this.mVideoData = dataList;
        notifyDataSetChanged();
    }

    /**
     * 视频条目的点击事件
     */
    public interface ViewItemClickListener {
        void videoItemonClick(int position);

        void videoItemonLongClick(int position);
    }
}
