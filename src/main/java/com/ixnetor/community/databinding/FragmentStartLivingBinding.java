/*
 * Wraps the inflated start-live layout, a root frame that holds one id'd view. The constructor
 * maps both in one mapBindings pass, clears the root's tag and queues a rebind. invalidateAll,
 * hasPendingBindings and executeBindings share one lock-guarded dirty flag. bind checks the root's
 * tag first.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.startlive.createlive.StartLiveView;

/**
 * Start a live show: the whole form (title, share choice, start button) is one view.
 */
public class FragmentStartLivingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the single id at slot 1; slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_view, 1);
    }

    // views
    public final StartLiveView startView;
    /**
     * Kept private; it is used only to clear the root's tag.
     */
    private final FrameLayout mBoundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentStartLivingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 2 covers only the root and the one mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mBoundView0 = (FrameLayout) bindings[0];
        // Marks the root as bound; a second bind on it fails the tag check.
        this.mBoundView0.setTag(null);
        this.startView = (StartLiveView) bindings[1];
        setRootTag(root);
        // Called after both fields are set, so the queued rebind finds a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it, so the flag stays set until then.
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
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentStartLivingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: a root already wrapped here has a null tag, so this throws with "view tag isn't
        // correct on view:null".
        if (!"layout/fragment_start_living_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStartLivingBinding(bindingComponent, view);
    }
}
