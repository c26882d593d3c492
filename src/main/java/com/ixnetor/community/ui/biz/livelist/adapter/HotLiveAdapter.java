/*
 * Shows hot live rooms in a RecyclerView using one data-bound layout. It sets the cover height to
 * the screen width when a holder is created. Each bind fills the room, position and presenter
 * variables and loads the cover bitmap asynchronously, applying it only if the row is still bound
 * to the same request.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemHotLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class HotLiveAdapter extends BaseBindingAdapter {
    private List<RoomEntity> mRoomList = new ArrayList<>();
    private CommonPresenter presenter;

    public HotLiveAdapter(List<RoomEntity> mRoomList, CommonPresenter presenter) {
        this.mRoomList = mRoomList;
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // A single layout serves every row, so onCreateViewHolder can cast every binding to
        // ItemHotLiveRecyclerviewBinding.
        return R.layout.item_hot_live_recyclerview;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // These variable names come from the BR class the layout binds to.
        binding.setVariable(BR.room, mRoomList.get(position));
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.presenter, presenter);
        // The cover bitmap arrives later and is set on the binding captured here, unless the row
        // has been bound again since.
        final Object bindToken = new Object();
        // Tags the root with a token unique to this bind. A bitmap from an earlier bind of a
        // recycled row fails the identity check below.
        binding.getRoot().setTag(R.id.live_logo, bindToken);
        bindBitmap(YzApplication.context, UiTool.getSrcPic(mRoomList.get(position).getFaceimg()), new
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        ((ItemHotLiveRecyclerviewBinding) viewHolder.binding).coverFace.getLayoutParams().height = ScreenUtils
                .getScreenWidth
                (YzApplication.context);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows.
        return mRoomList == null ? 0 : mRoomList.size();
    }
}
