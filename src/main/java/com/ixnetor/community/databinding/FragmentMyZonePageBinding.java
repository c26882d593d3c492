/*
 * Wraps the layout for the user's own zone and exposes the scroll view, status bar strip and title
 * bar for code to fill and style. Four slots come back from mapBindings, the root first and then
 * the three ids in table order. The constructor casts these slots into fields and stores this
 * binding on the root. The dirty flag goes from set to cleared through invalidateAll and
 * executeBindings, and no view value is changed by it.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * The user's own zone: the pull-to-zoom scroll view (its header, zoom and content views are set
 * from code) with the status bar strip and title bar over it.
 */
public class FragmentMyZonePageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zone_scrollbar, 1);
        sViewsWithIds.put(R.id.status_bar_height, 2);
        // These ids are the same as in the other user's zone table, but here they fill only slots
        // 1 to 3.
        sViewsWithIds.put(R.id.zone_title_bar, 3);
    }

    // views
    public final LinearLayout statusBarHeight;
    public final PullToZoomScrollViewEx zoneScrollbar;
    public final YZTitleBar zoneTitleBar;
    private final RelativeLayout mBoundView0;
    /**
     * Holds -1 only until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyZonePageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 is the root plus the three mapped ids, so index 3, the title bar, is the largest
        // one read.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundView0 = (RelativeLayout) bindings[0];
        // After this, bind no longer accepts this root, because the tag it checks is gone.
        this.mBoundView0.setTag(null);
        this.zoneScrollbar = (PullToZoomScrollViewEx) bindings[1];
        this.statusBarHeight = (LinearLayout) bindings[2];
        this.zoneTitleBar = (YZTitleBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that reaches executeBindings and resets the flag to zero.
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
        // No variable exists for this layout, so any id returns false.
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

    public static FragmentMyZonePageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view that is not a fresh root of this layout, showing the tag it found.
        if (!"layout/fragment_my_zone_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyZonePageBinding(bindingComponent, view);
    }
}
