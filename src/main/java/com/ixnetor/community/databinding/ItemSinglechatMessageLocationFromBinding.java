/*
 * Binds one chat location-message row: the message's address and detail text, a map icon, the user
 * avatar, and four indicators whose visibility follows the message's send and read states. A
 * message also goes to an included common-layout binding. Setters for message, position and view
 * model set dirty bits and schedule a rebind, and executeBindings updates only the views tied to
 * the bits it takes. Adapter and base view are only stored. A tap on the message body or on the
 * resend icon, and a long press on the body, are passed to the view model with the current message
 * and position.
 */
package com.ixnetor.community.databinding;

import android.view.View;

public class ItemSinglechatMessageLocationFromBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Eleven bound slots; the root (slot 0) includes layout_singlechat_message_common, which
        // mapBindings puts in slot 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {10},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    // views
    public final android.widget.RelativeLayout chatLocationMessage;
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView iconMap;
    public final com.ixnetor.common.ui.widget.YzImageView ivResendIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final com.ixnetor.community.ui.widget.YzTextView locationAddress;
    public final com.ixnetor.community.ui.widget.YzTextView locationDetail;
    private final android.widget.RelativeLayout mboundView0;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView6;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView7;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView8;
    // variables
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mBaseView;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage mMessage;
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    /**
     * Dirty bits set by the code shown: 0x1 included binding, 0x4 message, 0x10 position, 0x20
     * view model, 0x40 full invalidation. Inside executeBindings, bits 0x80 to 0x4000 are set only
     * in the local copy.
     */
    private long mDirtyFlags = -1;
    // listener callbacks
    private final android.view.View.OnLongClickListener itemLongClickCallback;
    private final android.view.View.OnClickListener resendClickCallback;
    private final android.view.View.OnClickListener itemClickCallback;

    public ItemSinglechatMessageLocationFromBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field, the included binding, known to onFieldChange as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.chatLocationMessage = (android.widget.RelativeLayout) bindings[2];
        this.chatLocationMessage.setTag(null);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[10];
        // Registers the child binding so its field changes route here and executeBindingsOn can
        // run it.
        setContainedBinding(this.common);
        this.iconMap = (com.ixnetor.common.ui.widget.YzImageView) bindings[5];
        this.iconMap.setTag(null);
        this.ivResendIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[9];
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.locationAddress = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.locationAddress.setTag(null);
        this.locationDetail = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.locationDetail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        itemLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        resendClickCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        itemClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must come after the callbacks exist, since the first binding pass attaches them under
        // bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 passes every mask checked in executeBindings (0x44, 0x60, 0x40),
                // so one pass refreshes every bound view.
                mDirtyFlags = 0x40L;
        }
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        switch(variableId) {
            // Any unlisted id returns false so the caller knows this binding does not hold that
            // variable.
            case 2 :
                setAdapter((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) variable);
                break;
            case 4 :
                setBaseView((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            case 12 :
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage) variable);
                break;
            case 17 :
                // Unboxing a null Integer here throws NullPointerException.
                setPosition((java.lang.Integer) variable);
                break;
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit and no rebind, and executeBindings never reads
     * mBaseView.
     */
    public void setBaseView(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment BaseView) {
        this.mBaseView = BaseView;
    }
    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x4 drives all the message-dependent views and the common binding on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Like setBaseView, this only stores the reference and does not request a rebind.
     */
    public void setAdapter(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No bound view reads position; the bit only schedules a rebind, and the callbacks
            // read mPosition when a click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 refreshes the avatar through the 0x60 mask.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 of the included binding marks this binding dirty; other
                        // ids return false and cause no rebind.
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
        // The flags are taken and cleared atomically, so setters that run during this pass queue
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageReadStateViewVISIBLEViewGONE = 0;
        int messageReadState = 0;
        int messageSendStateViewVISIBLEViewGONE2 = 0;
        int messageSendStateViewVISIBLEViewGONE = 0;
        java.lang.String messageAddress = null;
        java.lang.String messageLocation_detail = null;
        int messageSendStateViewVISIBLEViewGONE1 = 0;
        boolean messageSendStateEquals1 = false;
        boolean messageSendStateEquals2 = false;
        boolean messageReadStateEquals1 = false;
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
        int messageSendState = 0;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        boolean messageSendStateEquals3 = false;
        java.lang.String userFigure = null;

        // 0x44 is message (0x4) or full invalidation (0x40).
        if ((dirtyFlags & 0x44L) != 0) {

                // With a null message, readState and sendState stay 0, so all four comparisons are
                // false and every indicator becomes GONE, and both text views get null.
                if (message != null) {
                    // read message.readState
                    messageReadState = message.readState;
                    // read message.address
                    messageAddress = message.address;
                    // read message.location_detail
                    messageLocation_detail = message.location_detail;
                    // read message.sendState
                    messageSendState = message.sendState;
                }
                // read (message.readState) == (1)
                messageReadStateEquals1 = (messageReadState) == (1);
                // read (message.sendState) == (2)
                messageSendStateEquals2 = (messageSendState) == (2);
                // read (message.sendState) == (1)
                messageSendStateEquals1 = (messageSendState) == (1);
                // read (message.sendState) == (3)
                messageSendStateEquals3 = (messageSendState) == (3);
            // Each comparison sets one bit of a pair in the local flags: 0x100 or 0x80 for
            // readState, 0x4000 or 0x2000 for sendState 2, 0x1000 or 0x800 for sendState 1, 0x400
            // or 0x200 for sendState 3.
            if((dirtyFlags & 0x44L) != 0) {
                if(messageReadStateEquals1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateEquals2) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateEquals1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateEquals3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read (message.readState) == (1) ? View.VISIBLE : View.GONE
                messageReadStateViewVISIBLEViewGONE = ((messageReadStateEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (message.sendState) == (2) ? View.VISIBLE : View.GONE
                messageSendStateViewVISIBLEViewGONE = ((messageSendStateEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (message.sendState) == (1) ? View.VISIBLE : View.GONE
                messageSendStateViewVISIBLEViewGONE1 = ((messageSendStateEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (message.sendState) == (3) ? View.VISIBLE : View.GONE
                messageSendStateViewVISIBLEViewGONE2 = ((messageSendStateEquals3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x60 is view model (0x20) or full invalidation (0x40). With no view model, userFigure
        // stays null and null is passed to loadImage.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.MineFace()
                    userFigure = viewModel.MineFace();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners go on only during full invalidation; the resend icon receives a plain
            // click listener.
            this.chatLocationMessage.setOnClickListener(itemClickCallback);
            this.chatLocationMessage.setOnLongClickListener(itemLongClickCallback);
            this.ivResendIcon.setOnClickListener(resendClickCallback);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Applies every message-derived value in one block, so text, icon and indicators
            // always come from the same message snapshot.
            this.common.setMessage(message);
            com.ixnetor.community.ui.bindingadapter.ChatLocationMessageBindingAdapter.locationMessage(this.iconMap, message);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateViewVISIBLEViewGONE1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationAddress, messageAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationDetail, messageLocation_detail);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView6, messageSendStateViewVISIBLEViewGONE);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView7, messageSendStateViewVISIBLEViewGONE2);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView8, messageReadStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, userFigure);
        }
        // The included binding executes last, after setMessage has given it the current message.
        executeBindingsOn(common);
    }
    // callback impls
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
        // viewModel.onLongClick(v, message, position)
        boolean viewModelInJavaLangObjectNull = false;
        boolean viewModelOnLongClickJavaLangObjectMessagePosition = false;

        // With no view model set, the long press is not forwarded and false is returned.
        viewModelInJavaLangObjectNull = (viewModel) != (null);
        if (viewModelInJavaLangObjectNull) {



            viewModelOnLongClickJavaLangObjectMessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickJavaLangObjectMessagePosition;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The shared click entry point tells the body tap (1) from the resend tap (3) by source
        // id.
        switch(sourceId) {
            case 1: {
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
                // viewModel.onItemClick(v, message, position)
                boolean viewModelInJavaLangObjectNull = false;

                viewModelInJavaLangObjectNull = (viewModel) != (null);
                if (viewModelInJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            // The resend tap makes the same onItemClick call as a body tap; the view model can
            // tell them apart only by the view argument.
            case 3: {
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
                // viewModel.onItemClick(v, message, position)
                boolean viewModelInJavaLangObjectNull = false;

                viewModelInJavaLangObjectNull = (viewModel) != (null);
                if (viewModelInJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }
    public static ItemSinglechatMessageLocationFromBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws before
        // binding.
        if (!"layout/item_singlechat_message_location_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageLocationFromBinding(bindingComponent, view);
    }
}
