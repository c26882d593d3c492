/*
 * Binds PhoneCardRechargeFragment's card rows, safe shield, rotating icon, title bar, amount label
 * and commit button by id. Commit clicks go to the fragment's onClick through a debouncing
 * listener. unbind clears those fields, removes the commit listener and drops the target, and
 * calling it twice throws.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.pay.AutoRotateImageView;

public class PhoneCardRechargeFragment_ViewBinding<T extends PhoneCardRechargeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tvCommit so the listener can still be removed after that field is
   * cleared.
   */
  private View tvCommitView;

  @UiThread
  public PhoneCardRechargeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.llCardNumber = Utils.findRequiredView(source, R.id.ll_card_number, "field 'llCardNumber'");
    target.llCardPassword = Utils.findRequiredView(source, R.id.ll_card_password, "field 'llCardPassword'");
    target.llSafeShield = Utils.findRequiredView(source, R.id.ll_safe_shield, "field 'llSafeShield'");
    target.autoRotateImageView = Utils.findRequiredViewAsType(source, R.id.iv_auto_rotate_ImageView, "field 'autoRotateImageView'", AutoRotateImageView.class);
    target.yzTitleBar = Utils.findRequiredViewAsType(source, R.id.yzTitleBar, "field 'yzTitleBar'", YZTitleBar.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    // The commit view is fetched untyped first, because both the TextView field and the click
    // wiring need it.
    View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCardNumber = null;
    target.llCardPassword = null;
    target.llSafeShield = null;
    target.autoRotateImageView = null;
    target.yzTitleBar = null;
    target.tvRechargeMoney = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
