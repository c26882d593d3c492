/*
 * Binds one card-style chat row: it copies a SingleCardMessage's friend face, age, nickname and
 * sex onto views, loads a head image from the view model's FriendFace(), and forwards taps and
 * long presses on the card container to the view model along with the current message and
 * position. Setters record which input changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the views
 * whose bits are set. The included common layout binding gets the same message and is rebound at
 * the end of every pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.view.View;

import com.ixnetor.community.R;

public class ItemSinglechatMessageCardToBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener, OnLongClickListener.Listener {

    /**
     * Declares one include at the root (index 0): the layout_singlechat_message_common binding
     * lands in slot 7 of the 9-slot array that mapBindings fills.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {7},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        // card_line is bound to no expression, so it is registered by id to land in slot 8 and
        // still be reachable as cardLine.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.card_line, 8);
    }
    // views
    public final android.view.View cardLine;
    public final android.widget.RelativeLayout chatCardMessage;
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView friendFaceIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvFriendAge;
    public final android.widget.TextView tvFriendName;
    public final android.widget.TextView tvFriendSex;
    // variables
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage mMessage;
    /**
     * Stays in this field until a click happens; both callbacks read it at that moment rather than
     * when it was set.
     */
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    private final android.view.View.OnLongClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback48;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills 9 slots by index, and each field is cast from its slot.
     * super(..., 1) reserves one observed local field, which setContainedBinding uses for common
     * so its changes arrive in onFieldChange as local id 0. The two listener objects carry source
     * ids 1 and 2, which come back as sourceId in the callbacks. mDirtyFlags starts with every bit
     * set, but the closing invalidateAll replaces that with 0x20 and schedules the first full
     * bind.
     */
    public ItemSinglechatMessageCardToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardLine = (android.view.View) bindings[8];
        this.chatCardMessage = (android.widget.RelativeLayout) bindings[2];
        this.chatCardMessage.setTag(null);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[7];
        setContainedBinding(this.common);
        this.friendFaceIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.friendFaceIcon.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFriendAge = (android.widget.TextView) bindings[6];
        this.tvFriendAge.setTag(null);
        this.tvFriendName = (android.widget.TextView) bindings[4];
        this.tvFriendName.setTag(null);
        this.tvFriendSex = (android.widget.TextView) bindings[5];
        this.tvFriendSex.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnLongClickListener(this, 1);
        mCallback48 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, yet it refreshes everything, because each mask executeBindings
                // tests (0x22, 0x30, 0x20) contains that bit. The common binding is invalidated
                // too, so the included layout also rebinds fully.
                mDirtyFlags = 0x20L;
        }
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this row has pending bits or the included common binding still has
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Maps each known variable id to its setter; any other id returns false so the caller
        // knows this layout has no such variable.
        if (2 == variableId) {
            setAdapter((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) variable);
        }
        else if (12 == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage) variable);
        }
        else if (17 == variableId) {
            // Casting Object to int unboxes an Integer, so a null here throws NullPointerException
            // and a non-Integer throws ClassCastException.
            setPosition((int) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only marks bit 0x2, notifies property 12 and asks for a rebind; the actual view writes are
     * deferred to executeBindings.
     */
    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Stores the adapter without setting a dirty bit or requesting a rebind.
     */
    public void setAdapter(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    /**
     * Bit 0x8 is in none of the masks executeBindings tests, so a new position changes no view. It
     * only affects what the click callbacks read from mPosition.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls under mask 0x30, so a new view model only reloads the ivUserhead image.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field: the common binding registered in the
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true to report a change; any other field id is
        // ignored and returns false.
        switch (fieldId) {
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
        // Snapshots the bits and clears them in one locked step, so a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageFriendage = null;
        java.lang.String messageFriendface = null;
        java.lang.String messageFriendnickname = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage message = mMessage;
        int position = mPosition;
        int messageFriendsex = 0;
        java.lang.String viewModelFriendFace = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        int tvFriendSexAndroidColorMessageFriendsexBoyTextColorGirlTextColor = 0;
        java.lang.String tvFriendSexAndroidStringMessageFriendsexStringMaleStringBeauty = null;

        // 0x22 matches a new message (0x2) or a full invalidate (0x20). With a null message the
        // strings stay null and friendsex stays 0. For example, friendsex 0 gives girl_text_color
        // and the beauty string, while 1 or any other value gives boy_text_color and the male
        // string; a null message therefore also takes the girl branch.
        if ((dirtyFlags & 0x22L) != 0) {

            if (message != null) {
                // read message.friendage
                messageFriendage = message.friendage;
                // read message.friendface
                messageFriendface = message.friendface;
                // read message.friendnickname
                messageFriendnickname = message.friendnickname;
                // read message.friendsex
                messageFriendsex = message.friendsex;
            }


            // read message.friendsex == 0
            boolean messageFriendsexEquals0 = (messageFriendsex) == (0);
            if ((dirtyFlags & 0x22L) != 0) {
                if (messageFriendsexEquals0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


            // read message.friendsex == 0 ? @color/girl_text_color : @color/boy_text_color
            tvFriendSexAndroidColorMessageFriendsexBoyTextColorGirlTextColor = ((messageFriendsexEquals0) ? (getColorFromResource(tvFriendSex, R.color.girl_text_color)) : (getColorFromResource(tvFriendSex, R.color.boy_text_color)));
            // read message.friendsex == 0 ? @string/beauty : @string/male
            tvFriendSexAndroidStringMessageFriendsexStringMaleStringBeauty = ((messageFriendsexEquals0) ? (tvFriendSex.getResources().getString(R.string.beauty)) : (tvFriendSex.getResources().getString(R.string.male)));
        }
        // 0x30 matches a new view model or a full invalidate; a null view model leaves the face
        // null when it is passed to loadImage.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel::FriendFace
                    viewModelFriendFace = viewModel.FriendFace();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full invalidate, since the listener objects are
            // final and never change.
            this.chatCardMessage.setOnClickListener(mCallback48);
            this.chatCardMessage.setOnLongClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Hands the message to the included common binding as well, so its own views follow
            // the same message.
            this.common.setMessage(message);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.friendFaceIcon, messageFriendface);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendAge, messageFriendage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendName, messageFriendnickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendSex, tvFriendSexAndroidStringMessageFriendsexStringMaleStringBeauty);
            this.tvFriendSex.setTextColor(tvFriendSexAndroidColorMessageFriendsexBoyTextColorGirlTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Runs the included binding's pending work after this row's views are set.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage message = mMessage;
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClickMessagePosition = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a view model the long press returns false, which leaves the event unconsumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {












            viewModelOnLongClickMessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickMessagePosition;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage message = mMessage;
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a view model the click is silently dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    /**
     * Accepts only a root whose tag equals this layout's tag string; any other tag throws
     * RuntimeException before any field is mapped.
     */
    public static ItemSinglechatMessageCardToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_card_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageCardToBinding(bindingComponent, view);
    }

}
