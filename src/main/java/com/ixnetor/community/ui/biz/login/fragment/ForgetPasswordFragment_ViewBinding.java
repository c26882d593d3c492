/*
 * Connects ForgetPasswordFragment to its layout. The constructor finds each required view by id
 * and casts it into the fragment's fields. It attaches text watchers that forward every change of
 * the SMS code and both password fields to onTextChangedWithEditText, and debounced click
 * listeners that forward four views' clicks to onclick. Each view and listener it attaches is kept
 * so unbind can detach them, clear the fragment's fields and then itself; a second unbind throws
 * IllegalStateException.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;

public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment> implements Unbinder {
  /**
   * Held until unbind; null marks bindings that have already been cleared.
   */
  protected T target;

  /**
   * Views are kept apart from the target's fields so unbind can still remove listeners after
   * nulling those fields.
   */
  private View edtSmsCodeView;
  private TextWatcher edtSmsCodeTextWatcher;
  private View edtPasswordView;
  private TextWatcher edtPasswordTextWatcher;
  private View edtPassword2View;
  private TextWatcher edtPassword2TextWatcher;
  private View btnGetSmsCodeView;
  private View btnConfirmView;
  private View ivSeePwdView;
  private View ivSeePwd2View;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The phone field gets no listener here; its length watcher is added by the fragment itself.
    target.edt_phone_number = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edt_phone_number'", CenterEditText.class);
    // findRequiredView throws when the id is absent from the layout, using this description in the
    // message, so every one of these views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.edt_sms_code, "field 'edt_sms_code' and method 'onTextChangedWithEditText'");
    target.edt_sms_code = Utils.castView(view, R.id.edt_sms_code, "field 'edt_sms_code'", EditText.class);
    edtSmsCodeView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks are empty. It fires on
    // programmatic setText too, so the fragment's truncation also refreshes the confirm button.
    edtSmsCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedWithEditText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSmsCodeTextWatcher);
    // Same watcher setup as the SMS code field, forwarding to the same handler.
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'edt_password' and method 'onTextChangedWithEditText'");
    target.edt_password = Utils.castView(view, R.id.edt_password, "field 'edt_password'", CenterEditText.class);
    edtPasswordView = view;
    edtPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedWithEditText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtPasswordTextWatcher);
    // Same watcher setup again for the confirmation field.
    view = Utils.findRequiredView(source, R.id.edt_password_2, "field 'edt_password_2' and method 'onTextChangedWithEditText'");
    target.edt_password_2 = Utils.castView(view, R.id.edt_password_2, "field 'edt_password_2'", CenterEditText.class);
    edtPassword2View = view;
    edtPassword2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedWithEditText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtPassword2TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btn_get_sms_code' and method 'onclick'");
    target.btn_get_sms_code = Utils.castView(view, R.id.btn_get_sms_code, "field 'btn_get_sms_code'", TextView.class);
    btnGetSmsCodeView = view;
    // The debouncing listener drops a second click that arrives before the reset posted after the
    // first one has run, which keeps a quick double tap from calling onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Confirm, code and both eye icons all share onclick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onclick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_pwd, "field 'iv_see_pwd' and method 'onclick'");
    target.iv_see_pwd = Utils.castView(view, R.id.iv_see_pwd, "field 'iv_see_pwd'", ImageView.class);
    ivSeePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_pwd_2, "field 'iv_see_pwd_2' and method 'onclick'");
    target.iv_see_pwd_2 = Utils.castView(view, R.id.iv_see_pwd_2, "field 'iv_see_pwd_2'", ImageView.class);
    ivSeePwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's view references first so it holds no views after unbinding.
    target.edt_phone_number = null;
    target.edt_sms_code = null;
    target.edt_password = null;
    target.edt_password_2 = null;
    target.btn_get_sms_code = null;
    target.btn_confirm = null;
    target.iv_see_pwd = null;
    target.iv_see_pwd_2 = null;

    ((TextView) edtSmsCodeView).removeTextChangedListener(edtSmsCodeTextWatcher);
    // Each watcher is removed from its view before both references are dropped.
    edtSmsCodeTextWatcher = null;
    edtSmsCodeView = null;
    ((TextView) edtPasswordView).removeTextChangedListener(edtPasswordTextWatcher);
    edtPasswordTextWatcher = null;
    edtPasswordView = null;
    ((TextView) edtPassword2View).removeTextChangedListener(edtPassword2TextWatcher);
    edtPassword2TextWatcher = null;
    edtPassword2View = null;
    // Click listeners are detached by setting null before the stored views are released.
    btnGetSmsCodeView.setOnClickListener(null);
    btnGetSmsCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivSeePwdView.setOnClickListener(null);
    ivSeePwdView = null;
    ivSeePwd2View.setOnClickListener(null);
    ivSeePwd2View = null;

    // Cleared last, which makes any later unbind hit the guard above.
    this.target = null;
  }
}
