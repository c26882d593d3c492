/*
 * Gives typed access to a frame that holds the rcv_zuojia recycler view and the ytv_zuojia_empty
 * text. bind checks the root's tag, and the constructor maps both views in one walk of the tree
 * and requests a first rebind. The layout binds no expressions, so the dirty flag only tracks
 * whether that rebind is still pending.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Mount warehouse: the mount grid and its empty tip.
 */
public class FragmentZuojiaWarehouseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_zuojia, 1);
        // The text takes slot 2 and the recycler view slot 1; the casts below follow this order.
        sViewsWithIds.put(R.id.ytv_zuojia_empty, 2);
    }

    // views
    public final RecyclerView rcvZuojia;
    public final YzTextView ytvZuojiaEmpty;
    private final FrameLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentZuojiaWarehouseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root frame plus the two ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mBoundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag on the root after mapping.
        this.mBoundView0.setTag(null);
        this.rcvZuojia = (RecyclerView) bindings[1];
        this.ytvZuojiaEmpty = (YzTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single bit, 0x1, stands for the whole layout because nothing finer is tracked.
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
        // Every id returns false, because there is no variable to set.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flag under the lock; nothing else is bound, so the pass ends here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentZuojiaWarehouseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted.
        if (!"layout/fragment_zuojia_warehouse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZuojiaWarehouseBinding(bindingComponent, view);
    }
}
