/*
 * Binds one chat text-message row, putting the message content into a link-aware text view and
 * passing the same message to an included common-layout binding. Setters store a variable, set its
 * dirty bit under the object lock and schedule a rebind. executeBindings later takes and clears
 * those bits and updates only the views that depend on them. Plain clicks and link clicks on the
 * text view go to the view model with the message and position as they stand when the click
 * happens.
 */
package com.ixnetor.community.databinding;

import android.view.View;

public class ItemSinglechatMessageKefuTextToBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLinkClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Include table sized to the three bound views: the root (slot 0) holds one include of
        // layout_singlechat_message_common, which mapBindings places in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {2},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    // views
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.LinkTextView tvMessageContent;
    // variables
    private com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage mMessage;
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel mViewModel;
    /**
     * Dirty bits: 0x1 included binding changed, 0x2 message, 0x4 position, 0x8 view model, 0x10
     * full invalidation. The initial -1 is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    // listener callbacks
    private final android.view.View.OnClickListener clickCallback;
    private final com.ixnetor.community.ui.widget.LinkTextView.OnLinkClickListener linkClickCallback;

    public ItemSinglechatMessageKefuTextToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed fields; the included binding is observed as local field
        // 0, which onFieldChange switches on.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[2];
        // Registers the included binding as a child so its changes reach onFieldChange and its
        // bindings run with this one.
        setContainedBinding(this.common);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the layout marker used during mapping, so the view is not taken
        // for a bound root again.
        this.mboundView0.setTag(null);
        this.tvMessageContent = (com.ixnetor.community.ui.widget.LinkTextView) bindings[1];
        this.tvMessageContent.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        linkClickCallback = new android.databinding.generated.callback.OnLinkClickListener(this, 2);
        // Runs after both callbacks are built, because the first executeBindings attaches them
        // under the 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits collapse into the full-invalidation
                // bit, and 0x10 alone passes every mask checked in executeBindings.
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
        switch(variableId) {
            case 12 :
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage) variable);
                break;
            case 17 :
                // A null Integer throws NullPointerException when it is unboxed for
                // setPosition(int).
                setPosition((java.lang.Integer) variable);
                break;
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No view reads position during binding, so this bit only triggers a rebind; the click
            // callbacks read mPosition themselves.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel ViewModel) {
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
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 of the included binding counts as a change; returning
                        // true tells the framework to rebind.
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
        // The flags are copied and cleared together under the lock, so a setter called during
        // binding marks bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;

        String messageContent = null;

        // 0x12 is message (0x2) or full invalidation (0x10). With a null message, messageContent
        // stays null and that null is passed to the adapter.
        if ((dirtyFlags & 0x12L) != 0) {

                if (message != null) {
                    // read message.content
                    messageContent = message.content;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.common.setMessage(message);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        // Listeners are attached only on full invalidation; a later message change leaves them in
        // place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvMessageContent.setOnClickListener(clickCallback);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, linkClickCallback);
        }
        // Runs the included binding's pending work after common.setMessage, so it binds the new
        // message in this same pass.
        executeBindingsOn(common);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        // viewModel.onItemClick(v, message, position)
        boolean viewModelInJavaLangObjectNull = false;

        // With no view model set, the click is dropped.
        viewModelInJavaLangObjectNull = (viewModel) != (null);
        if (viewModelInJavaLangObjectNull) {



            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0, java.lang.String callbackArg_1) {
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        // viewModel.onLinkClick(v, url, position)
        boolean viewModelInJavaLangObjectNull = false;

        viewModelInJavaLangObjectNull = (viewModel) != (null);
        if (viewModelInJavaLangObjectNull) {




            viewModel.onLinkClick(callbackArg_0, callbackArg_1, position);
        }
    }
    public static ItemSinglechatMessageKefuTextToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view without this exact layout tag is rejected before any field mapping is
        // attempted.
        if (!"layout/item_singlechat_message_kefu_text_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageKefuTextToBinding(bindingComponent, view);
    }
}
