/*
 * Binds the views of a family detail layout into fields of a FamilyDetailFragment and sends clicks
 * on three of them to that fragment's onClick. The constructor finds each view by id under source,
 * casts it to the field's widget type and stores it in the target. For each clickable view it also
 * keeps the View privately so its listener can be removed later. unbind reverses this: it nulls
 * every bound field, removes the three listeners and drops the target, and it may run only once
 * per binding.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.common.ui.widget.ExpandableRelativeLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.ScrollListView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.rank_list.CrownView;

public class FamilyDetailFragment_ViewBinding<T extends FamilyDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks that the bindings are already
   * gone.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View ivExpandShrinkView;

  private View ytvTotalListView;

  private View ytvWeekListView;

  /**
   * The layout must already be inflated into source: each required lookup throws if the id is
   * absent, and the quoted text names the field in that error.
   */
  @UiThread
  public FamilyDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.headerCrown = Utils.findRequiredViewAsType(source, R.id.family_header_view, "field 'headerCrown'", CrownView.class);
    target.familyLeaderHeader = Utils.findRequiredViewAsType(source, R.id.family_leader_header, "field 'familyLeaderHeader'", YzImageView.class);
    target.familyLeaderName = Utils.findRequiredViewAsType(source, R.id.family_leader_name, "field 'familyLeaderName'", YzTextView.class);
    target.familyLeaderLev = Utils.findRequiredViewAsType(source, R.id.family_leader_lev, "field 'familyLeaderLev'", CircleTextView.class);
    target.tileBar = Utils.findRequiredViewAsType(source, R.id.ixnetor_title, "field 'tileBar'", YZTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ScrollListView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.commonEmptyView = Utils.findRequiredViewAsType(source, R.id.common_empty_view, "field 'commonEmptyView'", CommonEmptyView.class);
    // Looked up once as a plain View because the same instance is both cast into the field and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.iv_expand_shrink, "field 'iv_expand_shrink' and method 'onClick'");
    target.iv_expand_shrink = Utils.castView(view, R.id.iv_expand_shrink, "field 'iv_expand_shrink'", ImageView.class);
    ivExpandShrinkView = view;
    // The debouncing listener suppresses rapid repeat clicks; all three listeners call the same
    // target.onClick, so the fragment tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a plain View, so no cast or type check is applied.
    target.v_indicator = Utils.findRequiredView(source, R.id.v_indicator, "field 'v_indicator'");
    target.rl_rich_bg_color = Utils.findRequiredViewAsType(source, R.id.rl_rich_bg_color, "field 'rl_rich_bg_color'", RichBgWithIconView.class);
    // Reuses the local view variable for the next clickable view.
    view = Utils.findRequiredView(source, R.id.ytv_total_list, "field 'ytv_total_list' and method 'onClick'");
    target.ytv_total_list = Utils.castView(view, R.id.ytv_total_list, "field 'ytv_total_list'", YzTextView.class);
    ytvTotalListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ytv_week_list, "field 'ytv_week_list' and method 'onClick'");
    target.ytv_week_list = Utils.castView(view, R.id.ytv_week_list, "field 'ytv_week_list'", YzTextView.class);
    ytvWeekListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ytv_get_award_num = Utils.findRequiredViewAsType(source, R.id.ytv_get_award_num, "field 'ytv_get_award_num'", YzTextView.class);
    target.ytv_open_live_num = Utils.findRequiredViewAsType(source, R.id.ytv_open_live_num, "field 'ytv_open_live_num'", YzTextView.class);
    target.ytv_gold_cup_num = Utils.findRequiredViewAsType(source, R.id.ytv_gold_cup_num, "field 'ytv_gold_cup_num'", YzTextView.class);
    target.ytv_silver_cup_num = Utils.findRequiredViewAsType(source, R.id.ytv_silver_cup_num, "field 'ytv_silver_cup_num'", YzTextView.class);
    target.ytv_copper_cup_num = Utils.findRequiredViewAsType(source, R.id.ytv_copper_cup_num, "field 'ytv_copper_cup_num'", YzTextView.class);
    target.ytv_notice = Utils.findRequiredViewAsType(source, R.id.ytv_notice, "field 'ytv_notice'", YzTextView.class);
    target.rl_expandable_layout = Utils.findRequiredViewAsType(source, R.id.rl_expandable_layout, "field 'rl_expandable_layout'", ExpandableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing work on one reference.
    T target = this.target;
    // A second unbind call fails here instead of with a null pointer further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment no longer holds its view tree through these fields and must not use
    // them until it is bound again.
    target.headerCrown = null;
    target.familyLeaderHeader = null;
    target.familyLeaderName = null;
    target.familyLeaderLev = null;
    target.tileBar = null;
    target.listView = null;
    target.headerLayout = null;
    target.commonEmptyView = null;
    target.iv_expand_shrink = null;
    target.v_indicator = null;
    target.rl_rich_bg_color = null;
    target.ytv_total_list = null;
    target.ytv_week_list = null;
    target.ytv_get_award_num = null;
    target.ytv_open_live_num = null;
    target.ytv_gold_cup_num = null;
    target.ytv_silver_cup_num = null;
    target.ytv_copper_cup_num = null;
    target.ytv_notice = null;
    target.rl_expandable_layout = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    ivExpandShrinkView.setOnClickListener(null);
    ivExpandShrinkView = null;
    ytvTotalListView.setOnClickListener(null);
    ytvTotalListView = null;
    ytvWeekListView.setOnClickListener(null);
    ytvWeekListView = null;

    // Cleared last, so any later unbind call is rejected by the check above.
    this.target = null;
  }
}
