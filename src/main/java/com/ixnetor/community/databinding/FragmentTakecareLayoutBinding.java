/*
 * Wraps the inflated followed-users layout, a root linear layout that holds one id'd title bar.
 * The constructor maps both through mapBindings, clears the root's tag and queues a rebind. The
 * dirty flag, guarded by the object's lock, is the only state shared by invalidateAll,
 * hasPendingBindings and executeBindings. bind accepts only a root tagged for this layout.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Followed users: the title bar over the frame the list fragment is added to.
 */
public class FragmentTakecareLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the title bar's id to slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_zone_titlebar, 1);
    }

    // views
    public final YZTitleBar myZoneTitlebar;
    private final LinearLayout mBoundView0;
    /**
     * All bits are set at start; invalidateAll in the constructor lowers this to 1, and both
     * values mean pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentTakecareLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 2 is the root plus one mapped id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Clearing the tag marks the root as bound, so bind refuses it a second time.
        this.mBoundView0.setTag(null);
        this.myZoneTitlebar = (YZTitleBar) bindings[1];
        setRootTag(root);
        // Runs after both fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules the rebind; executeBindings runs later and clears the flag.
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
        switch (variableId) {
            default:
                // Every id is refused, because the layout has no variables.
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so no change here causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentTakecareLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: calling bind on a root already bound here sees a null tag and throws with "view
        // tag isn't correct on view:null".
        if (!"layout/fragment_takecare_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTakecareLayoutBinding(bindingComponent, view);
    }
}
