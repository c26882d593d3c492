/*
 * Holds typed references to the views of the sex-and-nickname registration layout so callers can
 * reach them without searching by id. The constructor maps the inflated view tree into a nine-slot
 * array and casts each slot into a field, and bind() checks the root's layout tag before building
 * a binding. No variables are declared, so the cycle of invalidateAll, requestRebind and
 * executeBindings only clears the dirty flag and changes no view.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class FragmentRegisterSexNicknameBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root so the
     * ids start at 1; for example R.id.et_nick_name maps to 5, which the constructor reads back as
     * etNickName.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.yzTitleBar, 1);
        sViewsWithIds.put(R.id.rl_user_face, 2);
        sViewsWithIds.put(R.id.iv_user, 3);
        sViewsWithIds.put(R.id.tv_camera, 4);
        sViewsWithIds.put(R.id.et_nick_name, 5);
        sViewsWithIds.put(R.id.rg_sex, 6);
        sViewsWithIds.put(R.id.rb_boy, 7);
        sViewsWithIds.put(R.id.rb_girl, 8);
    }
    // views
    public final android.widget.EditText etNickName;
    public final com.ixnetor.common.ui.widget.YzImageView ivUser;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RadioButton rbBoy;
    public final android.widget.RadioButton rbGirl;
    public final android.widget.RadioGroup rgSex;
    public final android.widget.RelativeLayout rlUserFace;
    public final com.ixnetor.community.ui.widget.YzTextView tvCamera;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;

    /**
     * Starts as -1 with every bit set, so work is reported as pending even before invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1;


    public FragmentRegisterSexNicknameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root at index 0 plus the eight mapped ids; each cast below throws
        // ClassCastException if the layout holds a different view type at that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etNickName = (android.widget.EditText) bindings[5];
        this.ivUser = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag from the root once mapping has read it.
        this.rootLayout.setTag(null);
        this.rbBoy = (android.widget.RadioButton) bindings[7];
        this.rbGirl = (android.widget.RadioButton) bindings[8];
        this.rgSex = (android.widget.RadioGroup) bindings[6];
        this.rlUserFace = (android.widget.RelativeLayout) bindings[2];
        this.tvCamera = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variables are declared, so every id is refused with false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock is what turns hasPendingBindings false;
            // no view is updated from the copied value.
            mDirtyFlags = 0;
        }
    }
    public static FragmentRegisterSexNicknameBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, including null,
        // throws before a binding is built.
        if (!"layout/fragment_register_sex_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterSexNicknameBinding(bindingComponent, view);
    }
}
