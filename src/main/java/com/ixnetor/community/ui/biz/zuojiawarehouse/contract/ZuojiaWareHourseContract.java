/*
 * Defines the mount warehouse screen: the view shows a list or an empty state, the model fetches
 * the owned mounts and equips one by its mid, and the presenter ties the two together.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;

import java.util.List;

/**
 * 座驾仓库: the mounts the current user owns; tapping one equips it.
 */
public interface ZuojiaWareHourseContract {

    /**
     * The view takes the full list in one call and switches the empty state on or off separately,
     * so the presenter has to call both.
     */
    interface ZuojiaWareHouseView extends BaseView {
        void setZuojiaList(List<RespZuojiaWarehouse.ZuojiaBean> zuojiaList);

        void showEmpty(boolean show);
    }

    /**
     * requestSwitchZuojia identifies the mount by its mid string.
     */
    interface ZuojiaWareHouseModel extends BaseModel {
        ObservableWrapper<RespZuojiaWarehouse> requestZuojiaWareHouseList();

        ObservableWrapper<BaseBean> requestSwitchZuojia(String mid);
    }

    /**
     * The presenter is generic over this contract's model and view types, so subclasses reach them
     * through the model and view fields.
     */
    abstract class ZuojiaWareHousePresenter extends BasePresenter<ZuojiaWareHouseModel, ZuojiaWareHouseView> {
        public abstract void requestZuojiaList();

        /**
         * Bound to a row of the list; equips that mount.
         */
        public abstract void switchZuojia(RespZuojiaWarehouse.ZuojiaBean zuojiaBean);
    }
}
