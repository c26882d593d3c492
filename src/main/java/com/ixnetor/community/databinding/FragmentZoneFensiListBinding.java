/*
 * Gives typed access to a layout that stacks the zone title bar over a refresh layout holding a
 * recycler view. bind checks the root's tag, and the constructor maps the three views and marks
 * the binding dirty. Since the layout has no variables and no observed fields, the other methods
 * only manage the dirty flag that rebind passes clear.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * A zone's fans list: the title bar and the refreshable list.
 */
public class FragmentZoneFensiListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zone_title_bar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        // The recycler view takes slot 3; the refresh layout around it takes slot 2.
        sViewsWithIds.put(R.id.recyclerview, 3);
    }

    // views
    public final RecyclerView recyclerview;
    public final TwinklingRefreshLayout refreshLayout;
    public final YZTitleBar zoneTitleBar;
    private final LinearLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentZoneFensiListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 4 slots: the root, then the title bar, the refresh layout and the recycler view,
        // in the order of the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag from the root once mapping no longer needs it.
        this.mBoundView0.setTag(null);
        this.zoneTitleBar = (YZTitleBar) bindings[1];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[2];
        this.recyclerview = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flag to 0x1 rather than OR-ing it in, which is enough here because there is only
     * one bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only while the flag is nonzero, that is, between invalidateAll and the next pass of
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No case matches because the layout declares no variables; every id returns false.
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

    public static FragmentZoneFensiListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this marker tag is refused before the constructor casts its children.
        if (!"layout/fragment_zone_fensi_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZoneFensiListBinding(bindingComponent, view);
    }
}
