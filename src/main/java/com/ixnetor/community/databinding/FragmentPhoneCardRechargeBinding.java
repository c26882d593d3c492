/*
 * Wraps the phone card recharge layout, keeping only its root privately. Without an id table,
 * mapBindings fills a single slot with that root. The constructor clears the root's layout tag,
 * stores this binding on it and sets the dirty bit. The base class's binding pass later clears
 * that bit in executeBindings.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;


/**
 * Phone card recharge: the amount, card number and password rows and the commit button. The
 * fragment binds its views with ButterKnife from the root, so the binding itself exposes no
 * view.
 */
public class FragmentPhoneCardRechargeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // A null table means no child view gets a slot here.
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentPhoneCardRechargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 matches the one root that is collected.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Clearing this tag makes any later bind on the same root throw.
        this.mBoundView0.setTag(null);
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
                // Returns true from construction until executeBindings has cleared the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared for this layout, so the caller always gets false.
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

    public static FragmentPhoneCardRechargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the view's tag is null or belongs to another layout, naming that tag.
        if (!"layout/fragment_phone_card_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPhoneCardRechargeBinding(bindingComponent, view);
    }
}
