/*
 * Routes clicks on ten views of a scrolling form to methods of a ZoneInfoEditFragment. The
 * constructor creates ten OnClickListener objects, each carrying this binding and a source id from
 * 1 to 10, and executeBindings attaches them to their views only on a full refresh. A click calls
 * _internalCallbackOnClick with that id, which reads the current mFragment and invokes the
 * matching method. Because the fragment is read at click time, not at bind time, setFragment
 * changes which fragment receives clicks without reattaching anything.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.ui.widget.CommonListItemView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class FragmentZoneInfoEditBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Six views carry no binding expression and are found by resource id, filling slots 11 to 16;
    // unlike the tagged views, they are not tag-cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yiv_head, 11);
    sViewsWithIds.put(R.id.item_age, 12);
    sViewsWithIds.put(R.id.item_constellation, 13);
    sViewsWithIds.put(R.id.item_content, 14);
    sViewsWithIds.put(R.id.personal_des_tv, 15);
    sViewsWithIds.put(R.id.arrow, 16);
  }
  
  // views
  public final ImageView arrow;
  public final CommonListItemView itemAge;
  public final CommonListItemView itemBirthday;
  public final CommonListItemView itemConstellation;
  public final LinearLayout itemContent;
  public final CommonListItemView itemDistrict;
  public final CommonListItemView itemHeight;
  public final CommonListItemView itemNickName;
  public final CommonListItemView itemSalary;
  public final CommonListItemView itemSchool;
  public final CommonListItemView itemSex;
  public final CommonListItemView itemWeight;
  private final ScrollView scrollRoot;
  private final LinearLayout personalDesLayout;
  public final EmojiconTextView personalDesTv;
  public final RelativeLayout rlUserHead;
  public final YzImageView yivHead;
  // variables
  private ZoneInfoEditFragment mFragment;
  // listeners
  private final android.view.View.OnClickListener mCallback27;
  /**
   * Each callback's source id is the number in its name minus 19. For example, mCallback24 carries
   * id 5, is attached to itemBirthday and ends in setBirthDay. The instances are final and built
   * once, so every full refresh reattaches the same objects.
   */
  private final android.view.View.OnClickListener mCallback28;
  private final android.view.View.OnClickListener mCallback25;
  private final android.view.View.OnClickListener mCallback26;
  private final android.view.View.OnClickListener mCallback23;
  private final android.view.View.OnClickListener mCallback24;
  private final android.view.View.OnClickListener mCallback21;
  private final android.view.View.OnClickListener mCallback29;
  private final android.view.View.OnClickListener mCallback20;
  private final android.view.View.OnClickListener mCallback22;
  /**
   * Bit 0x1 means the fragment changed and 0x2 means a full refresh. The initial -1 reports
   * pending work until invalidateAll stores 0x2.
   */
  private long mDirtyFlags = -1;

  public FragmentZoneInfoEditBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Seventeen slots, 0 to 16. Slots 0 to 10 hold the root ScrollView, the head layout, eight
    // list items and the description layout, and slots 11 to 16 come from the id map above.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.arrow = (ImageView) bindings[16];
    this.itemAge = (CommonListItemView) bindings[12];
    this.itemBirthday = (CommonListItemView) bindings[5];
    this.itemBirthday.setTag(null);
    this.itemConstellation = (CommonListItemView) bindings[13];
    this.itemContent = (LinearLayout) bindings[14];
    this.itemDistrict = (CommonListItemView) bindings[3];
    this.itemDistrict.setTag(null);
    this.itemHeight = (CommonListItemView) bindings[6];
    this.itemHeight.setTag(null);
    this.itemNickName = (CommonListItemView) bindings[2];
    this.itemNickName.setTag(null);
    this.itemSalary = (CommonListItemView) bindings[9];
    this.itemSalary.setTag(null);
    this.itemSchool = (CommonListItemView) bindings[8];
    this.itemSchool.setTag(null);
    this.itemSex = (CommonListItemView) bindings[4];
    this.itemSex.setTag(null);
    this.itemWeight = (CommonListItemView) bindings[7];
    this.itemWeight.setTag(null);
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    this.personalDesLayout = (LinearLayout) bindings[10];
    this.personalDesLayout.setTag(null);
    this.personalDesTv = (EmojiconTextView) bindings[15];
    this.rlUserHead = (RelativeLayout) bindings[1];
    this.rlUserHead.setTag(null);
    this.yivHead = (YzImageView) bindings[11];
    setRootTag(root);
    // listeners
    mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 8);
    // All ten listeners are assigned before invalidateAll, so they exist when the first binding
    // pass attaches them.
    mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 9);
    mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 6);
    mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 7);
    mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 4);
    mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 5);
    mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 2);
    mCallback29 = new android.databinding.generated.callback.OnClickListener(this, 10);
    mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 1);
    mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 3);
    invalidateAll();
  }

  /**
   * Replaces the flags instead of ORing them, so a pending 0x1 is dropped; 0x2 alone already
   * drives everything executeBindings does.
   */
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
   * Only id 8 is accepted and routed to setFragment; other ids return false, and a value of
   * another type fails the cast.
   */
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    switch(variableId) {
        case 8 :
            setFragment((ZoneInfoEditFragment) variable);
            return true;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x1, but executeBindings acts only on 0x2, so the rebind this requests changes no
   * view. The new fragment takes effect through _internalCallbackOnClick on the next click.
   */
  public void setFragment(ZoneInfoEditFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
        mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  /**
   * No observable fields are tracked, so every change notification returns false and triggers no
   * rebind.
   */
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
    com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;

    // Only the full-refresh bit matters here. Flags 0x1 from setFragment alone skip this block,
    // while 0x2 or 0x3 attach all ten listeners.
    if ((dirtyFlags & 0x2L) != 0) {

        this.itemBirthday.setOnClickListener(mCallback24);
        this.itemDistrict.setOnClickListener(mCallback22);
        this.itemHeight.setOnClickListener(mCallback25);
        this.itemNickName.setOnClickListener(mCallback21);
        this.itemSalary.setOnClickListener(mCallback28);
        this.itemSchool.setOnClickListener(mCallback27);
        this.itemSex.setOnClickListener(mCallback23);
        this.itemWeight.setOnClickListener(mCallback26);
        this.personalDesLayout.setOnClickListener(mCallback29);
        this.rlUserHead.setOnClickListener(mCallback20);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Dispatches on the source id the listener was built with; an id outside 1 to 10 matches no
    // case and the click does nothing.
    switch(sourceId) {
      // Id 1 comes from mCallback20 on rlUserHead. Every case copies mFragment into a local first,
      // so a setFragment(null) between the null check and the call cannot throw
      // NullPointerException. With no fragment set, the click is dropped.
      case 1: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setHeaderPhoto();
        }
        break;
      }
      // Id 2 comes from mCallback21 on itemNickName.
      case 2: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setNickName();
        }
        break;
      }
      // Id 3 comes from mCallback22 on itemDistrict and ends in setRegion.
      case 3: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setRegion();
        }
        break;
      }
      // Id 4 comes from mCallback23 on itemSex.
      case 4: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setSex();
        }
        break;
      }
      // Id 5 comes from mCallback24 on itemBirthday.
      case 5: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setBirthDay();
        }
        break;
      }
      // Id 6 comes from mCallback25 on itemHeight.
      case 6: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setHeight();
        }
        break;
      }
      // Id 7 comes from mCallback26 on itemWeight.
      case 7: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setWeight();
        }
        break;
      }
      // Id 8 comes from mCallback27 on itemSchool.
      case 8: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setSchool();
        }
        break;
      }
      // Id 9 comes from mCallback28 on itemSalary.
      case 9: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setSalary();
        }
        break;
      }
      // Id 10 comes from mCallback29 on personalDesLayout and ends in setPersonalDes.
      case 10: {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





          fragment.setPersonalDes();
        }
        break;
      }
    }
  }
  /**
   * Throws RuntimeException unless the root's tag equals this layout's string exactly; only a
   * matching root reaches the constructor.
   */
  public static FragmentZoneInfoEditBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_zone_info_edit_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
      return new FragmentZoneInfoEditBinding(bindingComponent, view);
  }
}
