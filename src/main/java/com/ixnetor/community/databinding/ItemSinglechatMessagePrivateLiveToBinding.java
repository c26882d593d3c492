/*
 * Binds a message with title and content fields into a list item whose RelativeLayout root holds
 * title and content text views, a user-head image and an included common message layout. Setting
 * the message, position or view model stores the value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings applies only the bound views whose bits are set. One click listener on
 * the root forwards to the view model's onItemClick with the current message and position.
 */
package com.ixnetor.community.databinding;

public class ItemSinglechatMessagePrivateLiveToBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots, with slot 4 declared as the included common layout under the root, so
        // mapBindings stores its binding object there.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {4},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    private final com.ixnetor.community.ui.widget.YzTextView tvContent;
    private final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final android.widget.RelativeLayout rlPrivate;
    public final com.ixnetor.community.ui.widget.YzTextView yztvTitle;
    // variables
    private com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage mMessage;
    private int mPosition;
    // bit mask of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public ItemSinglechatMessagePrivateLiveToBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Slot order here: 0 is rlPrivate (the root), 1 the title, 2 the content, 3 the user head
        // and 4 the included common binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[4];
        setContainedBinding(this.common);
        this.tvContent = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.tvContent.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.ivUserhead.setTag(null);
        this.rlPrivate = (android.widget.RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.yztvTitle = (com.ixnetor.community.ui.widget.YzTextView) bindings[1];
        this.yztvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit. Both tested masks, 0x12 and 0x10, include it,
                // so every view and the listener are bound on the next pass.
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
        // Returns false when the id is not one of 12, 17 or 23. A null value for id 17 fails when
        // unboxed to int.
        if (12 == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage) variable);
        }
        else if (17 == variableId) {
            setPosition((Integer) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage message) {
        this.mMessage = message;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x12, so the title, content, user head and common layout are
            // all refreshed for a new message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            // Bit 0x4 matches no tested mask. A position change updates no view and is seen only
            // by the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 matches no tested mask either, because the view model is consulted only
            // inside the click callback.
            mDirtyFlags |= 0x8L;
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
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding commonBinding, int fieldId) {
        // field id 0: the included layout changed as a whole
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the included layout as changed. The work itself is done by
                    // executeBindingsOn(common) at the end of executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy-then-clear under the lock keeps bits set by a concurrent setter for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageTitle = null;
        com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage message = mMessage;
        java.lang.String messageContent = null;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // Fields are read only when the message bit or the full-invalidation bit is set. A null
        // message leaves the title and content null when they are passed to setText.
        if ((dirtyFlags & 0x12L) != 0) {
            if (message != null) {
                // read message.title
                messageTitle = message.title;
                // read message.content
                messageContent = message.content;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // Giving the common layout the message first means executeBindingsOn(common) below
            // binds that same message in this pass.
            this.common.setMessage(message);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, messageContent);
            com.ixnetor.community.ui.bindingadapter.PrivateLiveNoticeBindingAdapter.loadPrivateMessage(this.ivUserhead, message);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yztvTitle, messageTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only in the full-invalidation pass, since the listener object never
            // changes.
            this.rlPrivate.setOnClickListener(mCallback6);
        }
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The locals give one consistent read. If no view model is set, the click has no effect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    public static ItemSinglechatMessagePrivateLiveToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag string cannot be bound here; the exception
        // message includes the tag that was found.
        if (!"layout/item_singlechat_message_private_live_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessagePrivateLiveToBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): message
        flag 2 (0x4L): position
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
