/*
 * Binds one text chat message item in which the sender's own avatar, the message text with
 * clickable links, a resend icon and three status labels are shown, and routes its touch events to
 * the adapter view model. Setters store the message, position and view model and set bits in
 * mDirtyFlags, which is guarded by synchronized(this), then request a rebind. executeBindings
 * takes and clears those bits and updates only the views whose inputs changed. The included common
 * layout binding receives the same message and runs its own bindings at the end of each pass.
 * Clicks, long clicks and link clicks read the current fields when the event fires.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLinkClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

public class ItemSinglechatMessageTextFromBinding extends ViewDataBinding implements
        OnClickListener.Listener,  OnLinkClickListener.Listener,  OnLongClickListener.Listener {
    /**
     * The root (index 0) includes the common layout, whose binding is placed at slot 7 of the 10
     * slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_singlechat_message_common"},
            new int[] {7},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        // Views with ids but no bound expressions get fixed slots 8 and 9, so mapBindings can
        // place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_text_bg, 8);
        sViewsWithIds.put(com.ixnetor.community.R.id.message_state, 9);
    }
    // views
    public final LayoutSinglechatMessageCommonBinding common;
    public final android.widget.ImageView ivResendIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final android.widget.RelativeLayout messageState;
    /**
     * These four views have no id and are reached only through their slot index; mboundView2 to
     * mboundView4 are the three status labels.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final com.ixnetor.community.ui.widget.LinkTextView tvMessageContent;
    public final android.widget.LinearLayout tvTextBg;
    // variables
    private SingleTextMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    private final com.ixnetor.community.ui.widget.LinkTextView.OnLinkClickListener mCallback93;
    private final View.OnClickListener mCallback91;
    private final View.OnLongClickListener mCallback92;
    private final View.OnClickListener mCallback90;

    public ItemSinglechatMessageTextFromBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; only local field 0, the common binding, is
        // observed (see onFieldChange).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[7];
        // Attaches the included binding so that it is rebound together with this one.
        setContainedBinding(this.common);
        this.ivResendIcon = (android.widget.ImageView) bindings[5];
        // Clears the layout tag that was used to find this view during mapBindings.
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
        this.messageState = (android.widget.RelativeLayout) bindings[9];
        this.tvMessageContent = (com.ixnetor.community.ui.widget.LinkTextView) bindings[6];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (android.widget.LinearLayout) bindings[8];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback92 = new OnLongClickListener(this, 3);
        mCallback93 = new OnLinkClickListener(this, 4);
        mCallback90 = new OnClickListener(this, 1);
        mCallback91 = new OnClickListener(this, 2);
        // Runs after the listener fields are set, because the first full pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
        if (12 == variableId) {
            setMessage((SingleTextMessage) variable);
        } else if (17 == variableId) {
            setPosition((Integer) variable);
        } else if (23 == variableId) {
            setViewModel((SingleChatMessageAdapterViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only marks bit 0x2 and schedules a rebind; the views change later in executeBindings, not in
     * this call.
     */
    public void setMessage(SingleTextMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is not tested by any view update in executeBindings; the position is read only by
     * the callbacks, when an event fires.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls under the 0x18 mask, so a new view model reloads the avatar.
     */
    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the common binding marks bit 0x1 and returns true, which asks for a
     * rebind; other field ids return false.
     */
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMineFace = null;
        int messageReadState = 0;
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        int messageSendStateInt2ViewVISIBLEViewGONE = 0;
        int messageReadStateInt1ViewVISIBLEViewGONE = 0;
        int messageSendState = 0;
        java.lang.String messageContent = null;
        int Position = mPosition;
        int messageSendStateInt1ViewVISIBLEViewGONE = 0;
        int messageSendStateInt3ViewVISIBLEViewGONE = 0;
        boolean messageReadStateInt1 = false;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        boolean messageSendStateInt2 = false;
        boolean messageSendStateInt1 = false;
        boolean messageSendStateInt3 = false;

        // 0x12 means the message changed (0x2) or everything was invalidated (0x10).
        if ((dirtyFlags & 0x12L) != 0) {



                // With a null message, readState and sendState stay 0 and the content stays null,
                // so all four indicators become GONE and the text view gets null.
                if (message != null) {
                    // read message.readState
                    messageReadState = message.readState;
                    // read message.sendState
                    messageSendState = message.sendState;
                    // read message.content
                    messageContent = message.content;
                }


                // read message.readState == 1
                messageReadStateInt1 = (messageReadState) == (1);
                // read message.sendState == 2
                messageSendStateInt2 = (messageSendState) == (2);
                // read message.sendState == 1
                messageSendStateInt1 = (messageSendState) == (1);
                // read message.sendState == 3
                messageSendStateInt3 = (messageSendState) == (3);
            if((dirtyFlags & 0x12L) != 0) {
                if(messageReadStateInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(messageSendStateInt2) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(messageSendStateInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(messageSendStateInt3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read message.readState == 1 ? View.VISIBLE : View.GONE
                messageReadStateInt1ViewVISIBLEViewGONE = ((messageReadStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 2 ? View.VISIBLE : View.GONE
                messageSendStateInt2ViewVISIBLEViewGONE = ((messageSendStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 1 ? View.VISIBLE : View.GONE
                messageSendStateInt1ViewVISIBLEViewGONE = ((messageSendStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 3 ? View.VISIBLE : View.GONE
                messageSendStateInt3ViewVISIBLEViewGONE = ((messageSendStateInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x18 means the view model changed (0x8) or everything was invalidated (0x10); a null
        // view model leaves the face URL null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel.MineFace()
                    viewModelMineFace = viewModel.MineFace();
                }
        }
        // Example: sendState 1 and readState 1 make ivResendIcon and mboundView4 VISIBLE and leave
        // mboundView2 and mboundView3 GONE. sendState 3 shows only mboundView3 among the send
        // indicators.
        if ((dirtyFlags & 0x12L) != 0) {

            // The message only reaches the included layout's views when executeBindingsOn(common)
            // runs at the end of this pass.
            this.common.setMessage(message);
            ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateInt1ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView2, messageSendStateInt2ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView3, messageSendStateInt3ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView4, messageReadStateInt1ViewVISIBLEViewGONE);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        // The listener objects are final and never replaced, so they are attached only on a full
        // invalidation pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivResendIcon.setOnClickListener(mCallback90);
            this.tvMessageContent.setOnClickListener(mCallback91);
            this.tvMessageContent.setOnLongClickListener(mCallback92);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mCallback93);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The avatar comes from the view model's MineFace, not from the message, so a change
            // to the message alone does not reload it.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs last, after common.setMessage, so the included layout binds the message set in this
        // same pass.
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        // position
        int Position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(view,message,position)
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;


        // Without a view model this returns false, so the long click is not consumed and the view
        // handles it as usual.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, Position);
        }
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }
    /**
     * Link click, source 4: it passes the clicked link string and the position to the view model,
     * but not the message.
     */
    @Override
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0, java.lang.String callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        int Position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onLinkClick(callbackArg_0, callbackArg_1, Position);
        }
    }
    /**
     * Sources 1 (resend icon) and 2 (message text) both call onItemClick with the same message and
     * position; only the view argument tells them apart. Nothing is called while the view model is
     * null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // position
                int Position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, Position);
                }
                break;
            }
            case 2: {
                // position
                int Position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, Position);
                }
                break;
            }
        }
    }

    /**
     * Accepts only a view whose tag matches this layout's tag and throws RuntimeException for any
     * other view, including one with a null tag.
     */
    public static ItemSinglechatMessageTextFromBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_text_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageTextFromBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): message
        flag 2 (0x4L): position
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): message.readState == 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): message.readState == 1 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): message.sendState == 3 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): message.sendState == 3 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): message.sendState == 1 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): message.sendState == 1 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): message.sendState == 2 ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): message.sendState == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
