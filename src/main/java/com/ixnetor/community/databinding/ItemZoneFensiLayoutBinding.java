/*
 * Binds one list row to a UserEntity, a FenSiContract.Presenter and a position. It loads the
 * user's avatar, sets the nickname, colours it through the presenter by user level and forwards
 * clicks on the whole row to the presenter. Setters raise dirty bits and request a rebind, and
 * executeBindings recomputes only the values whose inputs changed. The click callback reads the
 * presenter and position when fired, so the listener is attached once, on a full bind.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

/**
 * Implements OnClickListener.Listener so mCallback30 can forward root clicks into
 * _internalCallbackOnClick.
 */
public class ItemZoneFensiLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Found by id through sViewsWithIds and never bound, so its tag is not reset.
     */
    public final CircleTextView circleTvUserGrade;
    public final RichBgWithIconView fensiRichBgWithIcon;
    public final YzImageView friendHead;
    public final YzTextView friendName;
    // views
    private final LinearLayout mboundView0;
 // variables
    private FenSiContract.Presenter mPresenter;
 private UserEntity mUser;
    /**
     * Kept boxed: a null position is passed unchanged to the presenter on click.
     */
    private Integer mPosition;
    // listeners
    private final View.OnClickListener mCallback30;

    public ItemZoneFensiLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are tracked, so onFieldChange has no case to handle and always
        // returns false.
        super(bindingComponent, root, 0);
        // Slots 0 to 2 are bound views found by tag; slots 3 and 4 come from the id table in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = (CircleTextView) bindings[4];
        this.fensiRichBgWithIcon = (RichBgWithIconView) bindings[3];
        this.friendHead = (YzImageView) bindings[1];
        this.friendHead.setTag(null);
        this.friendName = (YzTextView) bindings[2];
        this.friendName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x8 alone causes a full bind, since every mask tested in executeBindings (0xb,
            // 0xa, 0x8) contains it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 18:
                setPresenter((FenSiContract.Presenter) variable);
                break;
            case 21:
                setUser((UserEntity) variable);
                break;
            case 17:
                setPosition((Integer) variable);
                break;
            // Unknown ids are reported as not set.
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(FenSiContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setUser(UserEntity User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userLevel = 0;
        java.lang.String userFaceSrcPic = null;
        com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter presenter = mPresenter;
        java.lang.String userNickname = null;
        com.ixnetor.community.entity.net.UserEntity user = mUser;
        int presenterGetNickNameTextColorUserLevel = 0;
        java.lang.Integer position = mPosition;
        java.lang.String userFace = null;

        // Mask 0xb covers the presenter, the user and a full bind, because the name colour depends
        // on both the presenter and user.level. A null user gives level 0. A null presenter leaves
        // the colour at 0, which setTextColor treats as fully transparent.
        if ((dirtyFlags & 0xbL) != 0) {


            if (user != null) {
                // read user.level
                userLevel = user.getLevel();
            }


            if (presenter != null) {
                // read presenter.getNickNameTextColor(userLevel)
                presenterGetNickNameTextColorUserLevel = presenter.getNickNameTextColor(userLevel);
            }
            // Name and face depend only on the user. For example, setPresenter alone leaves flags
            // at 0x1, so 0x1 & 0xa is 0 and only the colour is recomputed.
            if ((dirtyFlags & 0xaL) != 0) {
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                    // read user.face
                    userFace = user.getFace();
                }


                // read UiTool.getSrcPic(user.face)
                userFaceSrcPic = UiTool.getSrcPic(userFace);
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            YzImageViewBindingAdapter.loadImage(this.friendHead, userFaceSrcPic);
            TextViewBindingAdapter.setText(this.friendName, userNickname);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.friendName.setTextColor(presenterGetNickNameTextColorUserLevel);
        }
        // The root click listener is attached once, on a full bind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback30);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter presenter = mPresenter;
        // position
        java.lang.Integer position = mPosition;


        // Clicks are dropped while no presenter is set. The position is read at click time and may
        // be null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // presenter.onClick(callbackArg_0, position)
            presenter.onClick(callbackArg_0, position);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): user
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/

    public static ItemZoneFensiLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is a string ID calculated from the layout file.
        if (!"layout/item_zone_fensi_layout_0".equals(view.getTag())) {
            // Rejects a view that was not laid out from this row's layout, before the
            // constructor's casts run.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZoneFensiLayoutBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without bindings are looked up by id and placed in slots 3 and 4 of the bindings
        // array.
        sViewsWithIds.put(R.id.fensi_rich_bg_with_icon, 3);
        sViewsWithIds.put(R.id.circle_tv_user_grade, 4);
    }

}
