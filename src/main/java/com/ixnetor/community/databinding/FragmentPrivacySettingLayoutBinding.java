/*
 * Wraps the privacy settings layout and exposes the launch sound switch, the nearby switch and the
 * blacklist row for the fragment to wire up. Three ids map to slots 1 to 3, and the constructor
 * casts them in that order after taking the root from slot 0. This binding replaces the layout tag
 * on the root. The dirty flag is set at construction and cleared by executeBindings, with no view
 * value changed.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;

/**
 * Privacy settings: the launch sound and nearby switches and the way to the blacklist.
 */
public class FragmentPrivacySettingLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_launch_sound, 1);
        sViewsWithIds.put(R.id.nearby_config, 2);
        // There are four slots, with the root in slot 0. For example, black_list is mapped to 3,
        // so bindings[3] becomes blackList.
        sViewsWithIds.put(R.id.black_list, 3);
    }

    // views
    public final View blackList;
    public final ImageView ivLaunchSound;
    public final ImageView nearbyConfig;
    private final LinearLayout mBoundView0;
    /**
     * Holds -1 only until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentPrivacySettingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 must cover index 3, the largest slot mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.ivLaunchSound = (ImageView) bindings[1];
        this.nearbyConfig = (ImageView) bindings[2];
        // Held only as a plain View, so code that needs more than click handling has to cast it.
        this.blackList = (View) bindings[3];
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
            // Reading and clearing under this lock keeps hasPendingBindings from seeing a value
            // that is only partly updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentPrivacySettingLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a fresh root of this layout passes, because the constructor clears the tag checked
        // here.
        if (!"layout/fragment_privacy_setting_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrivacySettingLayoutBinding(bindingComponent, view);
    }
}
