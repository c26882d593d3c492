/*
 * Wraps the live list page layout, giving code the tab strip, search button and filter row it
 * needs to wire up clicks and tabs. The static table maps each id to an array slot, and the
 * constructor reads the slots back in the same order. The root is kept privately, and its layout
 * tag is swapped for this binding so it can be found again later. The dirty flag only records
 * whether a binding pass is still owed, because nothing in the layout is bound to data.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.TabArrowIndicatorView;

/**
 * Live list page: a tab strip with the search button and the filter, over the frame the
 * chosen list fragment is shown in.
 */
public class FragmentLivelistBasePageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_arrow_indicator_view, 1);
        sViewsWithIds.put(R.id.ib_home_search_friend, 2);
        // There are four slots, with the root in slot 0. For example, filter_layout is mapped to
        // 3, so bindings[3] becomes filterLayout.
        sViewsWithIds.put(R.id.filter_layout, 3);
    }

    // views
    public final LinearLayout filterLayout;
    public final ImageView ibHomeSearchFriend;
    public final TabArrowIndicatorView tabArrowIndicatorView;
    private final LinearLayout mBoundView0;
    /**
     * Holds -1 only until invalidateAll in the constructor sets it to 1. After that it stays
     * nonzero until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentLivelistBasePageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag so that bind's check fails on this root from now on.
        this.mBoundView0.setTag(null);
        this.tabArrowIndicatorView = (TabArrowIndicatorView) bindings[1];
        this.ibHomeSearchFriend = (ImageView) bindings[2];
        this.filterLayout = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that runs executeBindings, and that pass resets the flag to zero.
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
        // No variable is declared for this layout, so every id falls to the default branch and the
        // caller gets false.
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

    public static FragmentLivelistBasePageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout and not yet bound passes. Any other view throws
        // before the constructor runs.
        if (!"layout/fragment_livelist_base_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLivelistBasePageBinding(bindingComponent, view);
    }
}
