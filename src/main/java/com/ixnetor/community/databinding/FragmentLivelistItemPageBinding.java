/*
 * Wraps one live list page layout, giving code the refresh layout, the list, the empty view and
 * the spare fragment frame. Five slots come back from mapBindings: the root in slot 0 and the four
 * ids in table order. The constructor casts them into fields and stores this binding on the root.
 * The dirty flag goes from set to cleared through invalidateAll and executeBindings, and no value
 * is ever pushed into a view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * One live list: a refresh layout around the list, the empty view shown over it, and a frame
 * for the fragment some lists put in place of the list.
 */
public class FragmentLivelistItemPageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_live_re_fresh_layout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        // Each number here must match the cast below. If one id is moved to another slot, the
        // constructor would fail with a ClassCastException, for example by casting a FrameLayout
        // to RecyclerView.
        sViewsWithIds.put(R.id.fragment_container, 4);
    }

    // views
    public final CommonEmptyView emptyLayout;
    public final FrameLayout fragmentContainer;
    public final TwinklingRefreshLayout hotLiveReFreshLayout;
    public final RecyclerView recyclerview;
    private final FrameLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentLivelistItemPageBinding(DataBindingComponent bindingComponent, View root) {
        // The zero tells the base class that this binding watches no observable fields, so
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // The 5 must equal the root slot plus the four table entries, or the largest index would
        // not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mBoundView0 = (FrameLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.hotLiveReFreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.recyclerview = (RecyclerView) bindings[2];
        this.emptyLayout = (CommonEmptyView) bindings[3];
        this.fragmentContainer = (FrameLayout) bindings[4];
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
            // Returns true from construction until the first executeBindings has cleared the flag.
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
        // No field is registered, so this always reports that nothing changed.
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

    public static FragmentLivelistItemPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only an untouched root of this layout passes, because the constructor clears this tag on
        // success.
        if (!"layout/fragment_livelist_item_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLivelistItemPageBinding(bindingComponent, view);
    }
}
