/*
 * Turns a list of family members into rows showing rank, avatar, level-colored name, level badge
 * and charm. changeData swaps the list object and refreshes; a null list gives zero rows. getView
 * inflates a row once, keeps its views in a ViewHolder stored as the view's tag, and fills them on
 * each bind.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * Members of a family in the family detail list, numbered in list order.
 */
public class FamilyDetailAdapter extends BaseAdapter {
    private List<FamilyDetailEntity.MembersEntity> dataList;
    private Context context;

    public FamilyDetailAdapter(List<FamilyDetailEntity.MembersEntity> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Shows another list (total or week) and refreshes.
     */
    public void changeData(List<FamilyDetailEntity.MembersEntity> dataList) {
        // The list is stored as given and may be null, since getCount treats null as empty.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so getItem and getView are not asked for any position
        // before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_family_detail_member, parent, false);
            holder = new ViewHolder();
            holder.ytv_rank = (YzTextView) convertView.findViewById(R.id.ytv_rank);
            holder.yiv_face = (YzImageView) convertView.findViewById(R.id.yiv_face);
            holder.ytv_name = (YzTextView) convertView.findViewById(R.id.ytv_name);
            holder.ctv_lev = (CircleTextView) convertView.findViewById(R.id.ctv_lev);
            holder.ytv_charm = (YzTextView) convertView.findViewById(R.id.ytv_charm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all filling, so the row keeps whatever its recycled view last showed.
        FamilyDetailEntity.MembersEntity entity = dataList.get(position);
        if (entity != null) {
            // The rank comes from list order, 1-based: index 0 shows "1", so the number shown
            // depends only on the order of dataList.
            holder.ytv_rank.setText(String.valueOf(position + 1));
            // The face value goes through UiTool.getSrcPic before loading; the round placeholder
            // shows until the image arrives.
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(entity.face), holder.yiv_face,
                    R.mipmap.default_place_holder_circle);
            holder.ytv_name.setText(entity.nickname);
            // entity.level sets the name color while entity.lev is the badge text; they are
            // separate fields.
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(entity.level, holder.ytv_name, true);
            holder.ctv_lev.setTextContent(entity.lev + "");
            holder.ytv_charm.setText(String.valueOf(entity.charm));
        }
        return convertView;
    }

    /**
     * Holds the row's views found once at inflation so binding does no findViewById.
     */
    static class ViewHolder {
        YzTextView ytv_rank;
        YzImageView yiv_face;
        YzTextView ytv_name;
        CircleTextView ctv_lev;
        YzTextView ytv_charm;
    }
}
