/*
 * Binds one warehouse row to three variables: a bean that supplies the name and image resource, a
 * view model adapter that loads the image, and a presenter that handles taps. Each setVariable
 * call stores its value, raises a dirty bit and requests a rebind. executeBindings later reads the
 * stored values and updates the name text, the image and the row's click listener. A variable may
 * arrive in any order or stay null; each view is set only from the values present at the time of
 * that pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.BR;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.ui.biz.zuojiawarehouse.adapter.ZuojiaWarehouseViewModelAdapter;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * One mount of the warehouse: picture and name; a tap on the row equips it through the presenter.
 */
public class ViewZuojiaWarehouseItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots set here match the bindings indexes read in the constructor; the root sits at
        // 0, so the array size is 3.
        sViewsWithIds.put(R.id.yiv_zuojia, 1);
        sViewsWithIds.put(R.id.ytv_zuojia_name, 2);
    }

    // views
    public final YzImageView yivZuojia;
    public final YzTextView ytvZuojiaName;
    private final LinearLayout mBoundView0;
    // variables
    private ZuojiaWarehouseViewModelAdapter mViewModel;
    private RespZuojiaWarehouse.ZuojiaBean mZuojiaBean;
    private ZuojiaWareHourseContract.ZuojiaWareHousePresenter mZuojiaWarehousePresenter;
    /**
     * All bits set, so a freshly built row counts as pending until its first binding pass.
     */
    private long mDirtyFlags = -1L;

    public ViewZuojiaWarehouseItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.yivZuojia = (YzImageView) bindings[1];
        this.ytvZuojiaName = (YzTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false without touching the flags. A known id stores its value and
        // returns true even when the value is null. A value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case BR.viewModel:
                mViewModel = (ZuojiaWarehouseViewModelAdapter) variable;
                break;
            case BR.zuojiaBean:
                mZuojiaBean = (RespZuojiaWarehouse.ZuojiaBean) variable;
                break;
            case BR.zuojiaWarehousePresenter:
                mZuojiaWarehousePresenter = (ZuojiaWareHourseContract.ZuojiaWareHousePresenter) variable;
                break;
            default:
                return false;
        }
        synchronized (this) {
            // Bit 0x2 is shared by all three variables; any one change triggers a full pass over
            // the views.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the variables are read, so a setVariable that lands
            // during this pass raises a new flag and schedules another rebind rather than being
            // lost.
            mDirtyFlags = 0;
        }
        // Local copies are read once per pass, so the text, image and listener all come from the
        // same bean and presenter even if setVariable runs during the pass.
        final RespZuojiaWarehouse.ZuojiaBean bean = mZuojiaBean;
        final ZuojiaWareHourseContract.ZuojiaWareHousePresenter presenter = mZuojiaWarehousePresenter;
        // With no bean the name is cleared to null; a recycled row does not keep the previous
        // name.
        ytvZuojiaName.setText(bean == null ? null : bean.mname);
        // The image is loaded only when both the bean and the view model are set; otherwise the
        // image view is left untouched.
        if (bean != null && mViewModel != null) {
            mViewModel.showZuojiaImage(yivZuojia, bean.resource);
        }
        // The lambda captures the local bean and presenter; a later setVariable changes the click
        // target only after the next rebind. When either value is missing, the listener is
        // removed.
        mBoundView0.setOnClickListener(bean == null || presenter == null ? null : v -> presenter.switchZuojia(bean));
    }

    public static ViewZuojiaWarehouseItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_zuojia_warehouse_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewZuojiaWarehouseItemBinding(bindingComponent, view);
    }
}
