/*
 * Shows the newest live rooms in a grid of square cells. When a holder is created, its width and
 * height are set from the screen width, column count and divider width. Each bind sets the room,
 * position and presenter variables and loads the cover asynchronously. The bitmap is applied only
 * if the row has not been rebound in the meantime.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.NewestLivePresenter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class NewestLiveAdapter extends BaseBindingAdapter {
    private List<RoomEntity> mDataList = new ArrayList<>();
    /**
     * Grid column count; it must be nonzero because the cell width is divided by it.
     */
    private int mColumnCount;
    private NewestLivePresenter presenter = null;

    public NewestLiveAdapter(List<RoomEntity> dataList, int mColumnCount, NewestLivePresenter presenter) {
        this.mDataList = dataList;
        this.mColumnCount = mColumnCount;
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        Drawable mDivider = ContextCompat.getDrawable(parent.getContext(), R
                .drawable.item_recyclerview_divider);
        // One divider width is removed per gap between columns. At 1080 px with a 6 px divider and
        // 3 columns, the width is (1080 - 12) / 3 = 356 px.
        int width = (ScreenUtils.getScreenWidth(parent.getContext()) - mDivider.getIntrinsicWidth() *
                (mColumnCount - 1)) / mColumnCount;
        // Setting the height equal to the width makes each cell square.
        int height = width;
        viewHolder.binding.getRoot().getLayoutParams().height = height;
        return viewHolder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_live_recyclerview;
    }

    @Override
    public void onBindView(ViewDataBinding binding, final int position) {
        // Names come from the generated BR class and must exist in item_new_live_recyclerview.
        binding.setVariable(BR.room, mDataList.get(position));
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.presenter, presenter);
        // The cover bitmap arrives later and is set on the binding captured for this position,
        // unless the row has been bound again since.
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Delegates entirely to the base class, which is expected to call onBindView.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows.
        return mDataList == null ? 0 : mDataList.size();
    }
}
