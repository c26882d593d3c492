/*
 * Binds four display views of the income page, three TextViews and the title bar, into the target
 * fragment's fields. It also routes clicks on three further views to the fragment's onClick(View).
 * unbind clears those fields, detaches the listeners and then the target, and it may run only
 * once.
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

public class MyIncomeFragment_ViewBinding<T extends MyIncomeFragment> implements Unbinder {
  protected T target;

  /**
   * The three click views are held only here, because the fragment keeps no field for them.
   */
  private View exchangeZhaiTicketView;

  private View withdrawToWeichatView;

  private View yztvExchangeDiamondView;

  @UiThread
  public MyIncomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAvailableIncomeCountTv = Utils.findRequiredViewAsType(source, R.id.available_income_count, "field 'mAvailableIncomeCountTv'", TextView.class);
    target.mZhaiTicketCount = Utils.findRequiredViewAsType(source, R.id.zhai_tickets_count, "field 'mZhaiTicketCount'", TextView.class);
    // The fragment field name is used exactly as declared there; renaming it requires changing
    // this binding too.
    target.ytv_avaliable_bounds_count = Utils.findRequiredViewAsType(source, R.id.ytv_avaliable_bounds_count, "field 'ytv_avaliable_bounds_count'", TextView.class);
    // The cast to YZTitleBar fails at bind time if the layout's view has another type.
    target.yzTitleBar = Utils.findRequiredViewAsType(source, R.id.my_zone_titlebar, "field 'yzTitleBar'", YZTitleBar.class);
    // This view is found and listened to but not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.exchange_zhai_ticket, "method 'onClick'");
    exchangeZhaiTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_to_weichat, "method 'onClick'");
    withdrawToWeichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yztv_exchange_diamond, "method 'onClick'");
    yztvExchangeDiamondView = view;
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
    // A local copy is used for the field clearing below, while the instance field is nulled only
    // at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the four views assigned in the constructor are cleared; the click-only views were never
    // fragment fields.
    target.mAvailableIncomeCountTv = null;
    target.mZhaiTicketCount = null;
    target.ytv_avaliable_bounds_count = null;
    target.yzTitleBar = null;

    // Detaching the listeners removes their captured reference to the fragment.
    exchangeZhaiTicketView.setOnClickListener(null);
    exchangeZhaiTicketView = null;
    withdrawToWeichatView.setOnClickListener(null);
    withdrawToWeichatView = null;
    yztvExchangeDiamondView.setOnClickListener(null);
    yztvExchangeDiamondView = null;

    // Marks the binding cleared, so a repeated unbind hits the guard.
    this.target = null;
  }
}
