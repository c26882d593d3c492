/*
 * Gives typed access to a layout held in a scroll view: two balance texts, a linear container for
 * exchange entries, and a hint text. bind checks the root's tag, then the constructor maps the
 * four views into final fields in one walk and requests a first rebind. No expressions are bound,
 * so every rebind pass only takes and clears the dirty flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Exchange zhai tickets for diamonds: the balances, the list of exchange items (filled from
 * code) and the warm hint.
 */
public class FragmentZhaiquanExchangeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yztv_my_orange_diamond_num, 1);
        sViewsWithIds.put(R.id.yztv_my_zhaiquan_num, 2);
        sViewsWithIds.put(R.id.linear_exchange_diamond_list, 3);
        // Four ids fill slots 1 to 4; the root takes slot 0.
        sViewsWithIds.put(R.id.yztv_buy_diamond_warm, 4);
    }

    // views
    public final LinearLayout linearExchangeDiamondList;
    public final YzTextView yztvBuyDiamondWarm;
    public final YzTextView yztvMyOrangeDiamondNum;
    public final YzTextView yztvMyZhaiquanNum;
    /**
     * The root is a ScrollView; it stays private because callers reach the root view through the
     * base class.
     */
    private final ScrollView mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentZhaiquanExchangeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root plus the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mBoundView0 = (ScrollView) bindings[0];
        this.mBoundView0.setTag(null);
        this.yztvMyOrangeDiamondNum = (YzTextView) bindings[1];
        this.yztvMyZhaiquanNum = (YzTextView) bindings[2];
        this.linearExchangeDiamondList = (LinearLayout) bindings[3];
        this.yztvBuyDiamondWarm = (YzTextView) bindings[4];
        setRootTag(root);
        // Sets the flag and asks for a pass, so hasPendingBindings reports true until that pass
        // runs.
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
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observed fields to super, so there is no local field id to
        // handle and every change is ignored.
        return false;
    }

    /**
     * Takes and clears the flags in one locked step, so a rebind requested while this pass runs
     * sets them again instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentZhaiquanExchangeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag compared here is the marker this layout's inflated root carries; any other tag
        // throws and shows what was found.
        if (!"layout/fragment_zhaiquan_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZhaiquanExchangeBinding(bindingComponent, view);
    }
}
