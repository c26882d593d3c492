/*
 * Lays out a ranking in which the first three entries share one header row and each remaining
 * entry gets a row of its own. Row 0 builds a GuirenRankTop3View that is given the whole list, and
 * row p, counting from 1, shows entry p + 2. The list is held by reference and refreshed through
 * startNotifyDataSetChanged.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.widget.rank_list.GuirenRank4AfterView;
import com.ixnetor.community.ui.widget.rank_list.GuirenRankTop3View;

import java.util.List;

public class GuirenRankListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private DialogFragment dialogFragment;
    private List<T> dataList;
    private BaseView baseView;
    /**
     * The last header view created, kept so that startNotifyDataSetChanged can clear it.
     */
    private GuirenRankTop3View guirenRankTop3View;


    public GuirenRankListAdapter(DialogFragment dialogFragment, List<T> dataList, BaseView baseView) {
        this.context = dialogFragment.getContext();
        this.dialogFragment = dialogFragment;
        this.dataList = dataList;
        this.baseView = baseView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        switch (viewType) {
            //top3
            case 1:
                guirenRankTop3View = new GuirenRankTop3View(dialogFragment,baseView);
                view = guirenRankTop3View;
                break;
            case 2:
                view = new GuirenRank4AfterView(dialogFragment,baseView);
                break;
        }

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = getItemViewType(position);
        switch (i) {
            case 1:
                GuirenRankTop3View guirenRankTop3View = (GuirenRankTop3View) holder.itemView;
                guirenRankTop3View.setData(dataList);
                break;
            case 2:
                // Row 1 shows entry 3, the fourth-ranked, because entries 0 to 2 are in the
                // header; the position is passed unchanged as the rank argument.
                T t = dataList.get(position + 2);
                GuirenRank4AfterView rankView = (GuirenRank4AfterView) holder.itemView;
                rankView.setData(t, position);
                break;
        }
    }

    /**
     * 刷新数据
     */
    public void startNotifyDataSetChanged() {
        // There is no setter, so new data must already be in the list given to the constructor;
        // the header is cleared here and refilled through setData when the rows rebind.
        notifyDataSetChanged();
        if (guirenRankTop3View != null) {
            guirenRankTop3View.clearData();
        }
    }

    @Override
    public int getItemCount() {
        // With 10 entries there are 8 rows; with 1 to 3 entries there is only the header row; a
        // null or empty list gives none.
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size() <= 3 ? 1 : dataList.size() - 2;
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
