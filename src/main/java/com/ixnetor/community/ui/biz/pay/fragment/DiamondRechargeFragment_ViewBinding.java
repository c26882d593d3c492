/*
 * Finds the recharge page's views in the inflated layout and stores them in the target fragment's
 * fields. Clicks on the six payment rows all go to the fragment's single onClick(View), which has
 * to tell the rows apart by the view it receives. Each clickable row is also kept in a private
 * field of the binding, so unbind can still detach its listener after the fragment's fields are
 * nulled. The constructor runs on the UI thread once the layout exists. unbind is allowed only
 * once per binding.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.pay.AutoRotateImageView;

public class DiamondRechargeFragment_ViewBinding<T extends DiamondRechargeFragment> implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * Held apart from target.rlWechatPay so its listener can be removed even after the fragment
   * field has been cleared.
   */
  private View rlWechatPayView;

  private View rlAliPayView;

  private View rlUnionPayView;

  private View rlCmccCardView;

  private View rlUnicomCardView;

  private View rlTelecomCardView;

  @UiThread
  public DiamondRechargeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_orange_dimond_num, "field 'tvDiamondNum'", TextView.class);
    target.tvMoneyToPay = Utils.findRequiredViewAsType(source, R.id.tv_money_to_pay, "field 'tvMoneyToPay'", TextView.class);
    target.tvGiveMore = Utils.findRequiredViewAsType(source, R.id.tv_give_more, "field 'tvGiveMore'", TextView.class);
    target.ivDoubled = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge_double, "field 'ivDoubled'", ImageView.class);
    target.autoRotateImageView = Utils.findRequiredViewAsType(source, R.id.iv_auto_rotate_ImageView, "field 'autoRotateImageView'", AutoRotateImageView.class);
    // Only a plain View is needed here, so there is no cast.
    target.llSafeShield = Utils.findRequiredView(source, R.id.ll_safe_shield, "field 'llSafeShield'");
    // The description names both the field and the method, because this view serves both and an
    // error must point at both uses.
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onClick'");
    target.rlWechatPay = view;
    rlWechatPayView = view;
    // The library's debouncing listener drops a further click posted before the current one has
    // been handled, so a quick double tap does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onClick'");
    target.rlAliPay = view;
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_union_pay, "field 'rlUnionPay' and method 'onClick'");
    target.rlUnionPay = view;
    rlUnionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cmcc_recharge_card, "field 'rlCmccCard' and method 'onClick'");
    target.rlCmccCard = view;
    rlCmccCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unicom_recharge_card, "field 'rlUnicomCard' and method 'onClick'");
    target.rlUnicomCard = view;
    rlUnicomCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_telecom_recharge_card, "field 'rlTelecomCard' and method 'onClick'");
    target.rlTelecomCard = view;
    rlTelecomCardView = view;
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
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the old view tree be freed while the fragment lives on.
    target.tvDiamondNum = null;
    target.tvMoneyToPay = null;
    target.tvGiveMore = null;
    target.ivDoubled = null;
    target.autoRotateImageView = null;
    target.llSafeShield = null;
    target.rlWechatPay = null;
    target.rlAliPay = null;
    target.rlUnionPay = null;
    target.rlCmccCard = null;
    target.rlUnicomCard = null;
    target.rlTelecomCard = null;

    // The listeners capture target, so they are removed to stop the views from holding the
    // fragment.
    rlWechatPayView.setOnClickListener(null);
    rlWechatPayView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    rlUnionPayView.setOnClickListener(null);
    rlUnionPayView = null;
    rlCmccCardView.setOnClickListener(null);
    rlCmccCardView = null;
    rlUnicomCardView.setOnClickListener(null);
    rlUnicomCardView = null;
    rlTelecomCardView.setOnClickListener(null);
    rlTelecomCardView = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
