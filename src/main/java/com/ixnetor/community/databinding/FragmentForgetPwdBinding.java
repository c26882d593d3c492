/*
 * Gives typed, direct access to the views of the fragment_forget_pwd layout and binds no data. It
 * declares no variables or listeners, and executeBindings only clears the dirty flag. mapBindings
 * fills 11 slots: slots 1 to 10 are found by id through sViewsWithIds, and slot 0, the root
 * layout, is found by its tag.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class FragmentForgetPwdBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids cover slots 1 to 10, so only slot 0 is found by tag, and rootLayout is the only view
        // whose tag the constructor clears.
        sViewsWithIds.put(R.id.edt_phone_number, 1);
        sViewsWithIds.put(R.id.edt_sms_code, 2);
        sViewsWithIds.put(R.id.btn_get_sms_code, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.iv_see_pwd, 5);
        sViewsWithIds.put(R.id.line_pwd1, 6);
        sViewsWithIds.put(R.id.edt_password_2, 7);
        sViewsWithIds.put(R.id.iv_see_pwd_2, 8);
        sViewsWithIds.put(R.id.line_pwd2, 9);
        sViewsWithIds.put(R.id.btn_confirm, 10);
    }
    // views
    public final com.ixnetor.community.ui.widget.YzTextView btnConfirm;
    public final android.widget.Button btnGetSmsCode;
    public final com.ixnetor.community.ui.widget.CenterEditText edtPassword;
    public final com.ixnetor.community.ui.widget.CenterEditText edtPassword2;
    public final com.ixnetor.community.ui.widget.CenterEditText edtPhoneNumber;
    public final android.widget.EditText edtSmsCode;
    public final android.widget.ImageView ivSeePwd;
    public final android.widget.ImageView ivSeePwd2;
    public final android.widget.ImageView linePwd1;
    public final android.widget.ImageView linePwd2;
    private final android.widget.LinearLayout rootLayout;

    public FragmentForgetPwdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots, indices 0 to 10; each cast below must match the view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnConfirm = (com.ixnetor.community.ui.widget.YzTextView) bindings[10];
        this.btnGetSmsCode = (android.widget.Button) bindings[3];
        this.edtPassword = (com.ixnetor.community.ui.widget.CenterEditText) bindings[4];
        this.edtPassword2 = (com.ixnetor.community.ui.widget.CenterEditText) bindings[7];
        this.edtPhoneNumber = (com.ixnetor.community.ui.widget.CenterEditText) bindings[1];
        this.edtSmsCode = (android.widget.EditText) bindings[2];
        this.ivSeePwd = (android.widget.ImageView) bindings[5];
        this.ivSeePwd2 = (android.widget.ImageView) bindings[8];
        this.linePwd1 = (android.widget.ImageView) bindings[6];
        this.linePwd2 = (android.widget.ImageView) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag 0x1 marks the pending pass; executeBindings has nothing else to do
                // with it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // Every variable id is refused, because this layout declares none.
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentForgetPwdBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string, or a RuntimeException naming the tag
        // it found is thrown.
        if (!"layout/fragment_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgetPwdBinding(bindingComponent, view);
    }
}
