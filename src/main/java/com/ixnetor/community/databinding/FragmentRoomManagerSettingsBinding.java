/*
 * Wraps the inflated room-manager settings layout. One mapBindings pass finds the root and five
 * id'd views, the constructor stores them, and it then queues a rebind. invalidateAll,
 * hasPendingBindings and executeBindings share one lock-guarded dirty flag. bind checks the root's
 * tag before it constructs anything.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Room managers: the title bar, then (once loaded) either the list of managers or the empty
 * view.
 */
public class FragmentRoomManagerSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 5; slot 0 is the root, which is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.fl_all, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    // views
    public final CommonEmptyView emptyView;
    public final FrameLayout flAll;
    public final LinearLayout llContent;
    public final RecyclerView recyclerView;
    public final YZTitleBar titleBar;
    private final LinearLayout mBoundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 1, and either nonzero
     * value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentRoomManagerSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the root plus five ids. mapBindings walks the whole view tree, so a view
        // is found however deeply it is nested.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Clearing the tag marks the root as bound; a repeat bind on the same view fails the tag
        // check.
        this.mBoundView0.setTag(null);
        this.titleBar = (YZTitleBar) bindings[1];
        this.flAll = (FrameLayout) bindings[2];
        this.llContent = (LinearLayout) bindings[3];
        // Each cast must match the inflated view's type, or the constructor throws
        // ClassCastException.
        this.recyclerView = (RecyclerView) bindings[4];
        this.emptyView = (CommonEmptyView) bindings[5];
        setRootTag(root);
        // Runs after every field is set, so the queued rebind never sees a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for later; until it runs, hasPendingBindings returns true.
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
                // No variables exist for this layout, so every id is refused.
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so a concurrent invalidateAll is not lost.
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentRoomManagerSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: binding a root that this class already wrapped sees a null tag and throws with
        // "view tag isn't correct on view:null".
        if (!"layout/fragment_room_manager_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRoomManagerSettingsBinding(bindingComponent, view);
    }
}
