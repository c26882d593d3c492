/*
 * Binds account and password strings two ways to two CenterEditText fields. Setting either string
 * marks its own dirty bit and requests a rebind, and executeBindings then pushes the value into
 * its field. In the other direction, text watchers installed only on a full refresh read the
 * edited text and feed it back through setAccount or setPassword. The login button and
 * forgot-password view are exposed as fields, located by id, and have no bindings.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentUserLoginBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views without a binding expression are looked up by resource id: btn_login fills slot 3 and
    // yztv_forget_pwd slot 4 of the five-slot array. Unlike the other views, those two get no
    // setTag(null) in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_login, 3);
    sViewsWithIds.put(R.id.yztv_forget_pwd, 4);
  }

  // views
  public final YzTextView btnLogin;
  public final CenterEditText etAccount;
  public final CenterEditText etPassword;
  private final LinearLayout rootLayout;
  public final YzTextView yztvForgetPwd;
  // variables
  private String mAccount;
  private String mPassword;
  /**
   * Runs when etAccount's text changes. It copies the text into mAccount through setAccount, which
   * sets bit 0x1 and schedules a rebind that writes the same string back to the field.
   */
  private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // push the edited text back into account
      String viewModelAccount = TextViewBindingAdapter.getTextString(etAccount);
      String viewModelAccountJava = mAccount;
      if (FragmentUserLoginBinding.this != null) {
        FragmentUserLoginBinding.this.setAccount(viewModelAccount);
      }
    }
  };
  private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // push the edited text back into password
      String viewModelPassword = TextViewBindingAdapter.getTextString(etPassword);
      String viewModelPasswordJava = mPassword;
      if (FragmentUserLoginBinding.this != null) {
        FragmentUserLoginBinding.this.setPassword(viewModelPassword);
      }
    }
  };
  /**
   * Bits are 0x1 for account, 0x2 for password and 0x4 for a full refresh. Starting at -1 reports
   * pending work until invalidateAll stores 0x4.
   */
  private long mDirtyFlags = -1;

  public FragmentUserLoginBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.btnLogin = (YzTextView) bindings[3];
    this.etAccount = (CenterEditText) bindings[1];
    this.etAccount.setTag(null);
    this.etPassword = (CenterEditText) bindings[2];
    this.etPassword.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.yztvForgetPwd = (YzTextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Id 1 goes to setAccount and id 14 to setPassword, and either returns true; any other id
   * returns false with nothing changed.
   */
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      switch (variableId) {
          case 1 :
              setAccount((String) variable);
              break;
          case 14 :
              setPassword((String) variable);
              break;
          default:
              variableSet = false;
      }
    return variableSet;
  }

  public void setAccount(String Account) {
    this.mAccount = Account;
    synchronized(this) {
        mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public String getAccount() {
    return this.mAccount;
  }
  public void setPassword(String Password) {
    this.mPassword = Password;
    synchronized(this) {
        mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  public String getPassword() {
    return this.mPassword;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String account = mAccount;
    String password = mPassword;

    // Mask 0x5 means account or full refresh. After setAccount alone the flags are 0x1, so only
    // the account text is written and the watchers stay as they are.
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.etAccount, account);
    }
    // Watchers are attached only on a full refresh (0x4), which the constructor's invalidateAll
    // triggers, so both inverse listeners are in place after the first pass.
    if ((dirtyFlags & 0x4L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.etAccount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
    }
    // Mask 0x6 means password or full refresh; flags 0x3 from setting both strings pass this check
    // and the 0x5 check, but not the 0x4 one.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.etPassword, password);
    }
  }
  public static FragmentUserLoginBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_user_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
      return new FragmentUserLoginBinding(bindingComponent, view);
  }
}
