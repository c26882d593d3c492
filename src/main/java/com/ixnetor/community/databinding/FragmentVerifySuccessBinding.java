/*
 * Wraps the inflated verification-submitted layout. mapBindings finds the root and four id'd views
 * in one walk, and the constructor copies them into final fields, clears the root's tag and asks
 * for a first rebind. The dirty flag, guarded by the object's lock, is the only mutable state. It
 * is declared last, but its initializer runs before the constructor body. bind accepts only a root
 * tagged for this layout.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

/**
 * Holds view references for the identity-verification-submitted layout. It has no variables or listeners, so all behavior is wired
 * outside this class.
 */
public class FragmentVerifySuccessBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the four view ids to slots 1 to 4 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The children are found by id in slots 1 to 4; only the root in slot 0 is found by tag.
        sViewsWithIds.put(R.id.yzTitleBar, 1);
        sViewsWithIds.put(R.id.tv_verify_success_title, 2);
        sViewsWithIds.put(R.id.tv_verify_success_tips, 3);
        sViewsWithIds.put(R.id.btn_verify_success_done, 4);
    }
    // views
    public final com.ixnetor.community.ui.widget.YzTextView btnVerifySuccessDone;
    public final android.widget.TextView tvVerifySuccessTips;
    public final android.widget.TextView tvVerifySuccessTitle;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    /**
     * The root is kept private; the constructor only uses it to clear its tag.
     */
    private final android.widget.LinearLayout rootLayout;

    public FragmentVerifySuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 is one root slot plus four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slots follow the numbers in the map: btnVerifySuccessDone reads slot 4 because its id
        // was put at 4.
        this.btnVerifySuccessDone = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.tvVerifySuccessTips = (android.widget.TextView) bindings[3];
        this.tvVerifySuccessTitle = (android.widget.TextView) bindings[2];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Marks the root as bound; a later bind on the same view fails the tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The initializer has set every bit, and this lowers the flag to 1 and queues the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings rather than running it, so the flag stays set until then.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock so that a concurrent invalidateAll is not lost.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentVerifySuccessBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Example: a root already wrapped here has a null tag, so this throws with "view tag isn't
        // correct on view:null".
        if (!"layout/fragment_verify_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVerifySuccessBinding(bindingComponent, view);
    }
}
