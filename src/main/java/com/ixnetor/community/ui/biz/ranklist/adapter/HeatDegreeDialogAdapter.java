/*
 * Shows a heat ranking with one row per entry: positions 0 to 2 use HeatRankTop3Item and later
 * positions use HeatRankItemView, both built with the current isAnchor flag. getItemViewType packs
 * the row kind and the flag into one of four values. onCreateViewHolder and onBindViewHolder take
 * that value modulo 2 to get the kind back. setData replaces both the flag and the list and
 * redraws every row.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.widget.rank_list.HeatRankItemView;
import com.ixnetor.community.ui.widget.rank_list.HeatRankTop3Item;

import java.util.List;

public class HeatDegreeDialogAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Base kinds only; getItemViewType adds 2 when isAnchor is set, which keeps the values
     * distinct across the two flag states.
     */
    private final int TYPE_TOP3 = 0;
    private final int TYPE_NORMAL = 1;
    private Context context;
    private List<T> dataList;
    private boolean isAnchor;
    private BaseView baseView;
    private DialogFragment dialog;


    public HeatDegreeDialogAdapter(Context context, List<T> dataList, BaseView baseView, boolean isAnchor, DialogFragment dialog) {
        this.context = context;
        this.dataList = dataList;
        this.baseView = baseView;
        this.isAnchor = isAnchor;
        this.dialog = dialog;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType % 2) {
            case TYPE_TOP3:
                view = new HeatRankTop3Item(context, baseView, isAnchor);
                break;
            case TYPE_NORMAL:
                view = new HeatRankItemView(context, baseView, isAnchor);
                break;
        }

        // Uses the plain holder nested in GuirenRankListAdapter, which is reachable because both
        // adapters are in the same package.
        return new GuirenRankListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same modulo as onCreateViewHolder, so the cast below matches the view created
        // for this type.
        int i = getItemViewType(position) % 2;
        T t = dataList.get(position);
        switch (i) {
            case TYPE_TOP3:
                HeatRankTop3Item top3View = (HeatRankTop3Item) holder.itemView;
                top3View.setData(t, position);
                break;
            case TYPE_NORMAL:
                HeatRankItemView itemView = (HeatRankItemView) holder.itemView;
                itemView.setData(t, position);
                break;

        }
    }

    @Override
    public int getItemCount() {

        return dataList == null || dataList.isEmpty() ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With isAnchor true, position 1 gives 0 + 2 = 2 and position 5 gives 1 + 2 = 3; modulo 2
        // these map back to top-three and normal.
        return (position < 3 ? TYPE_TOP3 : TYPE_NORMAL) + (isAnchor ? 2 : 0);
    }


    public void setData(boolean guarderRank, List<T> dataList) {
        // The view type includes the flag, so views built with an older isAnchor are not reused
        // for the refreshed rows.
        this.isAnchor = guarderRank;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

}
