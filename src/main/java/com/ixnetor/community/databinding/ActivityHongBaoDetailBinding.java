/*
 * Binds the red-packet detail layout: it locates a list view and installs one title-bar click
 * listener that forwards to a HongBaoDetailActivity view model. No observable fields are tracked.
 * Only the first pass, marked by bit 0x2, changes a view. Because the listener reads mViewModel at
 * click time, setting the view model later still takes effect.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.hongbao.activity.HongBaoDetailActivity;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class ActivityHongBaoDetailBinding extends ViewDataBinding implements OnTitlebarClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list view has an id but no binding expression, so it is placed at index 2 of the
        // bindings array.
        sViewsWithIds.put(R.id.listview, 2);
    }
    // views
    public final ListView listview;
    private final FrameLayout mboundView0;
    private final YZTitleBar mboundView1;
    // variables
    private HongBaoDetailActivity mViewModel;
    // listeners
    private final YZTitleBar.OnTitlebarClickListener mCallback38;

    public ActivityHongBaoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listview = (ListView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (YZTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new OnTitlebarClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the first pass, which is the only one that changes a view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 23 is the only variable id handled here; any other id returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 23 :
                setViewModel((HongBaoDetailActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(HongBaoDetailActivity viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x1. A new view model only reaches the views
            // through the click callback, which reads mViewModel when it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered observables, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.hongbao.activity.HongBaoDetailActivity viewModel = mViewModel;

        // Once the first pass has run, later passes find only bit 0x1 and do nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.mboundView1, mCallback38);

        }
    }
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HongBaoDetailActivity viewModel = mViewModel;


        // Reading mViewModel once into a local means the check and the call see the same view
        // model; with none set, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onTitlebarClick(callbackArg_1);
        }
    }

    public static ActivityHongBaoDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag, or a RuntimeException is thrown and no
        // binding is created.
        if (!"layout/activity_hong_bao_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHongBaoDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
