/*
 * Shows nearby live rooms in a grid of equal-width cells, each with its distance in kilometres.
 * Cell height is computed when a holder is created. Each bind sets the room data, formats the
 * distance and loads the cover asynchronously, guarded by a per-bind token. A static binding
 * adapter for the isNew attribute controls the new-room badge.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.BindingAdapter;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemNearbyLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.NearByLivePresenter;
import com.ixnetor.community.util.UiTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NearByLiveAdapter extends BaseBindingAdapter {
    private List<RoomEntity> mDataList = new ArrayList<>();
    /**
     * The number of grid columns; it must be nonzero because the cell width is divided by it.
     */
    private int mColumnCount;
    private NearByLivePresenter presenter;

    public NearByLiveAdapter(List<RoomEntity> dataList, int mColumnCount, NearByLivePresenter presenter) {
        this.mDataList = dataList;
        this.mColumnCount = mColumnCount;
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        Drawable mDivider = ContextCompat.getDrawable(parent.getContext(), R
                .drawable.item_recyclerview_divider);
        // Splits the screen width among the columns after removing one divider width per gap. At
        // 1080 px with a 6 px divider and 2 columns, each cell is (1080 - 6) / 2 = 537 px.
        int width = (ScreenUtils.getScreenWidth(parent.getContext()) - mDivider.getIntrinsicWidth() *
                (mColumnCount - 1)) / mColumnCount;
        // The cell is its width plus 45 dp of extra height. If dip2px gives 135 px for that, a 537
        // px cell is 672 px tall.
        int height = width + DensityUtil.dip2px(parent.getContext(), 45);
        viewHolder.binding.getRoot().getLayoutParams().height = height;
        return viewHolder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_nearby_live_recyclerview;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        binding.setVariable(BR.room, mDataList.get(position));
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.presenter, presenter);
        // Dividing by 1000 and labelling the result "km" treats the distance as metres.
        double distance = new Double(mDataList.get(position).getDistance()) / 1000;
        // Always prints at least one integer digit and exactly two decimals. 1234 gives "1.23" and
        // 12 gives "0.01".
        DecimalFormat fnum = new DecimalFormat("##0.00");
        String disStr = fnum.format(distance);
        ((ItemNearbyLiveRecyclerviewBinding) binding).disTv.setText(disStr + "km");
        // A new token per bind; the callback sets the bitmap only if the root still carries this
        // same token.
        final Object bindToken = new Object();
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
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Applied wherever a layout sets the isNew attribute. A null room leaves the badge unchanged.
     */
    @BindingAdapter(value = {"isNew"})
    public static void isNew(YzImageView imageView, RoomEntity roomEntity) {
        if (roomEntity != null) {
            // A live room never shows the new badge. INVISIBLE keeps its space in the layout.
            if (roomEntity.getHaveMC() == 1) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                if (1 == roomEntity.getIsNew()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
