/*
 * Connects the area view of RankListMainFragment to the target's onClick through a debouncing
 * listener and undoes it on unbind. The constructor needs the ytv_area view in source; unbind may
 * run once, and a second call throws.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.community.R;

public class RankListMainFragment_ViewBinding<T extends RankListMainFragment> implements Unbinder {
  protected T target;

  private View ytvAreaView;

  @UiThread
  public RankListMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is not found in source; the text names the bound method for that error.
    view = Utils.findRequiredView(source, R.id.ytv_area, "method 'onClick'");
    ytvAreaView = view;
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
    // target is set to null at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ytvAreaView.setOnClickListener(null);
    ytvAreaView = null;

    this.target = null;
  }
}
