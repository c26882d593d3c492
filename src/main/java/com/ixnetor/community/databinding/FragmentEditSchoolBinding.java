/*
 * Binds the school layout: the constructor maps the root, title bar, edit box and counter once
 * into fields that the fragment uses directly. There are no variables, so the single dirty bit
 * only records whether the first pass has run.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Edits the school: title bar, the edit box and its length counter.
 */
public class FragmentEditSchoolBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yzTitleBar, 1);
        sViewsWithIds.put(R.id.et_edit_school, 2);
        // Slots 1 to 3 of the mapped array hold these views in this order; slot 0 is the root, so
        // mapBindings is given a count of 4.
        sViewsWithIds.put(R.id.tv_text_length, 3);
    }

    // views
    public final EditText etEditSchool;
    public final TextView tvTextLength;
    public final YZTitleBar yzTitleBar;
    private final LinearLayout mBoundView0;
    /**
     * Starts with all bits set, so work reads as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditSchoolBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.etEditSchool = (EditText) bindings[2];
        this.tvTextLength = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x1, the only bit this layout has, and asks for a rebind.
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
        // No variables exist, so every id is refused with false.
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
            // Clearing under the lock keeps a concurrent invalidateAll from being lost; the copied
            // value goes unused.
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentEditSchoolBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws for a view that lacks this layout's marker tag, including a view with a null
        // tag.
        if (!"layout/fragment_edit_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditSchoolBinding(bindingComponent, view);
    }
}
