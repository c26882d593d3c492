/*
 * Wraps one inflated live room base layout and holds its root and display container for the rest
 * of the room's code. The static id table tells mapBindings which array slot each view goes into.
 * The constructor casts those slots into the public fields, stores this binding on the root and
 * marks the one dirty bit. The bind method is the checked way in for a view that still carries
 * this layout's tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;

/**
 * Live room base: the root the room's overlays are added to, and the container the
 * stream's display view is put in (below everything else).
 */
public class FragmentLiveBaseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The display container is put in slot 1 of a two-slot array, because mapBindings always
        // puts the root in slot 0.
        sViewsWithIds.put(R.id.rl_display_view_container, 1);
    }

    // views
    public final FrameLayout liveRoot;
    public final RelativeLayout rlDisplayViewContainer;
    /**
     * Starts with every bit set, and the constructor's invalidateAll call narrows it to the single
     * bit this layout uses.
     */
    private long mDirtyFlags = -1L;

    public FragmentLiveBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.liveRoot = (FrameLayout) bindings[0];
        // Clearing the layout tag means a later bind on this root would throw, so each inflated
        // root is wrapped only once.
        this.liveRoot.setTag(null);
        this.rlDisplayViewContainer = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for a binding pass that ends in executeBindings, which clears the bit set just
        // above.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentLiveBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails the check, and the message shows the tag that
        // was found.
        if (!"layout/fragment_live_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveBaseBinding(bindingComponent, view);
    }
}
