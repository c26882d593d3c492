/*
 * Feeds a family rank list to a RecyclerView. Row 0 is the header view supplied by the caller and
 * shows the first entry, and each later row builds a CharmRichFamily2AfterView for the entry at
 * the same index. setDataList only swaps the list, so the caller must notify the adapter
 * afterwards.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.ui.widget.rank_list.CharmRichFamily2AfterView;
import com.ixnetor.community.ui.widget.rank_list.FamilyListTop1View;

import java.util.List;

public class FamilyRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private List<FamilyRankListBean.RanklistEntity> dataList;
    /**
     * Supplied by the caller and used as the item view for row 0, rather than being created per
     * holder.
     */
    private FamilyListTop1View familyListTop1View;

    public FamilyRankListAdapter(Context context,FamilyListTop1View familyListTop1View) {
        this.mContext = context;
        this.familyListTop1View = familyListTop1View;
    }

    public void setDataList(List<FamilyRankListBean.RanklistEntity> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = familyListTop1View;
                break;
            case 2:
                view = new CharmRichFamily2AfterView(mContext);
                break;
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyRankListBean.RanklistEntity bean = dataList.get(position);
        switch (holder.getItemViewType()) {
            case 1:
                // Binds the header through the stored field rather than the holder, always with
                // entry 0 and rank index 0.
                familyListTop1View.setData(dataList.get(0), 0);
                break;
            case 2:
                CharmRichFamily2AfterView charmRichFamily2AfterView = (CharmRichFamily2AfterView) holder.itemView;
                charmRichFamily2AfterView.setData(bean, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A list of five entries gives five rows: the header for entry 0 and four regular rows.
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only 1 and 2 are returned, matching the cases in onCreateViewHolder, so the view there
        // is never left null.
        return position == 0 ? 1 : 2;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
