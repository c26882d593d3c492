/*
 * Binds the room task layout's root LinearLayout and its four child views to typed fields. The
 * constructor maps views into a five-slot array, casts each slot to its field, then marks the
 * binding dirty. Because nothing is bound, executeBindings only clears mDirtyFlags, and
 * hasPendingBindings reports false after the first rebind.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

/**
 * Holds view references for the room task list layout. It has no variables or listeners, so all behavior is wired
 * outside this class.
 */
public class FragmentTaskRoomBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The children are found by id in slots 1 to 4; only the root in slot 0 is found by tag.
        sViewsWithIds.put(R.id.yzTitleBar, 1);
        sViewsWithIds.put(R.id.tv_task_tips, 2);
        sViewsWithIds.put(R.id.rv_task_list, 3);
        sViewsWithIds.put(R.id.tv_task_empty, 4);
    }
    // views
    public final android.support.v7.widget.RecyclerView rvTaskList;
    public final android.widget.TextView tvTaskEmpty;
    public final android.widget.TextView tvTaskTips;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    private final android.widget.LinearLayout rootLayout;

    public FragmentTaskRoomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 must equal the highest slot index in sViewsWithIds plus one, so that slots 0
        // to 4 all exist.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rvTaskList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tvTaskEmpty = (android.widget.TextView) bindings[4];
        this.tvTaskTips = (android.widget.TextView) bindings[2];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
                // flags to 0.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentTaskRoomBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout throws here instead of being cast into the wrong
        // fields.
        if (!"layout/fragment_task_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTaskRoomBinding(bindingComponent, view);
    }
}
