/*
 * Backs a friend picker list in which each row is a map holding a Friend under "friend" and a
 * Boolean under "isSelect". getView draws the letter header, the display name, the avatar and, in
 * multi-select mode, the selection mark. It calls getPositionForSection for every bound row to
 * decide whether that row opens a letter group. The adapter keeps a reference to the caller's list
 * rather than a copy. updateListView swaps in a new list, for example a filtered one, and redraws.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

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
import java.util.Map;

/**
 * 选择寨友的列表。每行是 {"friend": Friend, "isSelect": Boolean}, 已按首字母排好序;
 * 每组第一行显示字母标题。maxCount 大于1时为多选, 行尾显示选中状态。
 */
public class ChooseFriendListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map<String, Object>> mList;
    private int mMaxCount;

    public ChooseFriendListAdapter(Context context, List<Map<String, Object>> list, int maxCount) {
        mContext = context;
        // A null list becomes an empty one, so getCount returns 0 and getView is never asked for a
        // row.
        mList = list == null ? new ArrayList<Map<String, Object>>() : list;
        mMaxCount = maxCount;
    }

    /**
     * 换成过滤后的列表并刷新
     */
    public void updateListView(List<Map<String, Object>> list) {
        mList = list == null ? new ArrayList<Map<String, Object>>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids shift whenever updateListView installs a different
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Each inflated row gets a ViewHolder in its tag, so recycled rows skip the
            // findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_friend, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            viewHolder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.friend_to_select = (ImageView) convertView.findViewById(R.id.friend_to_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> item = mList.get(position);
        Friend friend = (Friend) item.get("friend");
        // 本组第一行显示字母标题
        String sortKey = friend.getSortKey();
        // The header shows only on the first row whose uppercased key starts with this row's first
        // character. For keys A, A, B, rows 0 and 2 show "A" and "B" and row 1 hides its header.
        // When nothing matches, -1 equals no position and the header stays hidden. An empty sort
        // key throws here.
        if (position == getPositionForSection(sortKey.charAt(0))) {
            viewHolder.tv_catalog.setVisibility(View.VISIBLE);
            viewHolder.tv_catalog.setText(sortKey);
        } else {
            viewHolder.tv_catalog.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText(friend.getDisplayName());
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getMiddleSizePic(friend.face), viewHolder.iv_face,
                R.mipmap.default_place_holder_circle);
        // Multi-select applies only when more than one friend may be chosen. A missing or
        // non-Boolean "isSelect" value counts as unselected, because Boolean.TRUE.equals returns
        // false for it.
        if (mMaxCount > 1) {
            viewHolder.friend_to_select.setVisibility(View.VISIBLE);
            viewHolder.friend_to_select.setSelected(Boolean.TRUE.equals(item.get("isSelect")));
        } else {
            viewHolder.friend_to_select.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 首字母为 section 的第一行, 没有时为-1
     */
    public int getPositionForSection(int section) {
        // This is a linear scan, so each bound row costs up to one pass over the list.
        for (int i = 0; i < mList.size(); i++) {
            String sortKey = ((Friend) mList.get(i).get("friend")).getSortKey();
            // Keys are uppercased before the compare, so only uppercase letter codes can match.
            // For example, section 'a' (97) never finds a row.
            if (sortKey.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder {
        public TextView tv_catalog;
        public ImageView iv_face;
        public TextView tv_name;
        public ImageView friend_to_select;
    }
}
