/*
 * Shows any list of items as SearchAddFriendInfoItemView rows, passing each item to the row's
 * setData.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnetor.community.ui.widget.SearchAddFriendInfoItemView;

import java.util.List;

/**
 * 搜索好友的结果列表。直接持有调用方的列表, 调用方改了列表后调 notifyDataSetChanged。
 */
public class SearchAddFriendInfoAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mData;

    public SearchAddFriendInfoAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchAddFriendInfoItemView itemView;
        // Only a recycled row of the right type is reused; anything else gets a fresh view.
        if (convertView instanceof SearchAddFriendInfoItemView) {
            itemView = (SearchAddFriendInfoItemView) convertView;
        } else {
            itemView = new SearchAddFriendInfoItemView(mContext);
        }
        itemView.setData(getItem(position));
        return itemView;
    }
}
