/*
 * Binds one list row that shows a followed streamer's room. A RoomEntity fills the name, avatar,
 * city, level badge, fan count, sex label and last-live text, while a CommonPresenter supplies the
 * age text and nickname colour and receives row clicks. Each setter stores a variable, raises a
 * bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. The included divider binding is registered as a
 * child and rebound at the end of every pass. The constructor calls invalidateAll, so the first
 * pass fills every view and attaches the click listener.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.bindingadapter.CircleTextViewBindingAdapter;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class ItemCareLiveRecyclerviewBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Twelve binding slots; the root in slot 0 includes the divider layout, whose binding lands in
     * slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(12);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"view_care_live_item_divider"},
            new int[] {10},
            new int[] {R.layout.view_care_live_item_divider});
        sViewsWithIds = new android.util.SparseIntArray();
        // live_logo is found by its id rather than by a binding tag and goes into slot 11, so its
        // tag is not cleared below and no expression writes to it.
        sViewsWithIds.put(R.id.live_logo, 11);
    }
    // views
    public final CircleTextView circleTvUserGrade;
    /**
     * Child binding for the included divider; it is observed as local field 0, so its changes
     * arrive through onFieldChange.
     */
    public final ViewCareLiveItemDividerBinding headerDivider;
    public final YzTextView lastTimeDesc;
    public final YzTextView liveItemAge;
    public final YzTextView liveItemCity;
    public final YzTextView liveItemFensiTv;
    public final YzTextView liveItemLastTime;
    public final YzTextView liveItemSex;
    public final YzImageView liveItemUserHeader;
    public final YzTextView liveItemUserName;
    public final YzImageView liveLogo;
    private final LinearLayout rootLayout;
    // variables
    private CommonPresenter mPresenter;
    /**
     * Bitmap and position are read only in the click callback. Their dirty bits 0x4 and 0x8 fall
     * outside every mask in executeBindings, so setting them changes no view.
     */
    private Bitmap mBitmap;
    private Integer mPosition;
    private RoomEntity mRoom;
    // listeners
    private final View.OnClickListener clickCallback;
    /**
     * Starts at -1, which sets every bit, until the constructor's invalidateAll narrows it to
     * 0x20; the flag mapping at the end lists each bit.
     */
    private long mDirtyFlags = -1L;
    public ItemCareLiveRecyclerviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields, here only headerDivider.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = (CircleTextView) bindings[3];
        // Views that were located by binding tag have that tag cleared once they are mapped.
        this.circleTvUserGrade.setTag(null);
        this.headerDivider = (ViewCareLiveItemDividerBinding) bindings[10];
        // Registers the divider so that it is rebound together with this binding.
        setContainedBinding(this.headerDivider);
        this.lastTimeDesc = (YzTextView) bindings[7];
        this.lastTimeDesc.setTag(null);
        this.liveItemAge = (YzTextView) bindings[6];
        this.liveItemAge.setTag(null);
        this.liveItemCity = (YzTextView) bindings[4];
        this.liveItemCity.setTag(null);
        this.liveItemFensiTv = (YzTextView) bindings[9];
        this.liveItemFensiTv.setTag(null);
        this.liveItemLastTime = (YzTextView) bindings[8];
        this.liveItemLastTime.setTag(null);
        this.liveItemSex = (YzTextView) bindings[5];
        this.liveItemSex.setTag(null);
        this.liveItemUserHeader = (YzImageView) bindings[1];
        this.liveItemUserHeader.setTag(null);
        this.liveItemUserName = (YzTextView) bindings[2];
        this.liveItemUserName.setTag(null);
        this.liveLogo = (YzImageView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // Schedules the first bind with flag 0x20, which satisfies every mask tested in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already selects every branch, so any
                // older bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the included layout as well, so that it is also fully rebound.
        headerDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 and 0x8, which bind nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included divider also counts.
        if (headerDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for an unknown id so the caller can tell the variable was not accepted; a
        // value of the wrong type for a known id fails at the cast with ClassCastException.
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
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: it stores the value, sets its dirty bit under the lock,
     * notifies listeners with the same id that setVariable uses, and then requests a rebind. Null
     * is accepted; executeBindings skips the reads of a null presenter or room.
     */
    public void setPresenter(CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Marks 0x4, which no binding branch tests, so the new bitmap only takes effect at the next
     * click.
     */
    public void setBitmap(Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Marks 0x8; the position is only handed to the presenter on a click.
     */
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Marks 0x10, which selects both the room block (mask 0x30) and the presenter-derived age and
     * nickname colour (mask 0x32), since those take room.age and room.getLevel() as input.
     */
    public void setRoom(RoomEntity Room) {
        this.mRoom = Room;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is headerDivider; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderDivider((ViewCareLiveItemDividerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderDivider(ViewCareLiveItemDividerBinding HeaderDivider, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole divider binding changed, so bit 0x1 is recorded and true
            // is returned to request a rebind. No mask in executeBindings tests 0x1; instead
            // executeBindingsOn refreshes the divider at the end of every pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means that setters running during this pass set
        // fresh bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when their block is skipped, and each one is written to a
        // view only under the same mask that computes it.
        java.lang.String roomLikeString = null;
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        int roomSex = 0;
        java.lang.String roomLevString = null;
        java.lang.String sexText = null;
        int sexColor = 0;
        int roomHaveMc = 0;
        int roomAge = 0;
        java.lang.String lastTimeDescText = null;
        int roomLev = 0;
        java.lang.String roomFace = null;
        java.lang.String lastLiveTimeText = null;
        int lastLiveTimeVisibility = 0;
        java.lang.String presenterAnchorAge = null;
        java.lang.String roomCity = null;
        int roomLevel = 0;
        long roomLastLiveTime = 0;
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.String roomNickname = null;
        int presenterNickNameColor = 0;
        java.lang.Integer position = mPosition;
        com.ixnetor.community.entity.net.RoomEntity room = mRoom;
        int roomLike = 0;
        java.lang.String roomFacePic = null;

        // 0x32 covers a room change (0x10), a presenter change (0x2) or full invalidation (0x20).
        if ((dirtyFlags & 0x32L) != 0) {
                // 0x30 covers a room change or full invalidation, so a change of presenter alone
                // skips the room reads.
                if ((dirtyFlags & 0x30L) != 0) {

                        // With a null room every field keeps its default. Sex 0 gives the female
                        // label in rose_red, haveMC 0 gives the last-live-time label with the date
                        // visible, and the level and likes show "0".
                        if (room != null) {
                            // read room.sex
                            roomSex = room.getSex();
                            // read room.haveMC
                            roomHaveMc = room.getHaveMC();
                            // read room.lev
                            roomLev = room.getLev();
                            // read room.face
                            roomFace = room.getFace();
                            // read room.city
                            roomCity = room.getCity();
                            // read room.lastLiveTime
                            roomLastLiveTime = room.getLastLiveTime();
                            // read room.nickname
                            roomNickname = room.getNickname();
                            // read room.like
                            roomLike = room.getLike();
                        }

                        // read room.sex == 0
                        boolean roomSexIsZero = (roomSex) == (0);
                        // read room.haveMC == 1
                        boolean roomHaveMcIsOne = (roomHaveMc) == (1);
                        // read String.valueOf(room.lev)
                        roomLevString = java.lang.String.valueOf(roomLev);
                        // read UiTool.getSrcPic(room.face)
                        roomFacePic = UiTool.getSrcPic(roomFace);
                        // read DateUtils.formatDateTime("yyyy.MM.dd", room.lastLiveTime)
                        lastLiveTimeText = DateUtils.formatDateTime("yyyy.MM.dd", roomLastLiveTime);
                        // read String.valueOf(room.like)
                        roomLikeString = java.lang.String.valueOf(roomLike);

                if ((dirtyFlags & 0x30L) != 0) {
                    if(roomSexIsZero) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if(roomHaveMcIsOne) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read room.sex == 0 ? @string/beatiful_gril : @string/handsome_boy
                if (roomSexIsZero) {
                    // Example: sex 0 shows beatiful_gril in rose_red; any other value, such as 1
                    // or 2, shows handsome_boy in blue.
                    sexText = liveItemSex.getResources().getString(R.string.beatiful_gril);
                }
                else {
                    sexText = liveItemSex.getResources().getString(R.string.handsome_boy);
                }
                // read room.sex == 0 ? @color/rose_red : @color/blue
                if (roomSexIsZero) {
                    sexColor = getColorFromResource(liveItemSex, R.color.rose_red);
                }
                else {
                    sexColor = getColorFromResource(liveItemSex, R.color.blue);
                }
                // read room.haveMC == 1 ? @string/living : @string/last_live_time
                if (roomHaveMcIsOne) {
                    // Example: haveMC 1 shows living and hides the date view below; 0 or any other
                    // value shows last_live_time with the date visible.
                    lastTimeDescText = lastTimeDesc.getResources().getString(R.string.living);
                }
                else {
                    lastTimeDescText = lastTimeDesc.getResources().getString(R.string.last_live_time);
                }
                // read room.haveMC == 1 ? View.GONE : View.VISIBLE
                lastLiveTimeVisibility = roomHaveMcIsOne ? View.GONE : View.VISIBLE;
                }

                // Age and level are read again outside the 0x30 block because they feed the
                // presenter, which must run again when only the presenter changed.
                if (room != null) {
                    // read room.age
                    roomAge = room.getAge();
                    // read room.getLevel()
                    roomLevel = room.getLevel();
                }
                // Without a presenter, the age text stays null and the nickname colour stays 0,
                // and both are written to the views as they are.
                if (presenter != null) {
                    // read presenter.getAnchorAge(room.age)
                    presenterAnchorAge = presenter.getAnchorAge(roomAge);
                    // read presenter.getNickNameTextColor(room.getLevel())
                    presenterNickNameColor = presenter.getNickNameTextColor(roomLevel);
                }
        }

            // batch finished
            if ((dirtyFlags & 0x30L) != 0) {
                // Room-driven views are written only under mask 0x30, which is where their values
                // were computed.
                CircleTextViewBindingAdapter.setLinkText(this.circleTvUserGrade, roomLevString);
                TextViewBindingAdapter.setText(this.lastTimeDesc, lastTimeDescText);
                TextViewBindingAdapter.setText(this.liveItemCity, roomCity);
                TextViewBindingAdapter.setText(this.liveItemFensiTv, roomLikeString);
                TextViewBindingAdapter.setText(this.liveItemLastTime, lastLiveTimeText);
                ViewBindingAdapter.setVisibility(this.liveItemLastTime, lastLiveTimeVisibility);
                TextViewBindingAdapter.setText(this.liveItemSex, sexText);
                // setTextColor receives the resolved colour int, not a resource id.
                this.liveItemSex.setTextColor(sexColor);
                YzImageViewBindingAdapter.loadImage(this.liveItemUserHeader, roomFacePic);
                TextViewBindingAdapter.setText(this.liveItemUserName, roomNickname);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // Written under 0x32, so a new presenter, a new room or the first pass refreshes
                // the age text and the nickname colour.
                TextViewBindingAdapter.setText(this.liveItemAge, presenterAnchorAge);
                this.liveItemUserName.setTextColor(presenterNickNameColor);
            }
        // Only the first pass, or a later invalidateAll, attaches the listener; the same listener
        // serves afterwards because it reads the variables at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        // Lets the included divider run its own pending bindings on every pass.
        executeBindingsOn(headerDivider);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter presenter = mPresenter;
        // Bitmap and position are read at click time, so their latest values are used without any
        // rebind.
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // A null presenter makes the click do nothing; a null position or bitmap is passed through
        // unchanged.
        presenterJavaLangObjectNull = (presenter) != (null);



        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }

    /**
     * The root view must carry this layout's tag; any other tag, or no tag, throws
     * RuntimeException instead of binding the wrong view.
     */
    public static ItemCareLiveRecyclerviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_care_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCareLiveRecyclerviewBinding(bindingComponent, view);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): headerDivider
        flag 1 (0x2L): presenter
        flag 2 (0x4L): bitmap
        flag 3 (0x8L): position
        flag 4 (0x10L): room
        flag 5 (0x20L): null
        flags 6-9 (0x40L-0x200L): room.sex == 0 branches
        flags 10-13 (0x400L-0x2000L): room.haveMC == 1 branches
    flag mapping end*/
    //end
}
