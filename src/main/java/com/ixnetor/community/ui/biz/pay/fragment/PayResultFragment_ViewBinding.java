/*
 * Binds PayResultFragment's view fields to views in its layout by id, and sends clicks on the two
 * contact-service labels and the pay-again button to the fragment's onClick. Every lookup is
 * required, so a missing or wrongly typed view fails at bind time with a message naming the field.
 * unbind reverses the work: it clears each field, detaches the three click listeners and drops the
 * target, and a second call throws.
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
import com.ixnetor.community.ui.widget.YZTitleBar;

public class PayResultFragment_ViewBinding<T extends PayResultFragment> implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Clickable views are kept here as well, so their listeners can be removed in unbind after the
   * target's fields have been nulled.
   */
  private View tvContactServiceView;

  private View tvContactServiceBottomView;

  private View tvPayAgainView;

  @UiThread
  public PayResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.yzTitleBar = Utils.findRequiredViewAsType(source, R.id.yzTitleBar, "field 'yzTitleBar'", YZTitleBar.class);
    // The untyped view is needed for the click wiring and a cast copy for the typed field, so
    // findRequiredView and castView are used instead of a single typed lookup.
    view = Utils.findRequiredView(source, R.id.tv_delay_contact_service, "field 'tvContactService' and method 'onClick'");
    target.tvContactService = Utils.castView(view, R.id.tv_delay_contact_service, "field 'tvContactService'", TextView.class);
    tvContactServiceView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap leads to one onClick call on
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payresult_contact_service, "field 'tvContactServiceBottom' and method 'onClick'");
    target.tvContactServiceBottom = Utils.castView(view, R.id.tv_payresult_contact_service, "field 'tvContactServiceBottom'", TextView.class);
    tvContactServiceBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayProcess = Utils.findRequiredViewAsType(source, R.id.tv_pay_process, "field 'tvPayProcess'", TextView.class);
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
    target.llPayFail = Utils.findRequiredView(source, R.id.ll_pay_fail, "field 'llPayFail'");
    view = Utils.findRequiredView(source, R.id.tv_pay_again, "field 'tvPayAgain' and method 'onClick'");
    // tvPayAgain is declared as a plain View, so it is assigned without a cast.
    target.tvPayAgain = view;
    tvPayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDelayTip = Utils.findRequiredView(source, R.id.ll_delay_tip, "field 'llDelayTip'");
    target.tvPayFailReason = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail_reason, "field 'tvPayFailReason'", TextView.class);
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_orange_dimond_num, "field 'tvDiamondNum'", TextView.class);
    target.tvGiveMore = Utils.findRequiredViewAsType(source, R.id.tv_give_more, "field 'tvGiveMore'", TextView.class);
    target.tvMoneyToPay = Utils.findRequiredViewAsType(source, R.id.tv_money_to_pay, "field 'tvMoneyToPay'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_text, "field 'tvPayWay'", TextView.class);
    target.ivDoubled = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge_double, "field 'ivDoubled'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yzTitleBar = null;
    target.tvContactService = null;
    target.tvContactServiceBottom = null;
    target.tvPayProcess = null;
    target.tvPaySuccess = null;
    target.llPayFail = null;
    target.tvPayAgain = null;
    target.llDelayTip = null;
    target.tvPayFailReason = null;
    target.tvDiamondNum = null;
    target.tvGiveMore = null;
    target.tvMoneyToPay = null;
    target.tvPayWay = null;
    target.ivDoubled = null;

    // Detaching the listeners stops the views from keeping this binding, and through it the
    // fragment, reachable.
    tvContactServiceView.setOnClickListener(null);
    tvContactServiceView = null;
    tvContactServiceBottomView.setOnClickListener(null);
    tvContactServiceBottomView = null;
    tvPayAgainView.setOnClickListener(null);
    tvPayAgainView = null;

    this.target = null;
  }
}
