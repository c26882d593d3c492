/*
 * Gives typed, direct access to the 19 views of the fragment_famliy_detail layout and binds no
 * data. It takes no variables, creates no listeners, and its executeBindings only clears the dirty
 * flags. The constructor fills 19 slots through mapBindings: 17 are found by id through
 * sViewsWithIds, while slots 0 and 1 are found by tag and have that tag cleared. bind only checks
 * the root's layout tag before building the object.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class FragmentFamliyDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2 through 18. Slot 0 (the root) and slot 1 (relativeRoot) are absent,
        // so mapBindings finds them by tag, and they are the only views whose tag the constructor
        // clears.
        sViewsWithIds.put(R.id.ixnetor_title, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.family_header_view, 4);
        sViewsWithIds.put(R.id.ytv_gold_cup_num, 5);
        sViewsWithIds.put(R.id.ytv_silver_cup_num, 6);
        sViewsWithIds.put(R.id.ytv_copper_cup_num, 7);
        sViewsWithIds.put(R.id.ytv_get_award_num, 8);
        sViewsWithIds.put(R.id.ytv_open_live_num, 9);
        sViewsWithIds.put(R.id.v_vertical_line, 10);
        sViewsWithIds.put(R.id.rl_expandable_layout, 11);
        sViewsWithIds.put(R.id.ytv_notice, 12);
        sViewsWithIds.put(R.id.iv_expand_shrink, 13);
        sViewsWithIds.put(R.id.ytv_total_list, 14);
        sViewsWithIds.put(R.id.ytv_week_list, 15);
        sViewsWithIds.put(R.id.v_indicator, 16);
        sViewsWithIds.put(R.id.listview, 17);
        sViewsWithIds.put(R.id.common_empty_view, 18);
    }
    // views
    public final android.widget.LinearLayout activityFamliyDetail;
    public final com.ixnetor.community.ui.widget.CommonEmptyView commonEmptyView;
    public final com.ixnetor.community.ui.widget.rank_list.CrownView familyHeaderView;
    public final android.widget.ImageView ivExpandShrink;
    public final com.ixnetor.community.ui.widget.ScrollListView listview;
    private final android.widget.RelativeLayout relativeRoot;
    public final com.ixnetor.common.ui.widget.ExpandableRelativeLayout rlExpandableLayout;
    public final android.widget.ScrollView scrollView;
    public final android.view.View vIndicator;
    public final android.view.View vVerticalLine;
    public final com.ixnetor.community.ui.widget.YZTitleBar ixnetorTitle;
    public final com.ixnetor.community.ui.widget.YzTextView ytvCopperCupNum;
    public final com.ixnetor.community.ui.widget.YzTextView ytvGetAwardNum;
    public final com.ixnetor.community.ui.widget.YzTextView ytvGoldCupNum;
    public final com.ixnetor.community.ui.widget.YzTextView ytvNotice;
    public final com.ixnetor.community.ui.widget.YzTextView ytvOpenLiveNum;
    public final com.ixnetor.community.ui.widget.YzTextView ytvSilverCupNum;
    public final com.ixnetor.community.ui.widget.YzTextView ytvTotalList;
    public final com.ixnetor.community.ui.widget.YzTextView ytvWeekList;

    public FragmentFamliyDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 19 slots, indices 0 to 18, and every slot is read below; the casts must match
        // the view types in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.activityFamliyDetail = (android.widget.LinearLayout) bindings[0];
        this.activityFamliyDetail.setTag(null);
        this.commonEmptyView = (com.ixnetor.community.ui.widget.CommonEmptyView) bindings[18];
        this.familyHeaderView = (com.ixnetor.community.ui.widget.rank_list.CrownView) bindings[4];
        this.ivExpandShrink = (android.widget.ImageView) bindings[13];
        this.listview = (com.ixnetor.community.ui.widget.ScrollListView) bindings[17];
        // relativeRoot is private, so callers reach the views inside it only through the public
        // fields.
        this.relativeRoot = (android.widget.RelativeLayout) bindings[1];
        this.relativeRoot.setTag(null);
        this.rlExpandableLayout = (com.ixnetor.common.ui.widget.ExpandableRelativeLayout) bindings[11];
        this.scrollView = (android.widget.ScrollView) bindings[3];
        this.vIndicator = (android.view.View) bindings[16];
        this.vVerticalLine = (android.view.View) bindings[10];
        this.ixnetorTitle = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[2];
        this.ytvCopperCupNum = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.ytvGetAwardNum = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.ytvGoldCupNum = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.ytvNotice = (com.ixnetor.community.ui.widget.YzTextView) bindings[12];
        this.ytvOpenLiveNum = (com.ixnetor.community.ui.widget.YzTextView) bindings[9];
        this.ytvSilverCupNum = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.ytvTotalList = (com.ixnetor.community.ui.widget.YzTextView) bindings[14];
        this.ytvWeekList = (com.ixnetor.community.ui.widget.YzTextView) bindings[15];
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Sets the single dirty flag; with nothing to bind, the resulting pass only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 replaces the all-ones initial value; only hasPendingBindings
                // observes it.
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
        // No variables exist for this layout, so every id is refused with false.
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Nothing is bound, so the only effect is clearing the flags, which makes
            // hasPendingBindings false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentFamliyDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag string throws a RuntimeException that shows
        // the tag it found.
        if (!"layout/fragment_famliy_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFamliyDetailBinding(bindingComponent, view);
    }
}
