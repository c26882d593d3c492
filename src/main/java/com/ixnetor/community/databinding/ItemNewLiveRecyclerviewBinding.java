/*
 * Binds one live-room list item: a room entity, a presenter, a position and a bitmap are stored by
 * setters. Each setter marks a bit in a shared dirty mask and asks for a rebind. executeBindings
 * later takes and clears that mask and writes only the views whose inputs changed: room fields
 * fill the name, city, level and cover image, while the presenter decides the city icon visibility
 * and the age text. A click on the root goes through a numbered callback to the presenter,
 * together with the current position and bitmap.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.bindingadapter.CircleTextViewBindingAdapter;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class ItemNewLiveRecyclerviewBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the city layout is located by id, at slot 7; the other seven views are found
        // through layout tags, which the constructor then clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.city_layout, 7);
    }

    public final LinearLayout cityLayout;
    public final YzTextView cityName;
    public final YzTextView itemAnchorNameTv;
    public final YzImageView itemImageview;
    public final CircleTextView itemLevelTv;
    private final RelativeLayout mboundView0;
    private final YzImageView mboundView2;
    public final YzTextView tvAge;

    private final View.OnClickListener mCallback117;

    /**
     * Bits of pending work: 0x1 presenter, 0x2 bitmap, 0x4 position, 0x8 room, 0x10 full refresh.
     * Starting at all ones keeps bindings pending from construction until invalidateAll narrows
     * the mask to 0x10.
     */
    private long mDirtyFlags = -1L;
    private CommonPresenter mPresenter;
    private Integer mPosition;
    private RoomEntity mRoom;
    private Bitmap mBitmap;

    public ItemNewLiveRecyclerviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is the number of bound views, so the returned array holds slots 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cityLayout = (LinearLayout) bindings[7];
        this.cityName = (YzTextView) bindings[3];
        this.cityName.setTag(null);
        this.itemAnchorNameTv = (YzTextView) bindings[5];
        this.itemAnchorNameTv.setTag(null);
        this.itemImageview = (YzImageView) bindings[1];
        this.itemImageview.setTag(null);
        this.itemLevelTv = (CircleTextView) bindings[6];
        this.itemLevelTv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (YzImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAge = (YzTextView) bindings[4];
        this.tvAge.setTag(null);
        setRootTag(root);
        // listeners
        mCallback117 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set, yet every input is treated as changed, because
            // both masks checked in executeBindings (0x19 and 0x18) include 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 18 :
                setPresenter((CommonPresenter) variable);
                break;
            case 5 :
                setBitmap((Bitmap) variable);
                break;
            case 17 :
                setPosition((Integer) variable);
                break;
            case 19 :
                setRoom((RoomEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bitmap and position (0x2, 0x4) are in neither mask that executeBindings checks, so setting
     * them updates no view; they are read only when the item is clicked.
     */
    public void setBitmap(Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setRoom(RoomEntity Room) {
        this.mRoom = Room;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the mask and resetting it to zero under the lock means setter calls arriving
        // during this pass set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterCityIconVisiableRoom = 0;
        java.lang.String presenterGetAnchorAgeRoomAge = null;
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        java.lang.String roomNickname = null;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;
        int roomLev = 0;
        java.lang.String roomLevText = null;
        java.lang.String roomCity = null;
        android.graphics.Bitmap bitmap = mBitmap;
        int roomAge = 0;
        java.lang.String srcPic = null;
        java.lang.Integer position = mPosition;
        java.lang.String roomFace = null;

        // 0x19 means presenter, room or full refresh. For example, setPresenter alone gives 0x1:
        // visibility and age are recomputed, but 0x1 & 0x18 is 0, so the room texts are left as
        // they are.
        if ((dirtyFlags & 0x19L) != 0) {

                if (presenter != null) {
                    // read presenter.cityIconVisiable(room)
                    presenterCityIconVisiableRoom = presenter.cityIconVisiable(room);
                }
                if (room != null) {
                    // read room.age
                    roomAge = room.getAge();
                }
                // With a null room, roomAge stays 0, and the presenter is still asked for the age
                // text for 0.
                if (presenter != null) {
                    // read presenter.getAnchorAge(room.age)
                    presenterGetAnchorAgeRoomAge = presenter.getAnchorAge(roomAge);
                }

                // Only a room change or a full refresh reaches here. With a null room, the level
                // text becomes "0" and getSrcPic receives null.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (room != null) {
                            // read room.nickname
                            roomNickname = room.getNickname();
                            // read room.city
                            roomCity = room.getCity();
                            // read room.lev
                            roomLev = room.getLev();
                            // read room.face
                            roomFace = room.getFace();
                        }

                        // read String.valueOf(room.lev)
                        roomLevText = String.valueOf(roomLev);
                        // read UiTool.getSrcPic(room.face)
                        srcPic = UiTool.getSrcPic(roomFace);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.cityName, roomCity);
            TextViewBindingAdapter.setText(this.itemAnchorNameTv, roomNickname);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.itemImageview, srcPic);
            CircleTextViewBindingAdapter.setLinkText(this.itemLevelTv, roomLevText);
        }
        // The listener object never changes, so it is attached only on a full refresh, not on
        // every room update.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback117);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView2, presenterCityIconVisiableRoom);
            TextViewBindingAdapter.setText(this.tvAge, presenterGetAnchorAgeRoomAge);
        }
    }

    /**
     * Presenter, bitmap and position are read from the fields at click time, so the click reports
     * the values set most recently, even if no rebind has run since.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        // bitmap
        android.graphics.Bitmap bitmap = mBitmap;
        // position
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        // If no presenter is set, the click does nothing.
        if (presenterJavaLangObjectNull) {

            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    public static ItemNewLiveRecyclerviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view, including one with no tag,
        // makes bind throw a RuntimeException.
        if (!"layout/item_new_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewLiveRecyclerviewBinding(bindingComponent, view);
    }
}
