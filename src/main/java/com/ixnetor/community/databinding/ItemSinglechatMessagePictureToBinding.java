/*
 * Binds a picture chat message into a list item made of a RelativeLayout root, a user-head image,
 * a picture view and an included common message layout. Four variables (view model, message,
 * position and adapter) are stored by setters. Each setter ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views whose inputs changed. Click, failed-click and long-click events on the picture come back
 * through listener objects tagged with source ids 1, 2 and 3, and are forwarded to the view model
 * with the current message and position.
 */
package com.ixnetor.community.databinding;

public class ItemSinglechatMessagePictureToBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four slots match the bound views. setIncludes on slot 0, the root, declares that
        // slot 3 holds the included common layout, so mapBindings puts that layout's binding
        // object at bindings[3].
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {3},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        // With no id-only views, every bound view is reached by its slot index in the bindings
        // array.
        sViewsWithIds = null;
    }
    /**
     * The included layout's binding is watched as local field 0, which is why onFieldChange
     * handles case 0.
     */
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    private com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage mMessage;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout rootLayout;
    public final com.ixnetor.community.ui.widget.ChatPictureImageView picImageView;
    // variables
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    // bit mask of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnLongClickListener mCallback4;
    /**
     * The three listener fields are created once in the constructor. They are attached only when
     * bit 0x20 is set, which happens through invalidateAll.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ItemSinglechatMessagePictureToBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument is the number of watched local fields; here the only one is the
        // included common binding.
        super(bindingComponent, root, 1);
        // Resulting slots: 0 is the root layout, 1 the user head, 2 the picture and 3 the included
        // common binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.picImageView = (com.ixnetor.community.ui.widget.ChatPictureImageView) bindings[2];
        this.picImageView.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnLongClickListener(this, 3);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the initial all-ones mask with 0x20 and schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask that executeBindings tests (0x30, 0x22, 0x20 and
                // 0x26), so a full invalidation rebinds every view. Assigning instead of OR-ing
                // drops other pending bits, which 0x20 covers anyway.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, so its own bindings rerun when
        // executeBindingsOn(common) is reached.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has dirty bits or the included common binding
            // has pending bindings of its own.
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
        // Returns false for any id not handled below, so a caller can tell the variable does not
        // belong to this layout. For example, id 17 with Integer 5 calls setPosition(5) and sets
        // bit 0x8. A null Integer would throw on unboxing.
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else if (12 == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage) variable);
        }
        else if (17 == variableId) {
            setPosition((Integer) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 falls in mask 0x30, so a new view model re-reads FriendFace and reloads the
            // user-head image.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told that property 23 changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message) {
        this.mMessage = message;
        synchronized(this) {
            // Bit 0x2 falls in masks 0x22 and 0x26. A new message therefore reruns the common
            // layout's message, the customer face and the picture update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            // Bit 0x8 is in none of the masks executeBindings tests, so a position change alone
            // refreshes no view. The position is read only when a click is handled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setAdapter(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x26, so a new adapter reruns only the picture update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included common binding. A true result tells the base class that
        // the change needs a rebind, and any other id returns false.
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
                    // Bit 0x1 is in no mask tested by executeBindings. It only makes
                    // hasPendingBindings true, and the rebind reaches the included layout through
                    // executeBindingsOn(common).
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
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter adapter = mAdapter;
        int position = mPosition;
        java.lang.String viewModelFriendFace = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // FriendFace is read only for a new view model or a full invalidation. With a null view
        // model it stays null, and loadImage receives null.
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewModel != null) {
                // read viewModel.FriendFace()
                viewModelFriendFace = viewModel.FriendFace();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {
            // When both masks match, for example the first pass with flags 0x20, setCustomerFace
            // runs first and the FriendFace loadImage runs after it on the same ivUserhead.
            this.common.setMessage(message);
            com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The plain click (id 1), the failed-click listener (id 2) and the long click (id 3)
            // are attached together on the first pass.
            this.picImageView.setOnClickListener(mCallback2);
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mCallback3);
            this.picImageView.setOnLongClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // The update takes both message and adapter, so it reruns when either changes (bits
            // 0x2 or 0x4) or on a full invalidation.
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.update(this.picImageView, message, adapter);
        }
        // Runs after common.setMessage so that the included layout binds the new message in this
        // same pass.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        // position
        int position = mPosition;
        // Stays false when there is no view model, so the long click is reported as not consumed.
        boolean handled = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The fields were copied into locals first, so the null check and the call use the same
        // view model even if a setter runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            handled = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return handled;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the picture click and source 2 the failed-click listener. Both forward to
        // onItemClick with the same view, message and position, and nothing happens when the view
        // model is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
                // position
                int position = mPosition;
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
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
                // position
                int position = mPosition;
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
    public static ItemSinglechatMessagePictureToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // bind requires the root view's tag to equal this layout's tag string; otherwise it throws
        // a RuntimeException that shows the actual tag.
        if (!"layout/item_singlechat_message_picture_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessagePictureToBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): message
        flag 2 (0x4L): adapter
        flag 3 (0x8L): position
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
