/*
 * Binds one text chat message item that has the message text with clickable links and an avatar,
 * but no send or read indicators, and routes clicks on the text to the adapter view model. It uses
 * the same dirty-bit scheme: setters mark bits in mDirtyFlags under synchronized(this) and request
 * a rebind, and executeBindings clears the bits and updates only the affected views. The avatar is
 * written twice: once from the message through setCustomerFace, then from the view model's
 * FriendFace. The included common layout binding receives the message and binds last.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLinkClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.view.View;

import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

public class ItemSinglechatMessageTextToBinding extends ViewDataBinding implements
        OnClickListener.Listener,  OnLinkClickListener.Listener,  OnLongClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the common include is at slot 3 and tv_text_bg, which has no bound
        // expressions, is at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_singlechat_message_common"},
            new int[] {3},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_text_bg, 4);
    }
    // views
    public final LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.LinkTextView tvMessageContent;
    public final android.widget.RelativeLayout tvTextBg;
    // variables
    private SingleTextMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    private final View.OnLongClickListener mCallback71;
    private final View.OnClickListener mCallback70;
    private final com.ixnetor.community.ui.widget.LinkTextView.OnLinkClickListener mCallback72;

    /**
     * The views are placed from the five mapped slots and their lookup tags cleared; the listeners
     * are then created before invalidateAll, whose first pass attaches them.
     */
    public ItemSinglechatMessageTextToBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageContent = (com.ixnetor.community.ui.widget.LinkTextView) bindings[2];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        mCallback71 = new OnLongClickListener(this, 2);
        mCallback72 = new OnLinkClickListener(this, 3);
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

    public void setMessage(SingleTextMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x4 triggers no view update; the position is used only inside the callbacks.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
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
     * Only field id 0 from the common binding sets bit 0x1 and asks for a rebind.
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
        java.lang.String viewModelFriendFace = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        java.lang.String messageContent = null;
        int Position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x12L) != 0) {



                if (message != null) {
                    // read message.content
                    messageContent = message.content;
                }
        }

        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel.FriendFace()
                    viewModelFriendFace = viewModel.FriendFace();
                }
        }
        // On a pass where both masks match, such as the first full pass, setCustomerFace runs
        // before loadImage on the same ivUserhead. If only the message changed, loadImage does not
        // run.
        if ((dirtyFlags & 0x12L) != 0) {

            this.common.setMessage(message);
            com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // The listeners are final, so they are attached only when everything is invalidated.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvMessageContent.setOnClickListener(mCallback70);
            this.tvMessageContent.setOnLongClickListener(mCallback71);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mCallback72);
        }
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int Position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click is dropped while no view model is set; otherwise the message and position
        // current at click time are passed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClick(callbackArg_0, message, Position);
        }
    }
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


        // It returns the view model's result; without a view model it returns false, so the long
        // click is not consumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, Position);
        }
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }
    /**
     * A link click passes the link string and the position, not the message.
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
     * Throws RuntimeException unless the root view carries this layout's exact tag, so a view from
     * another layout cannot be bound here.
     */
    public static ItemSinglechatMessageTextToBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_text_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageTextToBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): message
        flag 2 (0x4L): position
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
