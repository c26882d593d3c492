/*
 * Binds one String variable to the text of a TextView inside a LinearLayout root. setVariable or
 * setTestStr stores the string, marks a dirty bit and asks for a rebind. executeBindings later
 * copies the current string onto the view, and bind checks the root's layout tag before it builds
 * an instance.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentTestBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  // views
  public final TextView test;
  private final LinearLayout rootLayout;
  // variables
  private String mTestStr;
  /**
   * Bit 0x1 records a changed string and bit 0x2 a full refresh. Starting at -1 sets every bit, so
   * pending work is reported even before the constructor's invalidateAll replaces the value with
   * 0x2.
   */
  private long mDirtyFlags = -1;

  public FragmentTestBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.test = (TextView) bindings[1];
    this.test.setTag(null);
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
   * Returns true only for id 20, which is routed to setTestStr; any other id leaves state
   * untouched and returns false. A non-String value for id 20 fails the cast with
   * ClassCastException.
   */
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    switch(variableId) {
        case 20 :
            setTestStr((String) variable);
            return true;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setTestStr(String TestStr) {
    this.mTestStr = TestStr;
    synchronized(this) {
        mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(20);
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
        // Reading and clearing happen under one lock, so a setTestStr that arrives during binding
        // sets its bit again and leads to another pass instead of being lost.
        mDirtyFlags = 0;
    }
    String testStr = mTestStr;

    // Mask 0x3 covers both the string bit and the full-refresh bit; for example, flags 0x2 after
    // invalidateAll still write the text.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.test, testStr);
    }
  }
  public static FragmentTestBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_test_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
      return new FragmentTestBinding(bindingComponent, view);
  }
}
