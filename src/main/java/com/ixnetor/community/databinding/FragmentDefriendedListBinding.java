/*
 * Binds the blocked-user layout: the constructor maps the root, the list and the empty frame into
 * public fields that the fragment uses directly. There are no variables, so the dirty flag only
 * records whether the first pass has run.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.swipe.menu.SwipeMenuListView;

/**
 * Blocked users: a swipe-menu list and an empty view shown instead of it when no one is
 * blocked.
 */
public class FragmentDefriendedListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_setting_black_list, 1);
        // Each id maps to a slot of the array that mapBindings returns: the list to 1 and the
        // empty frame to 2, with slot 0 as the root. A view added to sViewsWithIds needs a new
        // slot and a larger count below.
        sViewsWithIds.put(R.id.fl_empty_view, 2);
    }

    // views
    public final FrameLayout flEmptyView;
    public final SwipeMenuListView lvSettingBlackList;
    private final LinearLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentDefriendedListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, matching the root plus the two ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.lvSettingBlackList = (SwipeMenuListView) bindings[1];
        this.flEmptyView = (FrameLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit; executeBindings clears it without updating any view.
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
        switch (variableId) {
            default:
                // No variables exist, so every id is refused with false.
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

    public static FragmentDefriendedListBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws unless the view carries this layout's marker tag; a null tag counts as a
        // mismatch.
        if (!"layout/fragment_defriended_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDefriendedListBinding(bindingComponent, view);
    }
}
