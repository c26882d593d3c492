/*
 * Holds direct references to the views of the identity-verification layout, looked up once from
 * the root view when the binding is built. The static table gives each view id a slot in the array
 * that mapBindings fills, and the constructor casts each slot into its field. No variable is
 * bound: setVariable turns every id away, and executeBindings only clears the dirty flags. The
 * rebind that invalidateAll requests therefore changes no view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Identity verification: the certificate type and number, the three certificate photos, the
 * head photo and the confirm button.
 */
public class VerifyIdentityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each slot number here must equal the bindings index the constructor reads for that view.
        // Slot 0 is kept for the root, so nine ids need an array of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_certificate_type, 1);
        sViewsWithIds.put(R.id.edt_certificate_number, 2);
        sViewsWithIds.put(R.id.tv_see_example, 3);
        sViewsWithIds.put(R.id.img_photo, 4);
        sViewsWithIds.put(R.id.img_photo_up, 5);
        sViewsWithIds.put(R.id.img_photo_down, 6);
        sViewsWithIds.put(R.id.ly_head, 7);
        sViewsWithIds.put(R.id.iv_head, 8);
        sViewsWithIds.put(R.id.btn_confirm, 9);
    }

    // views
    public final YzTextView btnConfirm;
    public final CenterEditText edtCertificateNumber;
    public final YzImageView imgPhoto;
    public final YzImageView imgPhotoDown;
    public final YzImageView imgPhotoUp;
    public final YzImageView ivHead;
    public final View lyHead;
    public final Spinner spCertificateType;
    public final View tvSeeExample;
    private final ScrollView mBoundView0;
    /**
     * -1 sets every bit, so the binding counts as dirty before the constructor runs; invalidateAll
     * then narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public VerifyIdentityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 is the array size: the root at index 0 plus the nine mapped views at 1 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mBoundView0 = (ScrollView) bindings[0];
        // The root is bindings[0]; its layout tag string has already been checked, so it is
        // cleared here before setRootTag attaches this binding to the root.
        this.mBoundView0.setTag(null);
        this.spCertificateType = (Spinner) bindings[1];
        this.edtCertificateNumber = (CenterEditText) bindings[2];
        this.tvSeeExample = (View) bindings[3];
        this.imgPhoto = (YzImageView) bindings[4];
        this.imgPhotoUp = (YzImageView) bindings[5];
        this.imgPhotoDown = (YzImageView) bindings[6];
        this.lyHead = (View) bindings[7];
        this.ivHead = (YzImageView) bindings[8];
        this.btnConfirm = (YzTextView) bindings[9];
        setRootTag(root);
        // Sets a nonzero flag and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
            // Any nonzero bit counts as pending; only executeBindings sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false to tell the caller the value
        // was not taken.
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
            // Reads and resets the flags under the same lock that invalidateAll uses, so a flag
            // set at the same moment is either taken here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static VerifyIdentityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other string fails the equals check and throws, with the tag in the
        // message.
        if (!"layout/verify_identity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerifyIdentityBinding(bindingComponent, view);
    }
}
