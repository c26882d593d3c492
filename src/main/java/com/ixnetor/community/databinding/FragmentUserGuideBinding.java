/*
 * Wires one shared click listener, taken from a UserGuidePresenter, onto six text views and a logo
 * image inside a FrameLayout root. setPresenter stores the presenter, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads presenter.onClickListener and hands that same
 * instance to every view, so the listener itself must tell the clicked views apart. bind refuses a
 * root whose tag is not the expected layout string.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.community.ui.biz.login.presenter.UserGuidePresenter;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentUserGuideBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  // views
  public final YzTextView btnLogin;
  public final YzTextView btnQqLogin;
  public final YzTextView btnRegister;
  public final YzTextView btnSinaweiboLogin;
  public final TextView btnSwitchEnvironment;
  public final YzTextView btnWechatLogin;
  public final ImageView ivLogo;
  private final FrameLayout rootFrame;
  // variables
  private UserGuidePresenter mPresenter;
  /**
   * Bit 0x1 means the presenter changed and 0x2 means a full refresh. The initial -1 reports
   * pending work until the constructor's invalidateAll overwrites it with 0x2.
   */
  private long mDirtyFlags = -1;

  public FragmentUserGuideBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Both lookup tables are null, so all eight slots, 0 to 7, come from the views mapBindings
    // finds under root, and each view has its tag cleared once it is assigned.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.btnLogin = (YzTextView) bindings[4];
    this.btnLogin.setTag(null);
    this.btnQqLogin = (YzTextView) bindings[6];
    this.btnQqLogin.setTag(null);
    this.btnRegister = (YzTextView) bindings[3];
    this.btnRegister.setTag(null);
    this.btnSinaweiboLogin = (YzTextView) bindings[7];
    this.btnSinaweiboLogin.setTag(null);
    this.btnSwitchEnvironment = (TextView) bindings[2];
    this.btnSwitchEnvironment.setTag(null);
    this.btnWechatLogin = (YzTextView) bindings[5];
    this.btnWechatLogin.setTag(null);
    this.ivLogo = (ImageView) bindings[1];
    this.ivLogo.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2;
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
   * Only id 18 is accepted and routed to setPresenter; other ids return false and change nothing.
   * A value for 18 that is not a UserGuidePresenter fails the cast.
   */
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    switch(variableId) {
        case 18 :
            setPresenter((UserGuidePresenter) variable);
            return true;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(UserGuidePresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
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
    UserGuidePresenter presenter = mPresenter;
    // Stays null when the presenter is null, so after a null presenter the next pass removes the
    // click listener from all seven views.
    android.view.View.OnClickListener presenterOnClickListener = null;
    if ((dirtyFlags & 0x3L) != 0) {

        if (presenter != null) {
            // read presenter.onClickListener
            presenterOnClickListener = presenter.onClickListener;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.btnLogin.setOnClickListener(presenterOnClickListener);
        this.btnQqLogin.setOnClickListener(presenterOnClickListener);
        this.btnRegister.setOnClickListener(presenterOnClickListener);
        this.btnSinaweiboLogin.setOnClickListener(presenterOnClickListener);
        this.btnSwitchEnvironment.setOnClickListener(presenterOnClickListener);
        this.btnWechatLogin.setOnClickListener(presenterOnClickListener);
        this.ivLogo.setOnClickListener(presenterOnClickListener);
    }
  }
  /**
   * Throws RuntimeException unless the root's tag equals the layout string exactly; an untagged
   * view reports "null" in the message.
   */
  public static FragmentUserGuideBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_user_guide_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
      return new FragmentUserGuideBinding(bindingComponent, view);
  }
}
