/*
 * Binds one nearby-live list row, holding its seven views and the room, presenter, position and
 * bitmap variables. Setters store a value, set a bit in mDirtyFlags and schedule a rebind, and
 * executeBindings takes and clears those bits under the lock to refresh only the affected views.
 * The room supplies the face image, nickname, sex label and color, the live-icon shining state and
 * the newest badge. The presenter supplies the nickname color. Position and bitmap are only
 * forwarded to presenter.onItemClick when the row is clicked.
 */
package com.ixnetor.community.databinding;

import android.graphics.Bitmap;
import android.view.View;

import com.ixnetor.community.R;

/**
 * 附近的直播
 */
public class ItemNearbyLiveRecyclerviewBinding extends android.databinding.ViewDataBinding implements
                                                                                       android.databinding.generated.callback.OnClickListener.Listener{

    /**
     * Single click listener with source id 1; it is attached to the root layout and routes clicks
     * to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback;

    // views
    public final com.ixnetor.community.ui.widget.YzTextView disTv;
    public final com.ixnetor.community.ui.widget.YzTextView itemAnchorNameTv;
    public final com.ixnetor.community.ui.widget.YzTextView tvSex;
    /**
     * The root layout is kept private because it is only used to receive the click listener.
     */
    private final android.widget.LinearLayout mboundView0;
    public final com.ixnetor.common.ui.widget.YzImageView iconNewest;
    public final com.ixnetor.common.ui.widget.YzImageView itemImageview;
    public final com.ixnetor.common.ui.widget.YzImageView onLiveIcon;
    // variables
    private com.ixnetor.community.entity.net.RoomEntity mRoom;
    private com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter mPresenter;
    private Integer mPosition;
    private Bitmap mBitmap;
    
    /**
     * Pending-change bits: 0x1 presenter, 0x2 bitmap, 0x4 position, 0x8 room, 0x10 full refresh;
     * -1 marks everything pending at first.
     */
    private long mDirtyFlags = -1L;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // dis_tv is matched by id into slot 6 instead of by binding tag, so disTv's tag is left
        // untouched and executeBindings binds nothing to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dis_tv, 6);
    }

    public ItemNearbyLiveRecyclerviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root, 1 to 5 are the tagged views, and 6 is the id-matched
        // distance text.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.disTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.iconNewest = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.iconNewest.setTag(null);
        this.itemAnchorNameTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.itemAnchorNameTv.setTag(null);
        this.itemImageview = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.itemImageview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onLiveIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.onLiveIcon.setTag(null);
        this.tvSex = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.tvSex.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 suffices because every mask in executeBindings contains the
                // full-refresh bit.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its setter; an unknown id returns false, and a wrongly typed
        // value fails at the cast.
        switch(variableId) {
            // room
            case 19: {
                setRoom((com.ixnetor.community.entity.net.RoomEntity) variable);
                break;
            }
            // presenter
            case 18: {
                setPresenter((com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter) variable);
                break;
            }
            // position
            case 17: {
                setPosition((Integer) variable);
                break;
            }
            // bitmap
            case 5: {
                setBitmap((Bitmap) variable);
                break;
            }
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setRoom(com.ixnetor.community.entity.net.RoomEntity Room) {
        this.mRoom = Room;
        synchronized(this) {
            // The room bit 0x8 reruns both the room block (0x18) and the nickname-color block
            // (0x19).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setPresenter(com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // Position and bitmap bits match no mask, so they change no view and are read only at
            // click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int roomSex = 0;
        int roomHaveMC = 0;
        java.lang.String faceSrc = null;
        boolean boolHaveMCOne = false;
        boolean onLiveShining = false;
        boolean boolSexRoleOne = false;
        int stringStringColorSet = 0;
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        java.lang.String face = null;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;
        java.lang.String nickname = null;
        int roomLev = 0;
        int stringStringColor = 0;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.String stringSexOther = null;

        synchronized(this) {
            // Taking and clearing the bits under one lock means a setter during this pass re-marks
            // itself and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only haveMC equal to 1 makes the live icon shine; 0 or 2, for example, turn it off. Sex
        // 0 picks beatiful_gril in rose_red, and any other value picks handsome_boy in blue.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null room, sex and haveMC stay 0 and face and nickname stay null, so the
                // row shows the rose_red label, a non-shining icon and no name.
                if (room != null) {
                    // read room.sex
                    roomSex = room.getSex();
                    // read room.haveMC
                    roomHaveMC = room.getHaveMC();
                    // read room.face
                    face = room.getFace();
                    // read room.nickname
                    nickname = room.getNickname();
                }


                // read room.sex == 0
                boolSexRoleOne = (roomSex) == (0);
                // read room.haveMC == 1
                boolHaveMCOne = (roomHaveMC) == (1);
            if((dirtyFlags & 0x18L) != 0) {
                if(boolSexRoleOne) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(boolHaveMCOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read UiTool.getSrcPic(room.face)
                faceSrc = com.ixnetor.community.util.UiTool.getSrcPic(face);
                // read (room.haveMC == 1) ? (true) : (false)
                onLiveShining = boolHaveMCOne? true : false;
                // read (room.sex == 0) ? @string/beatiful_gril : @string/handsome_boy
                stringSexOther = boolSexRoleOne? tvSex.getResources().getString(R.string.beatiful_gril) : tvSex.getResources().getString(R.string.handsome_boy);
                // read (room.sex == 0) ? @color/rose_red : @color/blue
                stringStringColorSet = boolSexRoleOne? getColorFromResource(tvSex, R.color.rose_red) : getColorFromResource(tvSex, R.color.blue);
        }
        // Runs on a room, presenter or full-refresh change, since the nickname color needs the
        // presenter applied to the room's level.
        if ((dirtyFlags & 0x19L) != 0) {



                if (room != null) {
                    // read room.level
                    roomLev = room.getLevel();
                }
            // Without a presenter the color stays 0, which makes the nickname text fully
            // transparent.
            if (presenter != null) {
                // read presenter.getNickNameTextColor(room.level)
                stringStringColor = presenter.getNickNameTextColor(roomLev);
            }
        }
        // NearByLiveAdapter.isNew receives the room object itself, even when it is null, rather
        // than a value derived from it.
        if ((dirtyFlags & 0x18L) != 0) {

            com.ixnetor.community.ui.biz.livelist.adapter.NearByLiveAdapter.isNew(this.iconNewest, room);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemAnchorNameTv, nickname);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.itemImageview, faceSrc);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.setShiningFlag(this.onLiveIcon, onLiveShining);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, stringSexOther);
            this.tvSex.setTextColor(stringStringColorSet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.itemAnchorNameTv.setTextColor(stringStringColor);
        }
        // The listener is attached only on a full refresh, so variable changes never reattach it.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // presenter
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        // bitmap
        android.graphics.Bitmap bitmap = mBitmap;
        // position
        java.lang.Integer position = mPosition;


        boolean presenterJavaLangObjectNull = false;



        // A null presenter drops the click; otherwise the view, the last set position (possibly
        // null) and the bitmap go to onItemClick.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    public static ItemNearbyLiveRecyclerviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag, or a RuntimeException is thrown before any
        // binding is created.
        if (!"layout/item_nearby_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNearbyLiveRecyclerviewBinding(bindingComponent, view);
    }
}
