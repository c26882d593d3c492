package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.community.ui.widget.rank_list.HomepageRank4AfterView;
import com.ixnetor.community.ui.widget.rank_list.RichCharmTopThreeView;

import java.util.List;

/**
 * Charm and rich rank lists: row 0 is the top-three view passed in, holding the first three
 * entries; each later row holds one entry from the fourth onward.
 */
public class HomepageRankListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<T> dataList;
    private RichCharmTopThreeView topThreeView;

    public HomepageRankListAdapter(Context context, RichCharmTopThreeView topThreeView) {
        this.context = context;
        this.topThreeView = topThreeView;
    }

    /**
     * Keeps the list object itself, so later changes to it show after a notify.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 1 ? topThreeView : new HomepageRank4AfterView(context);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            topThreeView.setData(dataList);
        } else {
            // Row 1 shows index 3, the fourth entry.
            ((HomepageRank4AfterView) holder.itemView).setData(dataList.get(position + 2), position + 2);
        }
    }

    @Override
    public int getItemCount() {
        // The header row stays while the list is empty, since it holds the time tabs.
        if (dataList == null || dataList.size() <= 3) {
            return 1;
        }
        return dataList.size() - 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
