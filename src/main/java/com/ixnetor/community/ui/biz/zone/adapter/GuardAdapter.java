/*
 * Feeds a RecyclerView of guard entries shown inside a DialogFragment. Each row is a ViewGuardItem
 * built in code, and binding just hands each DataEntity and its position to that view.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.ui.widget.ViewGuardItem;

import java.util.List;

public class GuardAdapter extends RecyclerView.Adapter<GuardAdapter.ItemViewHolder> {
	private List<GuardDataListEntity.DataEntity> dataList;
	private BaseView baseView;
	private DialogFragment dialogFragment;

	public GuardAdapter(BaseView baseView, List<GuardDataListEntity.DataEntity> dataList, DialogFragment dialogFragment) {
		this.baseView = baseView;
		this.dataList = dataList;
		this.dialogFragment = dialogFragment;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row view is created from the fragment's activity and is given both the fragment and
		// the BaseView. The fragment therefore needs to be attached while rows are created, since
		// getActivity() returns null otherwise.
		View itemView = new ViewGuardItem(dialogFragment.getActivity(), dialogFragment, baseView);
		return new ItemViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		holder.setData(dataList.get(position), position);
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return dataList == null ? 0 : dataList.size();
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		private ViewGuardItem viewGuardItem;

		public ItemViewHolder(View itemView) {
			super(itemView);
			// This cast holds because onCreateViewHolder always builds a ViewGuardItem.
			viewGuardItem = (ViewGuardItem) itemView;
		}

		public void setData(GuardDataListEntity.DataEntity data, int position) {
			viewGuardItem.setData(data, position);
		}
	}
}
