/*
 * Binds the home page layout: the constructor maps the root, the custom title bar and the pager
 * into public fields for the fragment. There are no variables, so the dirty bit only records
 * whether the first pass has run.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.HomeMainPageTitleBar;

/**
 * Home page: its own title bar over a pager of the live list and rank list pages.
 */
public class FragmentHomePageRoomMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_home_page_house_title_bar, 1);
        // The title bar takes slot 1 and the pager slot 2 of the mapped array; slot 0 is the root,
        // hence the count of 3 below.
        sViewsWithIds.put(R.id.vp_homepage_house, 2);
    }

    // views
    public final HomeMainPageTitleBar viewHomePageHouseTitleBar;
    public final ViewPager vpHomepageHouse;
    private final LinearLayout mBoundView0;
    /**
     * All bits are set at first, so hasPendingBindings is true until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomePageRoomMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.viewHomePageHouseTitleBar = (HomeMainPageTitleBar) bindings[1];
        this.vpHomepageHouse = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; setting it and requesting a rebind schedules one pass.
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
        // Every variable id is refused with false, because the layout declares none.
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
            // Read and cleared under the lock so that a concurrent invalidateAll is not lost; the
            // copy is not used.
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentHomePageRoomMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws unless the view carries this layout's marker tag; a null tag counts as a
        // mismatch.
        if (!"layout/fragment_home_page_room_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomePageRoomMainBinding(bindingComponent, view);
    }
}
