/*
 * Wraps a layout whose only view is its root, so the binding holds no public view fields. It has
 * no id table and no variables. Its flags go from dirty to clean on the first executeBindings,
 * which sets no view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;


/**
 * The divider included at the top of a followed-live row: a single line view.
 */
public class ViewCareLiveItemDividerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because no child view needs a reference; the root is found without an id.
        sViewsWithIds = null;
    }

    // views
    private final View mBoundView0;
    private long mDirtyFlags = -1L;

    public ViewCareLiveItemDividerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 1 leaves room only for the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mBoundView0 = (View) bindings[0];
        // Clears the layout tag string once the root has been matched, before setRootTag stores
        // this binding there.
        this.mBoundView0.setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings true until the scheduled rebind clears the flags.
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
        // No variables exist for this layout, so every id is refused with false.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets under the same lock as invalidateAll so a flag raised meanwhile is
            // not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static ViewCareLiveItemDividerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout string, null included, throws with the tag in the
        // message.
        if (!"layout/view_care_live_item_divider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCareLiveItemDividerBinding(bindingComponent, view);
    }
}
