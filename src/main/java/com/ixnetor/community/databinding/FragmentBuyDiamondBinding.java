package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.R;

public class FragmentBuyDiamondBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each child view is listed here with its slot (1 to 7), because no expression binds any of
     * them and mapBindings must find them by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.tv_my_diamond_count, 2);
        sViewsWithIds.put(R.id.rl_buy_diamond_tips, 3);
        sViewsWithIds.put(R.id.linear_referrer_recharge, 4);
        sViewsWithIds.put(R.id.edit_pay_referrer, 5);
        sViewsWithIds.put(R.id.lv_buy_diamond_list, 6);
        sViewsWithIds.put(R.id.tv_contact_service, 7);
    }
    // views
    public final com.ixnetor.community.ui.widget.CenterEditText editPayReferrer;
    public final android.widget.LinearLayout linearReferrerRecharge;
    public final android.widget.ListView lvBuyDiamondList;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlBuyDiamondTips;
    public final com.ixnetor.community.ui.widget.YzTextView tvContactService;
    public final com.ixnetor.community.ui.widget.YzTextView tvMyDiamondCount;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;

    public FragmentBuyDiamondBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observables are watched, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // The 8 slots are the root at 0 plus the seven id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.editPayReferrer = (com.ixnetor.community.ui.widget.CenterEditText) bindings[5];
        this.linearReferrerRecharge = (android.widget.LinearLayout) bindings[4];
        this.lvBuyDiamondList = (android.widget.ListView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the children found by id are left untouched.
        this.mboundView0.setTag(null);
        this.rlBuyDiamondTips = (android.widget.RelativeLayout) bindings[3];
        this.tvContactService = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.tvMyDiamondCount = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 marks the initial pass, and hasPendingBindings reports true
                // until executeBindings clears it.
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
        // No variable id is accepted, so every call returns false and nothing is stored.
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
            // With nothing to bind, zeroing the flag is the whole effect, and hasPendingBindings
            // returns false from then on.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
