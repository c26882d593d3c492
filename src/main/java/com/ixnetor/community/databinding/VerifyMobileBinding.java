/*
 * Keeps typed references to the views of the mobile-verification layout so callers can reach them
 * without findViewById. The id table assigns slots 1 to 6, and the constructor reads the same
 * slots from the array that mapBindings returns. Nothing is data-bound here: setVariable refuses
 * every id and executeBindings only resets the dirty flags.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Mobile verification: phone number, SMS code with its send button, password with its eye
 * button, and the confirm button.
 */
public class VerifyMobileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the constructor; the root takes slot 0,
        // which makes an array of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_phone_number, 1);
        sViewsWithIds.put(R.id.edt_sms_code, 2);
        sViewsWithIds.put(R.id.btn_get_sms_code, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.iv_see_pwd, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    // views
    public final YzTextView btnConfirm;
    public final Button btnGetSmsCode;
    public final CenterEditText edtPassword;
    public final CenterEditText edtPhoneNumber;
    public final EditText edtSmsCode;
    public final ImageView ivSeePwd;
    private final LinearLayout mBoundView0;
    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public VerifyMobileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 = the root plus the six mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root, which is bindings[0], before setRootTag
        // stores this binding on it.
        this.mBoundView0.setTag(null);
        this.edtPhoneNumber = (CenterEditText) bindings[1];
        this.edtSmsCode = (EditText) bindings[2];
        this.btnGetSmsCode = (Button) bindings[3];
        this.edtPassword = (CenterEditText) bindings[4];
        this.ivSeePwd = (ImageView) bindings[5];
        this.btnConfirm = (YzTextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and asks for one rebind; that pass only clears the flags.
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
        // With no variables in the layout, false is returned for any id.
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
            // Takes and clears the flags under the lock that invalidateAll also holds, so a
            // concurrent invalidation is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static VerifyMobileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout string is accepted; null or any other tag
        // throws a RuntimeException.
        if (!"layout/verify_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerifyMobileBinding(bindingComponent, view);
    }
}
