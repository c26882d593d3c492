/*
 * Supplies friend-application rows for a swipe-to-delete HFRecyclerView from an internal list
 * filled by setData or addData. Each row inflates a layout holding a FriendApplyListItemView and a
 * delete TextView. Binding passes the item and its position to the view, routes its add-friend
 * results through an internal listener to the one set by setOnAddFriendListener, and tags the
 * delete button with its position. setData and addData do not notify the adapter, so the list does
 * not redraw until the caller notifies it; deleteItem notifies on its own.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.HFRecyclerView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.ui.widget.FriendApplyListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 宅邮申请
 */
public class ZhaiyouApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private HFRecyclerView                                 hfRecyclerView;
    /**
     * The adapter's own list; setData replaces its contents rather than the reference.
     */
    private List<RespFriendApplyList.DataEntity>           mData             = new ArrayList<>();
    private FriendApplyListItemView.OnAddFriendsListener   mListener;
    private ZhaiyouApplyAdapter.OnDeleteItemClickListener onDeleteItemClickListener;
    /**
     * Forwards add-friend results to mListener when one is set, so the outer listener can be
     * swapped or cleared after rows are bound.
     */
    private FriendApplyListItemView.OnAddFriendsListener   mInnerListener    = new FriendApplyListItemView.OnAddFriendsListener() {
        @Override
        public void onAddFriendSucess(int position, int state) {
            if (mListener != null) {
                mListener.onAddFriendSucess(position, state);
            }
        }
    };

    public ZhaiyouApplyAdapter(HFRecyclerView hfRecyclerView) {
        this.hfRecyclerView = hfRecyclerView;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the recycler view's context. An anonymous subclass is used because
        // RecyclerView.ViewHolder is abstract.
        LinearLayout friendApplyLayout = (LinearLayout) LayoutInflater.from(hfRecyclerView.getContext())
                                                                      .inflate(R.layout.view_friend_apply_slide_list,
                                                                               parent, false);
        return new RecyclerView.ViewHolder(friendApplyLayout) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LinearLayout friendApplyLayout = (LinearLayout) holder.itemView;
        FriendApplyListItemView view = (FriendApplyListItemView) (friendApplyLayout.findViewById(R.id.friend_apply_list_item));
        TextView tvDel = (TextView) friendApplyLayout.findViewById(R.id.tv_del);
        tvDel.setTag(position);
        view.setOnAddFriendsListener(mInnerListener);
        // The first bind stores the delete button's declared width in the recycler view while no
        // width is stored there.
        if (hfRecyclerView.getRightViewWidth() == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvDel.getLayoutParams();
            hfRecyclerView.setRightViewWidth(lp.width);
        }
        tvDel.setOnClickListener(deleteItemViewOnClickListener);
        view.setData(mData.get(position), position);
    }

    public void setOnAddFriendListener(FriendApplyListItemView.OnAddFriendsListener listener) {
        this.mListener = listener;
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener listener) {
        onDeleteItemClickListener = listener;
    }

    /**
     * The list must not be null, since addAll throws on null.
     */
    public void setData(List<RespFriendApplyList.DataEntity> list) {
        this.mData.clear();
        this.mData.addAll(list);
    }

    public void addData(List<RespFriendApplyList.DataEntity> list) {
        this.mData.addAll(list);
    }

    public RespFriendApplyList.DataEntity getItemData(int position) {
        // Out-of-range positions such as -1 or size() return a new empty entity instead of
        // throwing.
        return (position >= 0 && mData.size() > position) ? mData.get(position) : new RespFriendApplyList.DataEntity();
    }

    public void deleteItem(int position) {
        // Ignores out-of-range positions; after a removal, a full rebind refreshes the position
        // tags on the delete buttons.
        if (position >= 0 && mData.size() > position) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public interface OnDeleteItemClickListener {
        void onDeleteItemClick(View view, int position);
    }

    View.OnClickListener deleteItemViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the bound position; setOnDeleteItemClickListener must have been called before
            // any delete click, since the listener is used without a null check.
            int position = (int) v.getTag();
            onDeleteItemClickListener.onDeleteItemClick(v, position);
        }
    };
}
