/*
 * Wraps the change password layout and exposes the title bar, the three password fields and the
 * two reveal buttons for the fragment to read and wire up. The static table sets which slot each
 * id fills, and the constructor casts the slots in that order. This binding replaces the layout
 * tag on the root. Its only state is a dirty flag, which is set at construction and cleared by the
 * binding pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Change password: the old password and the new one twice, each password with an eye button
 * that shows it; the title bar's right view saves.
 */
public class FragmentModifyPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yzTitleBar, 1);
        sViewsWithIds.put(R.id.edt_old_password, 2);
        sViewsWithIds.put(R.id.iv_see_old_pwd, 3);
        sViewsWithIds.put(R.id.edt_new_password, 4);
        sViewsWithIds.put(R.id.iv_see_new_pwd, 5);
        // There are seven slots: the root plus six ids. For example, iv_see_new_pwd is mapped to
        // 5, so bindings[5] becomes ivSeeNewPwd. The second new password field has no reveal
        // button in this table.
        sViewsWithIds.put(R.id.edt_new_password2, 6);
    }

    // views
    public final EditText edtNewPassword;
    public final EditText edtNewPassword2;
    public final EditText edtOldPassword;
    public final ImageView ivSeeNewPwd;
    public final ImageView ivSeeOldPwd;
    public final YZTitleBar yzTitleBar;
    private final LinearLayout mBoundView0;
    /**
     * Every bit is set until the constructor's invalidateAll call leaves only bit 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentModifyPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 7 covers slot 0 for the root and slots 1 to 6 from the table. A smaller count would
        // leave too few slots for the highest mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // After this, bind on the same root throws, because the tag it checks is gone.
        this.mBoundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.edtOldPassword = (EditText) bindings[2];
        this.ivSeeOldPwd = (ImageView) bindings[3];
        this.edtNewPassword = (EditText) bindings[4];
        this.ivSeeNewPwd = (ImageView) bindings[5];
        this.edtNewPassword2 = (EditText) bindings[6];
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
            // Nonzero means a binding pass has been asked for but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id falls to the default branch and returns
        // false.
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

    public static FragmentModifyPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, including a root that was already
        // bound.
        if (!"layout/fragment_modify_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentModifyPasswordBinding(bindingComponent, view);
    }
}
