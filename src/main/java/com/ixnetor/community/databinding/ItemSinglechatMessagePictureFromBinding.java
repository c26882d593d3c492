/*
 * Binds a picture chat-message row: the message fills the common sub-layout and the picture view,
 * and its sendState and readState decide which of five indicator views are visible. The view model
 * supplies the avatar string through MineFace(). Each setter stores its variable, ORs a bit into
 * mDirtyFlags under the object lock and requests a rebind. executeBindings takes and clears the
 * bits, works out visibilities only when the message bit or a full refresh is pending, and touches
 * just the matching views. Clicks on the picture, on its failed state and on the resend icon all
 * go to the view model's onItemClick, and a long click on the picture goes to onLongClick, each
 * with the current message and position.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

public class ItemSinglechatMessagePictureFromBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots. The root in slot 0 includes layout_singlechat_message_common, whose
        // binding sits in slot 8 and becomes common.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {8},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    // views
    public final com.ixnetor.community.ui.widget.ChatPictureImageView picImageView;
    // variables
    private SingleChatMessageAdapter mAdapter;
    private SinglePictureMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final android.widget.ImageView ivResendIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final com.ixnetor.common.ui.widget.YzImageView progressBar;
    /**
     * Starts fully set until the constructor's invalidateAll. Bits used: 0x1 common changed, 0x2
     * message, 0x8 position, 0x10 viewModel, 0x20 full refresh. The higher bits are only set in
     * executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessagePictureFromBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, common, known as field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.common = ((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[8]);
        setContainedBinding(this.common);
        this.ivResendIcon = ((android.widget.ImageView) bindings[6]);
        this.ivResendIcon.setTag(null);
        this.ivUserhead = ((com.ixnetor.common.ui.widget.YzImageView) bindings[1]);
        this.ivUserhead.setTag(null);
        this.mboundView0 = ((android.widget.RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView3 = ((android.widget.TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.widget.TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.picImageView = ((com.ixnetor.community.ui.widget.ChatPictureImageView) bindings[2]);
        this.picImageView.setTag(null);
        this.progressBar = ((com.ixnetor.common.ui.widget.YzImageView) bindings[7]);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback123 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback120 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback121 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        // Leaves 0x20 pending, so the first pass sets visibilities, listeners and the avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits instead of ORing, since 0x20 falls inside every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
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
        // Same id table as the other message rows: 2 adapter, 12 message, 17 position, 23
        // viewModel. Any other id returns false, and a null for 17 fails on unboxing.
        if (2 == variableId) {
            setAdapter((SingleChatMessageAdapter) variable);
        }
        else if (12 == variableId) {
            setMessage((SinglePictureMessage) variable);
        }
        else if (17 == variableId) {
            setPosition((int) variable);
        }
        else if (23 == variableId) {
            setViewModel((SingleChatMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(SinglePictureMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Example: from 0, this leaves 0x2. That matches mask 0x22, so visibilities, the
            // picture and common refresh, but it misses 0x30 and 0x20, so the avatar and listeners
            // are untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setAdapter(SingleChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No refresh mask contains 0x8. The new position matters only when a callback later
            // reads mPosition.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        switch (fieldId) {
            // fieldId 0 from the child marks 0x1 and returns true; other field ids return false.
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
        synchronized(this) {
            // Read and zeroed under the setters' lock, so changes made during this pass set new
            // bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // message != null
        boolean messageJavaLangObjectNull = false;
        // message.readState
        int messageReadState = 0;
        // message.sendState == 2
        boolean messageSendStateInt2 = false;
        // messageSendStateInt2 ? View.VISIBLE : View.GONE
        int messageSendStateInt2ViewVISIBLEViewGONE = 0;
        // message.sendState == 1
        boolean messageSendStateInt1 = false;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        // message.readState == 1
        boolean messageReadStateInt1 = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // messageSendStateInt1 ? View.VISIBLE : View.GONE
        int messageSendStateInt1ViewVISIBLEViewGONE = 0;
        // message.sendState == 3
        boolean messageSendStateInt3 = false;
        // message.sendState
        int messageSendState = 0;
        // viewModel.MineFace()
        java.lang.String viewModelMineFace = null;
        // position
        int position = mPosition;
        // messageSendStateInt3 ? View.VISIBLE : View.GONE
        int messageSendStateInt3ViewVISIBLEViewGONE = 0;
        // messageSendStateInt4 ? View.VISIBLE : View.GONE
        int messageSendStateInt4ViewVISIBLEViewGONE = 0;
        // messageReadStateInt1 ? View.VISIBLE : View.GONE
        int messageReadStateInt1ViewVISIBLEViewGONE = 0;
        // message.sendState == 4
        boolean messageSendStateInt4 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // All visibility locals are computed and used only under this mask. When it misses, they
        // keep their default 0 but are never applied.
        if ((dirtyFlags & 0x22L) != 0) {

            messageJavaLangObjectNull = (message) != (null);
            // A null message leaves readState and sendState at 0, so every comparison below is
            // false and all five indicator views end up GONE.
            if (messageJavaLangObjectNull) {


                messageReadState = message.readState;

                messageSendState = message.sendState;
            }


            messageReadStateInt1 = (messageReadState) == (1);

            messageSendStateInt2 = (messageSendState) == (2);

            messageSendStateInt1 = (messageSendState) == (1);

            messageSendStateInt3 = (messageSendState) == (3);

            messageSendStateInt4 = (messageSendState) == (4);
            // Each comparison adds one of a pair of bits to the local dirtyFlags: 0x80 or 0x40 for
            // readState 1, 0x8000 or 0x4000 for sendState 2, 0x800 or 0x400 for sendState 1, 0x200
            // or 0x100 for sendState 3, and 0x2000 or 0x1000 for sendState 4. mDirtyFlags itself
            // is not changed.
            if((dirtyFlags & 0x22L) != 0) {
                if(messageReadStateInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(messageSendStateInt2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(messageSendStateInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(messageSendStateInt3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(messageSendStateInt4) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read message.readState == 1 ? View.VISIBLE : View.GONE
            messageReadStateInt1ViewVISIBLEViewGONE = (messageReadStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read message.sendState == 2 ? View.VISIBLE : View.GONE
            messageSendStateInt2ViewVISIBLEViewGONE = (messageSendStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read message.sendState == 1 ? View.VISIBLE : View.GONE
            messageSendStateInt1ViewVISIBLEViewGONE = (messageSendStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read message.sendState == 3 ? View.VISIBLE : View.GONE
            messageSendStateInt3ViewVISIBLEViewGONE = (messageSendStateInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read message.sendState == 4 ? View.VISIBLE : View.GONE
            messageSendStateInt4ViewVISIBLEViewGONE = (messageSendStateInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null viewModel, viewModelMineFace stays null and the avatar is loaded with
            // null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.MineFace()
                viewModelMineFace = viewModel.MineFace();
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The common layout is given the message first; its own views update later in
            // executeBindingsOn(common).
            this.common.setMessage(message);
            // Indicator mapping: ivResendIcon for sendState 1, mboundView3 for 2, mboundView4 for
            // 3, mboundView5 for readState 1, progressBar for sendState 4. Because the states are
            // exact matches, one message shows at most one send indicator.
            ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateInt1ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView3, messageSendStateInt2ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView4, messageSendStateInt3ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView5, messageReadStateInt1ViewVISIBLEViewGONE);
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.update(this.picImageView, message, (SingleChatMessageAdapter) null);
            // The progressBar's animation is set from the message before its visibility, and both
            // happen on every message change.
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setAnimation(this.progressBar, message);
            ViewBindingAdapter.setVisibility(this.progressBar, messageSendStateInt4ViewVISIBLEViewGONE);
        }
        // Listeners are attached once, on a full refresh. The failed-state click is attached
        // through the picture binding adapter rather than a plain setter.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivResendIcon.setOnClickListener(mCallback123);
            this.picImageView.setOnClickListener(mCallback120);
            this.picImageView.setOnLongClickListener(mCallback121);
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mCallback122);
        }
        // Avatar refresh runs for a viewModel change (0x10) or a full refresh (0x20), never for a
        // message change alone.
        if ((dirtyFlags & 0x30L) != 0) {

            // This row's avatar comes from MineFace, as in the location row.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Flushes the child's pending bindings after common.setMessage above.
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only ids 1, 3 and 4 arrive here; id 2 belongs to the long-click object. Any other id
        // falls through and does nothing.
        switch(sourceId) {
            // Failed-state click on the picture; it is ignored when no viewModel is set.
            case 3: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            // Plain click on the picture, with the same arguments and null rule as the other click
            // cases.
            case 1: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            // Click on the resend icon, which only shows when sendState is 1.
            case 4: {
                // localize variables for thread safety
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;



        boolean viewModelOnLongClickInt0ViewModelJavaLangObjectNull = false;

        // Returns the view model's result, or false when no viewModel is set, so the long click
        // then stays unconsumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnLongClickInt0ViewModelJavaLangObjectNull = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickInt0ViewModelJavaLangObjectNull;
    }
    public static ItemSinglechatMessagePictureFromBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A root whose tag does not match this layout's tag throws RuntimeException.
        if (!"layout/item_singlechat_message_picture_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessagePictureFromBinding(component, view);
    }

    /**
     * Set once in the constructor and attached to views only during a full refresh.
     */
    private final View.OnClickListener mCallback122;
    private final View.OnClickListener mCallback123;
    private final View.OnClickListener mCallback120;
    private final View.OnLongClickListener mCallback121;

}
