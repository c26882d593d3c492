/*
 * Adapts a room's family members for a list, pairing each member entity with a live flag and a
 * stream URL taken from parallel lists at the same index. setData rebuilds the list,
 * changeLiveState patches one entry found by room id, and reset empties it. getView recycles
 * FamilyMemberView rows and forwards their clicks to one shared listener.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.widget.FamilyMemberView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间家族成员列表，每项是一个 FamilyMemberView
 */
public class FamilyAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Rebuilt by setData; getItem exposes only the entity of each entry.
     */
    private final List<Member> mMembers = new ArrayList<>();
    /**
     * Read at click time, so a listener set after rows are bound still receives clicks. It may be
     * null.
     */
    private ItemOnClickListener mItemOnClickListener;

    public FamilyAdapter(Context context) {
        mContext = context;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    /**
     * 换成新的成员列表；lives / streamUrls 与 members 同下标，可为空
     */
    public void setData(List<RoomLiveEntity> members, List<Integer> lives, List<String> streamUrls) {
        mMembers.clear();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                Member m = new Member();
                m.entity = members.get(i);
                // Missing or null entries default to live 0 and a null URL. Example: three members
                // with lives [1] and null streamUrls give live 1, 0, 0 and null URLs.
                m.live = lives != null && i < lives.size() && lives.get(i) != null ? lives.get(i) : 0;
                m.streamUrl = streamUrls != null && i < streamUrls.size() ? streamUrls.get(i) : null;
                mMembers.add(m);
            }
        }
        // Notifies even when members is null, so passing null empties the list on screen.
        notifyDataSetChanged();
    }

    /**
     * 某成员开播或下播
     */
    public void changeLiveState(int uid, int live, String streamUrl) {
        for (Member m : mMembers) {
            // Matches the uid argument against each entity's room id and updates only the first
            // match; nothing is notified when no entry matches.
            if (m.entity != null && m.entity.getRoomId() == uid) {
                m.live = live;
                m.streamUrl = streamUrl;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /** 清空（切换房间时） */
    public void reset() {
        mMembers.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMembers.size();
    }

    @Override
    public RoomLiveEntity getItem(int position) {
        return mMembers.get(position).entity;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is rebuilt.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyMemberView view;
        // Any other view type handed back for reuse is discarded, and a new row is built.
        if (convertView instanceof FamilyMemberView) {
            view = (FamilyMemberView) convertView;
        } else {
            view = new FamilyMemberView(mContext);
            // Rows are a fixed 60dp high.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(mContext, 60)));
        }
        Member m = mMembers.get(position);
        view.setData(m.entity, m.live, m.streamUrl);
        // Reattached on each bind so recycled rows keep working. The listener receives the row
        // view, not its position.
        view.setOnClickListener(v -> {
            if (mItemOnClickListener != null) {
                mItemOnClickListener.itemOnClick(v);
            }
        });
        return view;
    }

    public interface ItemOnClickListener {
        void itemOnClick(View clickView);
    }

    /**
     * One row's data, kept together so changeLiveState can update the live flag and URL in place.
     */
    private static class Member {
        RoomLiveEntity entity;
        int live;
        String streamUrl;
    }
}
