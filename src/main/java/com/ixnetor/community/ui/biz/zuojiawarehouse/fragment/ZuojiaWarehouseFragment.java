/*
 * Shows the owned mounts in a two-column grid and asks the presenter for them as soon as the view
 * is built. Each row of the adapter holds the presenter so that a tap can equip that mount, and
 * the presenter's answer arrives through setZuojiaList or showEmpty.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZuojiaWarehouseBinding;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.ui.biz.zuojiawarehouse.adapter.ZuojiaWarehouseAdapter;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;
import com.ixnetor.community.ui.biz.zuojiawarehouse.model.ZuojiaWareHouseModel;
import com.ixnetor.community.ui.biz.zuojiawarehouse.presenter.ZuojiaWareHousePresenter;

import java.util.List;

/**
 * 座驾仓库, opened from the user's own zone.
 */
public class ZuojiaWarehouseFragment extends YzBaseFragment<FragmentZuojiaWarehouseBinding, ZuojiaWareHouseModel, ZuojiaWareHousePresenter>
        implements ZuojiaWareHourseContract.ZuojiaWareHouseView {

    /**
     * Created in initView; setZuojiaList uses it, so the list must not be delivered before
     * initView has run.
     */
    private ZuojiaWarehouseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zuojia_warehouse;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The adapter gets the presenter so that its rows can call switchZuojia directly.
        adapter = new ZuojiaWarehouseAdapter(presenter);
        binding.rcvZuojia.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rcvZuojia.setAdapter(adapter);
        // The empty state starts hidden and is shown only once the presenter reports no data or a
        // failure.
        showEmpty(false);
        // Requested last, after the adapter is attached, so the answer always has somewhere to go.
        presenter.requestZuojiaList();
    }

    @Override
    public void setZuojiaList(List<RespZuojiaWarehouse.ZuojiaBean> zuojiaList) {
        // The new list replaces the old data and the whole grid is redrawn.
        adapter.setData(zuojiaList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(boolean show) {
        binding.ytvZuojiaEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
