/*
 * Gives typed access to the layout with the refresh layout, the header-footer recycler view and
 * the empty view. bind checks the root's tag, and the constructor fills the three final fields
 * from one walk of the view tree, then marks everything dirty. No variables are declared, so
 * setVariable rejects every id and executeBindings only clears the flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.common.ui.widget.HFRecyclerView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Messages (zhaixin): the refresh layout around the list of recent chats, and the empty view
 * over it.
 */
public class FragmentZhaiXinBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 3 are the bindings-array slots that the constructor casts below.
        sViewsWithIds.put(R.id.tk_refresh, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    // views
    public final CommonEmptyView emptyView;
    public final HFRecyclerView recyclerView;
    public final TwinklingRefreshLayout tkRefresh;
    private final FrameLayout mBoundView0;
    /**
     * Starts with every bit set; the invalidateAll call in the constructor narrows it to the
     * single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentZhaiXinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 4 covers the root at index 0 and the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundView0 = (FrameLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.tkRefresh = (TwinklingRefreshLayout) bindings[1];
        this.recyclerView = (HFRecyclerView) bindings[2];
        this.emptyView = (CommonEmptyView) bindings[3];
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
        // Reads the flag under the same lock that executeBindings uses to clear it, so it sees the
        // value last written by either method.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables; a caller learns
        // from this that the variable does not apply here.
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

    public static FragmentZhaiXinBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; otherwise a RuntimeException names the tag
        // it had.
        if (!"layout/fragment_zhai_xin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZhaiXinBinding(bindingComponent, view);
    }
}
