/*
 * Attaches click listeners to four views of the diamond page, and each listener forwards to the
 * fragment's onClick(View). No fragment fields are assigned, so unbind only has to detach the
 * listeners and clear the target.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.community.R;

public class MyDiamondFragment_ViewBinding<T extends MyDiamondFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here because the fragment holds no reference to this view, so unbind needs it to remove
   * the listener.
   */
  private View tvMyDiamondRechargeZhaibiView;

  private View commonListItemBuyDiamondView;

  private View commonListItemEarnZhaibiView;

  private View commonListItemExchangeDiamondView;

  @UiThread
  public MyDiamondFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since the view is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.tv_my_diamond_recharge_zhaibi, "method 'onClick'");
    tvMyDiamondRechargeZhaibiView = view;
    // Every row forwards to the same onClick, which has to tell the rows apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CommonListItem_buy_diamond, "method 'onClick'");
    commonListItemBuyDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CommonListItem_earn_zhaibi, "method 'onClick'");
    commonListItemEarnZhaibiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonListItem_exchange_diamond, "method 'onClick'");
    commonListItemExchangeDiamondView = view;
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
    // this.target is checked directly because there are no fragment fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops its captured reference to the fragment.
    tvMyDiamondRechargeZhaibiView.setOnClickListener(null);
    tvMyDiamondRechargeZhaibiView = null;
    commonListItemBuyDiamondView.setOnClickListener(null);
    commonListItemBuyDiamondView = null;
    commonListItemEarnZhaibiView.setOnClickListener(null);
    commonListItemEarnZhaibiView = null;
    commonListItemExchangeDiamondView.setOnClickListener(null);
    commonListItemExchangeDiamondView = null;

    // After this, a second unbind throws.
    this.target = null;
  }
}
