/*
 * Binds one gift chat row: it shows a SingleGiftMessage's gift name and gift image, shows or hides
 * a resend icon and three text views according to sendState and readState, and loads a head image
 * from the view model's MineFace(). Three listeners share this object: a tap on the resend icon
 * (source 1), a tap on the gift container (source 2) and a long press on it (source 3), all
 * forwarded to the view model with the current message and position. As with the other rows,
 * setters set bits in mDirtyFlags and executeBindings refreshes only the views those bits select,
 * then rebinds the included common layout.
 */
package com.ixnetor.community.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

public class ItemSinglechatMessageGiftFromBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares one include at the root (index 0): the common layout binding lands in slot 9 of
        // the 11-slot array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {9},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = new android.util.SparseIntArray();
        // send_gift_tips is bound to no expression; it is registered by id into slot 10, and its
        // tag is left untouched in the constructor.
        sViewsWithIds.put(com.ixnetor.community.R.id.send_gift_tips, 10);
    }
    // views
    public final android.widget.RelativeLayout chatGiftMessage;
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView giftFaceIcon;
    public final android.widget.ImageView ivResendIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These three text views have no public name; the only thing bound on them is visibility
     * driven by sendState and readState.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.TextView sendGiftTips;
    public final android.widget.TextView tvFriendName;
    // variables
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage mMessage;
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    private final android.view.View.OnLongClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback36;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills 11 slots by index, and each field is cast from its slot. The one observed
     * local field is the common binding, which reports as local id 0. The closing invalidateAll
     * replaces the all-ones initial flags with 0x20 and schedules the first full bind.
     */
    public ItemSinglechatMessageGiftFromBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.chatGiftMessage = (android.widget.RelativeLayout) bindings[6];
        this.chatGiftMessage.setTag(null);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[9];
        setContainedBinding(this.common);
        this.giftFaceIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[8];
        this.giftFaceIcon.setTag(null);
        this.ivResendIcon = (android.widget.ImageView) bindings[5];
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.sendGiftTips = (android.widget.TextView) bindings[10];
        this.tvFriendName = (android.widget.TextView) bindings[7];
        this.tvFriendName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new OnLongClickListener(this, 3);
        mCallback35 = new OnClickListener(this, 1);
        mCallback36 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings checks, so this single bit forces a
                // full refresh; the common binding is invalidated alongside.
                mDirtyFlags = 0x20L;
        }
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this row or the included common binding has any.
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
        // Same variable ids as the card row; any unknown id returns false so the caller can tell
        // the variable isn't used here.
        if (2 == variableId) {
            setAdapter((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) variable);
        }
        else if (12 == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage) variable);
        }
        else if (17 == variableId) {
            // Unboxes an Integer: a null throws NullPointerException and a non-Integer throws
            // ClassCastException.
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
     * Marks bit 0x2, notifies property 12 and requests a rebind; the views are only touched later,
     * in executeBindings.
     */
    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage Message) {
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
     * Bit 0x8 is in none of executeBindings' masks, so a new position updates no view. It matters
     * only when a callback reads mPosition.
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
     * Bit 0x10 falls under mask 0x30, so a new view model only reloads ivUserhead.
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
        // Local field 0 is the included common binding, the only field this row observes.
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common, int fieldId) {
        // Field id 0 marks bit 0x1 and reports a change; other field ids are ignored and return
        // false.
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
        // Reads and clears the bits under one lock, so a setter that runs mid-pass leaves its bit
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageReadState = 0;
        boolean messageSendStateEquals2 = false;
        boolean messageSendStateEquals1 = false;
        boolean messageSendStateEquals3 = false;
        int messageReadStateEquals1ViewVISIBLEViewGONE = 0;
        boolean messageReadStateEquals1 = false;
        java.lang.String messageGiftname = null;
        int messageSendStateEquals2ViewVISIBLEViewGONE = 0;
        java.lang.String messageGiftface = null;
        java.lang.String viewModelMineFace = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
        int position = mPosition;
        int messageSendState = 0;
        int messageSendStateEquals3ViewVISIBLEViewGONE = 0;
        int messageSendStateEquals1ViewVISIBLEViewGONE = 0;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // 0x22 matches a new message or a full invalidate. A null message leaves readState and
        // sendState at 0 and the gift name and image null, which hides all four state views.
        if ((dirtyFlags & 0x22L) != 0) {

                if (message != null) {
                    // read message.readState
                    messageReadState = message.readState;
                    // read message.sendState
                    messageSendState = message.sendState;
                    // read message.giftname
                    messageGiftname = message.giftname;
                    // read message.giftface
                    messageGiftface = message.giftface;
                }


                // read message.readState == 1
                messageReadStateEquals1 = (messageReadState) == (1);
            if((dirtyFlags & 0x22L) != 0) {
                if(messageReadStateEquals1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read message.sendState == 2
            messageSendStateEquals2 = (messageSendState) == (2);
            // read message.sendState == 1
            messageSendStateEquals1 = (messageSendState) == (1);
            // read message.sendState == 3
            messageSendStateEquals3 = (messageSendState) == (3);
            if((dirtyFlags & 0x22L) != 0) {
                if(messageSendStateEquals2) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(messageSendStateEquals1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(messageSendStateEquals3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read message.readState == 1 ? View.VISIBLE : View.GONE
            messageReadStateEquals1ViewVISIBLEViewGONE = ((messageReadStateEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read message.sendState == 2 ? View.VISIBLE : View.GONE
            messageSendStateEquals2ViewVISIBLEViewGONE = ((messageSendStateEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read message.sendState == 1 ? View.VISIBLE : View.GONE
            messageSendStateEquals1ViewVISIBLEViewGONE = ((messageSendStateEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read message.sendState == 3 ? View.VISIBLE : View.GONE
            messageSendStateEquals3ViewVISIBLEViewGONE = ((messageSendStateEquals3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x30 matches a new view model or a full invalidate; a null view model passes a null face
        // to loadImage.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel::MineFace
                    viewModelMineFace = viewModel.MineFace();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Listener objects are final, so they are attached only on a full invalidate (bit
            // 0x20).
            this.chatGiftMessage.setOnClickListener(mCallback36);
            this.chatGiftMessage.setOnLongClickListener(mCallback37);
            this.ivResendIcon.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The included common binding receives the same gift message.
            this.common.setMessage(message);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.giftFaceIcon, messageGiftface);
            // The three sendState checks are equalities on one value, so at most one of
            // ivResendIcon, mboundView2 and mboundView3 is visible. For example, sendState 1 shows
            // only the resend icon, 3 shows only mboundView3, and 0 or 4 hides all three.
            // mboundView4 depends on readState alone: it is VISIBLE when readState is 1 and GONE
            // otherwise.
            ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateEquals1ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView2, messageSendStateEquals2ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView3, messageSendStateEquals3ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView4, messageReadStateEquals1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendName, messageGiftname);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Flushes the included binding's pending work after this row's own views are written.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClickMessagePosition = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A missing view model makes the long press return false, leaving the event unconsumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {












            viewModelOnLongClickMessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickMessagePosition;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 (resend icon) and source 2 (container) make the same onItemClick call and
        // differ only in the view passed as callbackArg_0. Each case reads the fields into locals
        // at click time, and does nothing when the view model is null. Any other sourceId falls
        // through the switch with no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }
    /**
     * Checks that the root's tag is this layout's tag string and throws RuntimeException
     * otherwise, so a root from a different layout is never mapped.
     */
    public static ItemSinglechatMessageGiftFromBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_gift_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageGiftFromBinding(bindingComponent, view);
    }

}
