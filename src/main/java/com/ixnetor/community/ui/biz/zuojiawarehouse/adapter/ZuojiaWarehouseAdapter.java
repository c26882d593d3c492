/*
 * Feeds a list of warehouse entries into data-bound rows that all use one layout. The constructor
 * keeps the presenter and creates one view-model adapter that every row shares. Each new binding
 * gets that view model once, and each bind then sets the entry at that position and the presenter.
 * setData copies entries into the adapter's own list, which getItemCount and onBindView both read.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;

import java.util.ArrayList;
import java.util.List;

public class ZuojiaWarehouseAdapter extends BaseBindingAdapter {
    private ZuojiaWarehouseViewModelAdapter viewModelAdapter;
    public List<RespZuojiaWarehouse.ZuojiaBean> zuojiaBeanList = new ArrayList<>();

    public ZuojiaWareHourseContract.ZuojiaWareHousePresenter presenter;

    public ZuojiaWarehouseAdapter(ZuojiaWareHourseContract.ZuojiaWareHousePresenter presenter) {
        this.presenter = presenter;
        viewModelAdapter = new ZuojiaWarehouseViewModelAdapter();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.ixnetor.community.R.layout.view_zuojia_warehouse_item;
    }

    /**
     * Clears before copying, so passing zuojiaBeanList itself leaves the list empty; no refresh is
     * requested here.
     */
    public void setData(List<RespZuojiaWarehouse.ZuojiaBean> zuojiaBeanList) {
        this.zuojiaBeanList.clear();
        this.zuojiaBeanList.addAll(zuojiaBeanList);
    }

    @Override
    public void onViewBindingCreated(ViewDataBinding binding, int viewType) {
        binding.setVariable(BR.viewModel, viewModelAdapter);
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        binding.setVariable(BR.zuojiaBean, zuojiaBeanList.get(position));
        binding.setVariable(BR.zuojiaWarehousePresenter, presenter);
        // Applies the new variables now rather than on the next frame, so a reused row does not
        // briefly show the previous entry.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return zuojiaBeanList.size();
    }

}
