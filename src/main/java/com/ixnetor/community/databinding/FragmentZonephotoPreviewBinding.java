/*
 * Gives typed access to a layout with a title bar over a view pager. bind checks the root's tag,
 * and the constructor casts the two views out of one mapping walk and flags a first rebind. The
 * layout has no variables or observed fields, so setVariable and onFieldChange always return
 * false, and a rebind pass only clears the flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Zone photo preview: the title bar over the pager of photos.
 */
public class FragmentZonephotoPreviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zone_photo_preview_yz_title_bar, 1);
        // Two ids fill slots 1 and 2 after the root in slot 0.
        sViewsWithIds.put(R.id.zone_photo_preview_vp, 2);
    }

    // views
    public final ViewPager zonePhotoPreviewVp;
    public final YZTitleBar zonePhotoPreviewYzTitleBar;
    private final LinearLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentZonephotoPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root, the title bar and the pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.zonePhotoPreviewYzTitleBar = (YZTitleBar) bindings[1];
        this.zonePhotoPreviewVp = (ViewPager) bindings[2];
        setRootTag(root);
        // Runs last in the constructor, after every field is set, so the first rebind pass never
        // meets an unset field.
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
        // Reads under the lock shared with invalidateAll and executeBindings.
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
        // No observed fields were registered, since super received 0, so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed together under the lock; after this, hasPendingBindings
        // returns false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentZonephotoPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails this check, and the message carries the tag it
        // had.
        if (!"layout/fragment_zonephoto_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZonephotoPreviewBinding(bindingComponent, view);
    }
}
