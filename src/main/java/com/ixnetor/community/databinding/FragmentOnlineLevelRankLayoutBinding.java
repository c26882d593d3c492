/*
 * Binds the online level rank fragment layout. Under a LinearLayout root it looks up a title bar,
 * a CrownView header, a RichBgWithIconView, an image view, an UpdateLevelView, a LinearLayout row,
 * two text views, a TwinklingRefreshLayout with a RecyclerView and a CommonEmptyView. It declares
 * no variables and no expressions, so the views are reached only through public fields that the
 * owning code fills in. The dirty flag holds the single bit 0x1, set by invalidateAll and cleared
 * by executeBindings, which does nothing else.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.UpdateLevelView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.rank_list.CrownView;

public class FragmentOnlineLevelRankLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 11 follow the order of these put calls, not the order of the fields below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.level_header, 2);
        sViewsWithIds.put(R.id.my_level_rank_head, 3);
        sViewsWithIds.put(R.id.my_head_iv, 4);
        sViewsWithIds.put(R.id.update_level_view, 5);
        sViewsWithIds.put(R.id.my_rank_layout, 6);
        sViewsWithIds.put(R.id.rank_content, 7);
        sViewsWithIds.put(R.id.rank_count_tv, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recyclerview, 10);
        sViewsWithIds.put(R.id.empty_layout, 11);
    }

    public final CommonEmptyView emptyLayout;
    public final CrownView levelHeader;
    /**
     * Only bit 0x1 is used. The initial -1 also reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final YzImageView myHeadIv;
    public final RichBgWithIconView myLevelRankHead;
    public final LinearLayout myRankLayout;
    public final YzTextView rankContent;
    public final YzTextView rankCountTv;
    public final RecyclerView recyclerview;
    public final TwinklingRefreshLayout refreshLayout;
    public final UpdateLevelView updateLevelView;
    public final YZTitleBar yzTitleBar;

    public FragmentOnlineLevelRankLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields; onFieldChange has no cases to dispatch.
        super(bindingComponent, root, 0);
        // Twelve slots: the root at slot 0 plus the eleven id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.emptyLayout = (CommonEmptyView) bindings[11];
        this.levelHeader = (CrownView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the one view taken from slot 0 rather than through an id; its tag is cleared
        // once it has been mapped.
        this.rootLayout.setTag(null);
        this.myHeadIv = (YzImageView) bindings[4];
        this.myLevelRankHead = (RichBgWithIconView) bindings[3];
        this.myRankLayout = (LinearLayout) bindings[6];
        this.rankContent = (YzTextView) bindings[7];
        this.rankCountTv = (YzTextView) bindings[8];
        this.recyclerview = (RecyclerView) bindings[10];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[9];
        this.updateLevelView = (UpdateLevelView) bindings[5];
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
        // No variable id is handled, so callers get false for any id.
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
        // The flag is taken and cleared atomically, so hasPendingBindings reports false once this
        // pass has run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentOnlineLevelRankLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException naming the tag when the view does not carry this layout's
        // tag.
        if ("layout/fragment_online_level_rank_layout_0".equals(view.getTag())) {
            return new FragmentOnlineLevelRankLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
