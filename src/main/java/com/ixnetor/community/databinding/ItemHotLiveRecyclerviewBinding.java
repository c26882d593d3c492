/*
 * Binds one hot-live list row, holding its twelve views and four variables (room, presenter,
 * position, bitmap) and filling the views from a RoomEntity and the presenter. Each setter stores
 * its value, sets one bit in mDirtyFlags and schedules a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the view groups whose bits are set. Room
 * data drives most texts, images and colors, and the presenter supplies the age text and nickname
 * color. Position and bitmap are read only when the row is clicked, where they are handed to
 * presenter.onItemClick.
 */
package com.ixnetor.community.databinding;

import android.graphics.Bitmap;
import android.view.View;

import com.ixnetor.community.R;

/**
 * 热门直播item
 */
public class ItemHotLiveRecyclerviewBinding extends android.databinding.ViewDataBinding implements
                                                                                       android.databinding.generated.callback.OnClickListener.Listener{

    /**
     * Single click listener with source id 1; clicks on itemLayout reach _internalCallbackOnClick
     * through it.
     */
    private final android.view.View.OnClickListener mCallback;

    // views
    public final com.ixnetor.community.ui.widget.YzTextView address;
    public final com.ixnetor.community.ui.widget.YzTextView ageText;
    public final com.ixnetor.community.ui.widget.YzTextView careCountTv;
    public final com.ixnetor.community.ui.widget.YzTextView liveDesc;
    public final com.ixnetor.community.ui.widget.YzTextView roomName;
    public final com.ixnetor.community.ui.widget.YzTextView sexText;
    public final android.widget.LinearLayout itemLayout;
    public final com.ixnetor.community.ui.widget.CircleTextView circleTvUserGrade;
    public final com.ixnetor.community.ui.widget.RichBgWithIconView richBgWithIcon;
    public final com.ixnetor.common.ui.widget.YzImageView coverFace;
    public final com.ixnetor.common.ui.widget.YzImageView headerIv;
    public final com.ixnetor.common.ui.widget.YzImageView liveLogo;
    // variables
    private com.ixnetor.community.entity.net.RoomEntity mRoom;
    private com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter mPresenter;
    private Integer mPosition;
    private Bitmap mBitmap;
    
    /**
     * Pending-change bits: 0x1 presenter, 0x2 bitmap, 0x4 position, 0x8 room, 0x10 full refresh.
     * Starting at -1 marks everything pending until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id lookups, all twelve views are found through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemHotLiveRecyclerviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the twelve bound views into an array indexed by binding slot, and each cast
        // below picks its view by that index: slot 0 is the root LinearLayout, slot 1 the rich
        // background view, and so on.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.address = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.address.setTag(null);
        this.ageText = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.ageText.setTag(null);
        this.careCountTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.careCountTv.setTag(null);
        this.circleTvUserGrade = (com.ixnetor.community.ui.widget.CircleTextView) bindings[4];
        this.circleTvUserGrade.setTag(null);
        this.coverFace = (com.ixnetor.common.ui.widget.YzImageView) bindings[9];
        this.coverFace.setTag(null);
        this.headerIv = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.headerIv.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.liveDesc = (com.ixnetor.community.ui.widget.YzTextView) bindings[10];
        this.liveDesc.setTag(null);
        this.liveLogo = (com.ixnetor.common.ui.widget.YzImageView) bindings[11];
        this.liveLogo.setTag(null);
        this.richBgWithIcon = (com.ixnetor.community.ui.widget.RichBgWithIconView) bindings[1];
        this.richBgWithIcon.setTag(null);
        this.roomName = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.roomName.setTag(null);
        this.sexText = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.sexText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh so the first pass also attaches the click listener and sets
        // the logo flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because the full-refresh bit alone
                // satisfies every mask in executeBindings (0x18, 0x19 and 0x10 all contain 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. An unknown id changes nothing and returns
        // false, while a value of the wrong type fails with ClassCastException at the cast.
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
            // The room bit 0x8 reruns both the room block (mask 0x18) and the age/name-color block
            // (mask 0x19), since the latter reads room fields too.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setPresenter(com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // The presenter bit 0x1 only matches mask 0x19, so just the age text and nickname
            // color are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // The position bit 0x4 matches no mask in executeBindings, so a new position changes
            // no view; it is used only when the row is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        synchronized(this) {
            // Like position, the bitmap bit 0x2 triggers no view update; the bitmap is only passed
            // along on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int roomSex = 0;
        int roomLev = 0;
        int roomHot = 0;
        java.lang.String faceImgSrc = null;
        boolean boolSexRoleOne = false;
        java.lang.String roomAge = null;
        java.lang.String stringRoomLev = null;
        java.lang.String introduce = null;
        java.lang.String stringSex = null;
        java.lang.String roomName = null;
        java.lang.String faceSrc = null;
        java.lang.String address = null;
        int roomLevel = 0;
        // Variables are copied to locals so the whole pass works on one set of values even if a
        // setter runs meanwhile.
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        java.lang.String faceimg = null;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;
        java.lang.String face = null;
        int roomAgeInt = 0;
        java.lang.String stringRoomHot = null;
        int roomLevInt = 0;
        int stringStringColor = 0;
        int nickNameTextColor = 0;
        android.graphics.Bitmap bitmap = mBitmap;

        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a setter running during
            // this pass sets its bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x18L) != 0) {



                // With a null room every value keeps its default: the texts become null, the hot
                // count and grade read "0", and the sex test below sees 0.
                if (room != null) {
                    // read room.sex
                    roomSex = room.getSex();
                    // read room.lev
                    roomLev = room.getLev();
                    // read room.hot
                    roomHot = room.getHot();
                    // read room.faceimg
                    faceimg = room.getFaceimg();
                    // read room.face
                    face = room.getFace();
                    // read room.introduce
                    introduce = room.getIntroduce();
                    // read room.city
                    address = room.getCity();
                    // read room.level
                    roomLevInt = room.getLevel();
                    // read room.roomName
                    roomName = room.getRoomName();
                }


                // read room.sex == 0
                boolSexRoleOne = (roomSex) == (0);
            if((dirtyFlags & 0x18L) != 0) {
                if(boolSexRoleOne) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read String.valueOf(room.lev)
                stringRoomLev = java.lang.String.valueOf(roomLev);
                // read String.valueOf(room.hot)
                stringRoomHot = java.lang.String.valueOf(roomHot);
                // read UiTool.getSrcPic(room.faceimg)
                faceImgSrc = com.ixnetor.community.util.UiTool.getSrcPic(faceimg);
                // read UiTool.getSrcPic(room.face)
                faceSrc = com.ixnetor.community.util.UiTool.getSrcPic(face);

            // Sex 0 selects rose_red with beatiful_gril, and any other value selects blue with
            // handsome_boy; for example, sex 1 gives blue. A null room also leaves sex at 0 and so
            // gets the rose_red variant.
            if((dirtyFlags & 0x18L) != 0) {
                    // read (room.sex == 0) ? @color/rose_red : @color/blue
                    stringStringColor = boolSexRoleOne? getColorFromResource(sexText, R.color.rose_red) : getColorFromResource(sexText, R.color.blue);
                    // read (room.sex == 0) ? @string/beatiful_gril : @string/handsome_boy
                    stringSex = boolSexRoleOne? sexText.getResources().getString(R.string.beatiful_gril) : sexText.getResources().getString(R.string.handsome_boy);
            }
        }
        // Runs when room, presenter or a full refresh is pending, because the age text and
        // nickname color need values from both.
        if ((dirtyFlags & 0x19L) != 0) {



                if (room != null) {
                    // read room.age
                    roomAgeInt = room.getAge();
                    // read room.level
                    roomLevel = room.getLevel();
                }
            // Without a presenter, roomAge stays null and nickNameTextColor stays 0, so ageText is
            // emptied and roomName gets color 0, which is fully transparent.
            if (presenter != null) {
                // read presenter.getAnchorAge(room.age)
                roomAge = presenter.getAnchorAge(roomAgeInt);
                // read presenter.getNickNameTextColor(room.level)
                nickNameTextColor = presenter.getNickNameTextColor(roomLevel);
            }
        }
        // Pushes the room-derived values to their views; this runs only when the room changed or a
        // full refresh is pending.
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, address);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.careCountTv, stringRoomHot);
            com.ixnetor.community.ui.bindingadapter.CircleTextViewBindingAdapter.setLinkText(this.circleTvUserGrade, stringRoomLev);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.coverFace, faceImgSrc);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.headerIv, faceSrc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveDesc, introduce);
            com.ixnetor.community.ui.bindingadapter.RichBgWithIconViewBindingAdapter.faceBgAndLevelSetColorByLevel(this.richBgWithIcon, roomLevInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomName, roomName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sexText, stringSex);
            this.sexText.setTextColor(stringStringColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, roomAge);
            this.roomName.setTextColor(nickNameTextColor);
        }
        // Only a full refresh (the constructor or invalidateAll) attaches the click listener and
        // turns the live logo's shining flag on; the setters never reach this block.
        if ((dirtyFlags & 0x10L) != 0) {

            this.itemLayout.setOnClickListener(mCallback);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.setShiningFlag(this.liveLogo, true);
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



        // A null presenter silently drops the click. Otherwise the clicked view, the last set
        // position (which may be null) and the bitmap are forwarded.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }
    public static ItemHotLiveRecyclerviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; any other view, or one without a tag, fails with
        // RuntimeException before a binding is built.
        if (!"layout/item_hot_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotLiveRecyclerviewBinding(bindingComponent, view);
    }
}
