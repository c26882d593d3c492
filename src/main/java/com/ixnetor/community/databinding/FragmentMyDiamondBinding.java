/*
 * Binds the my-diamond fragment layout, which has no binding variables and no bound expressions.
 * It only looks up a title bar, three text views and three list items under a LinearLayout root,
 * and exposes them as public fields for the caller to fill in. setVariable accepts no variable id,
 * onFieldChange observes nothing, and executeBindings only clears the dirty flag. As a result,
 * invalidateAll and hasPendingBindings just set and test that single bit.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonListItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentMyDiamondBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 come from these ids; slot 0 is the root, whose tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.tv_my_diamond_count, 2);
        sViewsWithIds.put(R.id.tv_my_diamond_zhaibi, 3);
        sViewsWithIds.put(R.id.tv_my_diamond_recharge_zhaibi, 4);
        sViewsWithIds.put(R.id.CommonListItem_buy_diamond, 5);
        sViewsWithIds.put(R.id.commonListItem_exchange_diamond, 6);
        sViewsWithIds.put(R.id.CommonListItem_earn_zhaibi, 7);
    }

    public final CommonListItem CommonListItemBuyDiamond;
    public final CommonListItem CommonListItemEarnZhaibi;
    public final CommonListItem commonListItemExchangeDiamond;
    /**
     * Only bit 0x1 is used, set by invalidateAll. The initial -1 also counts as pending until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final YzTextView tvMyDiamondCount;
    public final YzTextView tvMyDiamondRechargeZhaibi;
    public final YzTextView tvMyDiamondZhaibi;
    public final YZTitleBar yzTitleBar;

    public FragmentMyDiamondBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.CommonListItemBuyDiamond = (CommonListItem) bindings[5];
        this.CommonListItemEarnZhaibi = (CommonListItem) bindings[7];
        this.commonListItemExchangeDiamond = (CommonListItem) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMyDiamondCount = (YzTextView) bindings[2];
        this.tvMyDiamondRechargeZhaibi = (YzTextView) bindings[4];
        this.tvMyDiamondZhaibi = (YzTextView) bindings[3];
        this.yzTitleBar = (YZTitleBar) bindings[1];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting any variable on this layout is reported as
        // unhandled.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is all a pass does. hasPendingBindings then returns
        // false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentMyDiamondBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, makes this throw a RuntimeException naming the tag.
        if ("layout/fragment_my_diamond_0".equals(view.getTag())) {
            return new FragmentMyDiamondBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
