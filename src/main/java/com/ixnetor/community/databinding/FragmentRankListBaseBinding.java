/*
 * Binds the rank list base fragment layout. Its root is a TwinklingRefreshLayout holding a
 * RecyclerView and an included empty-list layout that has its own binding. This binding has no
 * variables. Its only work is to track the included binding, setting bit 0x1 when that child
 * reports a change and bit 0x2 on a full invalidation, and to run the child's bindings on every
 * pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.community.R;

public class FragmentRankListBaseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots. The root at slot 0 includes layout_empty_list_view into slot 1, and rcvList
        // takes slot 2 through its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"layout_empty_list_view"},
                new int[]{1},
                new int[]{R.layout.layout_empty_list_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_list, 2);
    }

    public final LayoutEmptyListViewBinding layoutEmpty;
    public final RecyclerView rcvList;
    public final TwinklingRefreshLayout tkRefresh;
    private long mDirtyFlags = -1L;

    public FragmentRankListBaseBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the included empty-view binding, which onFieldChange handles
        // as case 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutEmpty = (LayoutEmptyListViewBinding) bindings[1];
        // Registers the include as a child of this binding.
        setContainedBinding(this.layoutEmpty);
        this.rcvList = (RecyclerView) bindings[2];
        this.tkRefresh = (TwinklingRefreshLayout) bindings[0];
        this.tkRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind reaches the empty view.
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding's own flags are set or the child still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutEmpty((LayoutEmptyListViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutEmpty(LayoutEmptyListViewBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the child sets bit 0x1; any other field id returns false and marks
            // nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared but not tested, so the child's bindings run on every pass.
        executeBindingsOn(layoutEmpty);
    }

    public static FragmentRankListBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, makes this throw a RuntimeException naming the tag.
        if ("layout/fragment_rank_list_base_0".equals(view.getTag())) {
            return new FragmentRankListBaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
