/*
 * Adapts a friend list to rows showing an avatar, a display name and an "ID:" line with the uid.
 * setData keeps the caller's list and redraws, and a null list becomes an empty one.
 */
package com.ixnetor.community.ui.biz.defriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表: 头像、显示名 (备注名优先) 和id
 */
public class DefriendListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Never null: it starts empty, and setData replaces null with an empty list.
     */
    private List<Friend> mData = new ArrayList<>();

    public DefriendListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Friend> data) {
        mData = data == null ? new ArrayList<Friend>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Friend getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, but their child views are looked up again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_defriend, parent, false);
        }
        Friend friend = getItem(position);
        ImageView ivFace = (ImageView) convertView.findViewById(R.id.iv_face);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvUid = (TextView) convertView.findViewById(R.id.tv_uid);
        tvName.setText(friend.getDisplayName());
        tvUid.setText("ID:" + friend.uid);
        // Loads the middle-size picture URL, with a circular placeholder image.
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getMiddleSizePic(friend.face), ivFace,
                R.mipmap.default_place_holder_circle);
        return convertView;
    }
}
