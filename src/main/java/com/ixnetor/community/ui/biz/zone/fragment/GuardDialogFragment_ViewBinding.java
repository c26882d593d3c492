/*
 * Binds the guard dialog fragment's views. The constructor looks up five views in source by id and
 * assigns them to the target's fields, and unbind clears those fields and the target reference.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

public class GuardDialogFragment_ViewBinding<T extends GuardDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuardDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type; the quoted field
    // name goes into that error.
    target.dismissToggle = Utils.findRequiredViewAsType(source, R.id.yiv_guiren_dialog_close, "field 'dismissToggle'", YzImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty_tips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'empty_tips'", YzTextView.class);
    // rootView is bound as a plain View, with no cast.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dismissToggle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.empty_tips = null;
    target.rootView = null;

    this.target = null;
  }
}
