/*
 * Lists followed rooms in a RecyclerView with data-bound rows, picking the layout per row from
 * whether the room is live. Outside the zone view, live rooms use the large hot-live layout and
 * the others use the compact care layout. In the zone view every row is compact and shows an
 * animated live badge. Cover bitmaps load asynchronously and are applied only if the row has not
 * been rebound since.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemCareLiveRecyclerviewBinding;
import com.ixnetor.community.databinding.ItemHotLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CareAboutPresenter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class CareLiveAdapter extends BaseBindingAdapter {
    private List<RoomEntity> mDataList = new ArrayList<>();
    /**
     * Matched against getHaveMC(); any value other than 1 falls into TYPE_LIVE_OFF.
     */
    private final int TYPE_LIVE_ON = 1;
    private final int TYPE_LIVE_OFF = 2;
    private CareAboutPresenter presenter;
    /**
     * When true, all rows use the compact layout and the live-badge animation is driven from
     * onBindView.
     */
    private boolean isFromZoneFragment;

    public CareLiveAdapter(List<RoomEntity> dataList, CareAboutPresenter presenter, boolean isFromZoneFragment) {
        this.mDataList = dataList;
        this.presenter = presenter;
        this.isFromZoneFragment = isFromZoneFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // This must mirror getItemLayoutId: only this type and mode get the hot layout, so only
        // here is the cast to ItemHotLiveRecyclerviewBinding valid. The cover height is set to the
        // screen width.
        if (viewType == TYPE_LIVE_ON && !isFromZoneFragment) {
            ((ItemHotLiveRecyclerviewBinding) viewHolder.binding).coverFace.getLayoutParams().height = ScreenUtils.getScreenWidth
                    (parent.getContext());
        }
        return viewHolder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The zone flag overrides the view type, so in that mode the hot layout is never used.
        if (TYPE_LIVE_OFF == viewType || isFromZoneFragment) {
            return R.layout.item_care_live_recyclerview;
        }
        return R.layout.item_hot_live_recyclerview;
    }

    @Override
    public void onViewBindingCreated(ViewDataBinding binding, int viewType) {
        super.onViewBindingCreated(binding, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        RoomEntity entity = mDataList.get(position);
        return TYPE_LIVE_ON == entity.getHaveMC() ? TYPE_LIVE_ON : TYPE_LIVE_OFF;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        binding.setVariable(BR.room, mDataList.get(position));
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.presenter, presenter);
        // The compact binding appears for offline rows, and for every row in zone mode.
        if (binding instanceof ItemCareLiveRecyclerviewBinding) {
            // Only the first row shows the header divider; the others hide it, which also resets
            // recycled rows.
            if (position == 0) {
                ((ItemCareLiveRecyclerviewBinding) binding).headerDivider.getRoot().setVisibility(View.VISIBLE);
            } else {
                ((ItemCareLiveRecyclerviewBinding) binding).headerDivider.getRoot().setVisibility(View.GONE);
            }
            // A last-live time of 0 means the room has never broadcast.
            if (0 == mDataList.get(position).getLastLiveTime()) {
                ((ItemCareLiveRecyclerviewBinding) binding).lastTimeDesc.setText(R.string.have_not_live);
            }

        }
        // The bitmap arrives later and is set on the binding captured for this bind, unless the row
        // has been bound again since.
        final Object bindToken = new Object();
        // A new Object per bind gives each bind a token distinct from all others. The live_logo id
        // is used here only as a tag key.
        binding.getRoot().setTag(R.id.live_logo, bindToken);
        bindBitmap(YzApplication.context, UiTool.getSrcPic(mDataList.get(position).getFaceimg()), new
                BindCallBack() {
                    @Override
                    public void loadSuc(Bitmap bitmap) {
                        if (binding.getRoot().getTag(R.id.live_logo) == bindToken) {
                            binding.setVariable(BR.bitmap, bitmap);
                        }
                    }
                });
        //显示直播动画
        if (isFromZoneFragment) {
            // Requires the compact layout's live_logo view to hold an AnimationDrawable.
            refreshLiveStatus((YzImageView) binding.getRoot().findViewById(R.id.live_logo), mDataList.get(position));
        }
    }

    /**
     * Shared by all rows and overwritten on each call, so it refers only to the most recently
     * refreshed row's drawable.
     */
    private AnimationDrawable animationDrawable;

    private void refreshLiveStatus(YzImageView imageView, RoomEntity roomEntity) {
        if (roomEntity != null) {
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            if (1 == roomEntity.getHaveMC()) {
                imageView.setVisibility(View.VISIBLE);
                animationDrawable.start();
            } else {
                // Stops the animation when the room is not live, and only if it is running.
                imageView.setVisibility(View.GONE);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows.
        return mDataList == null ? 0 : mDataList.size();
    }
}
