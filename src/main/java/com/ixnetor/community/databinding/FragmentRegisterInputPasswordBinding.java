/*
 * Wraps the inflated registration password layout. The constructor gathers the root and seven id'd
 * views through mapBindings, fills the public final fields, and asks for a first rebind. One
 * dirty-flag field, guarded by the object's lock, links invalidateAll, hasPendingBindings and
 * executeBindings. That field is declared at the end of the class, but its initializer still runs
 * before the constructor body. bind checks the root's tag before it builds a binding.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

/**
 * Holds view references for the registration password layout: sms code, password and the register
 * button. It has no variables, so all behavior is wired in RegisterInputPasswordFragment.
 */
public class FragmentRegisterInputPasswordBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The seven views with ids sit in slots 1 to 7; the root in slot 0 is found by tag.
        sViewsWithIds.put(R.id.yzTitleBar, 1);
        sViewsWithIds.put(R.id.tv_phone_tips, 2);
        sViewsWithIds.put(R.id.edt_sms_code, 3);
        sViewsWithIds.put(R.id.btn_get_sms_code, 4);
        sViewsWithIds.put(R.id.edt_password, 5);
        sViewsWithIds.put(R.id.iv_see_pwd, 6);
        sViewsWithIds.put(R.id.btn_register, 7);
    }
    // views
    public final android.widget.TextView btnGetSmsCode;
    public final com.ixnetor.community.ui.widget.YzTextView btnRegister;
    public final android.widget.EditText edtPassword;
    public final android.widget.EditText edtSmsCode;
    public final android.widget.ImageView ivSeePwd;
    public final android.widget.TextView tvPhoneTips;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    /**
     * The root is kept private; the constructor only uses it to clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;

    public FragmentRegisterInputPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 8 is one root slot plus the seven mapped ids; any slot with no matching view
        // stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slots follow the numbers in the id map, not field order: btnGetSmsCode reads slot 4
        // because its id was put at 4. A cast that doesn't match the inflated view type throws
        // ClassCastException here.
        this.btnGetSmsCode = (android.widget.TextView) bindings[4];
        this.btnRegister = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.edtPassword = (android.widget.EditText) bindings[5];
        this.edtSmsCode = (android.widget.EditText) bindings[3];
        this.ivSeePwd = (android.widget.ImageView) bindings[6];
        this.tvPhoneTips = (android.widget.TextView) bindings[2];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag so this root now counts as bound; binding the same view again
        // fails the check in bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags is declared below, but its initializer has already run, so this call
        // replaces all-bits-set with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind queues executeBindings for later instead of running it at once, so the
        // flag stays nonzero until then.
        requestRebind();
    }

    /**
     * Overrides the framework method even without the annotation; it returns true from
     * construction until the first executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false tells the caller that this layout has no variable with that id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so that a concurrent invalidateAll is either seen before the
            // reset or sets the flag again after it.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentRegisterInputPasswordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Example: a view that this class has already bound has a null tag, so the equals test
        // fails and this throws with "view tag isn't correct on view:null".
        if (!"layout/fragment_register_input_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterInputPasswordBinding(bindingComponent, view);
    }
}
