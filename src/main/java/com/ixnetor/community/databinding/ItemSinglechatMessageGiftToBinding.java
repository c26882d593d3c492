/*
 * Binds one gift chat item: the constructor maps the seven view slots, including an included
 * common message layout at slot 5, to fields. Setters store the message, view model and position
 * and raise bits in mDirtyFlags. executeBindings then pushes the message's giftname into
 * tvFriendName, its giftface into giftFaceIcon, and the view model's FriendFace() into ivUserhead.
 * Click and long-click on chatGiftMessage are forwarded to the view model with the message and
 * position current at that moment. mDirtyFlags is shared by the setters, the included binding's
 * change callback and executeBindings, and each access is guarded by synchronized(this).
 */
package com.ixnetor.community.databinding;

public class ItemSinglechatMessageGiftToBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots match the seven-element array built in the constructor; root slot 0 includes
        // the common layout into slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_singlechat_message_common"},
            new int[] {5},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = new android.util.SparseIntArray();
        // send_gift_tips has no binding expression, so it is found by id into slot 6, which is why
        // its tag is not cleared below.
        sViewsWithIds.put(com.ixnetor.community.R.id.send_gift_tips, 6);
    }
    // views
    public final com.ixnetor.common.ui.widget.YzImageView giftFaceIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView tvFriendName;
    public final com.ixnetor.community.ui.widget.YzTextView sendGiftTips;
    public final android.widget.RelativeLayout chatGiftMessage;
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    // variables
    private com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage mMessage;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    private int mPosition;
    // listeners
    private android.view.View.OnClickListener mCallback125;
    private android.view.View.OnLongClickListener mCallback124;

    public ItemSinglechatMessageGiftToBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the count of observed local fields; the included common binding is local field
        // 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Fills an array of seven views by slot index; the casts below depend on the layout
        // putting each view in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chatGiftMessage = (android.widget.RelativeLayout) bindings[2];
        this.chatGiftMessage.setTag(null);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[5];
        setContainedBinding(this.common);
        this.giftFaceIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[4];
        this.giftFaceIcon.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendGiftTips = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.tvFriendName = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvFriendName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new android.databinding.generated.callback.OnLongClickListener(this, 1);
        mCallback125 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs last because it touches common and schedules a rebind, so every field above must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the initial all-ones value with only the 0x20 bit;
                // both masks 0x22 and 0x30 in executeBindings include 0x20, so a full invalidate
                // rebinds every view and wires the listeners.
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
        // Pending work in the included binding also counts, so a caller waiting for a quiet state
        // sees both levels.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 12 maps to the message, 2 to the adapter, 23 to the view model and 17 to the position;
     * any other id returns false. A null value for id 17 throws NullPointerException when the
     * Integer is unboxed.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 12 :
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage) variable);
                return true;
            case 2 :
                setAdapter((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) variable);
                return true;
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
                return true;
            case 17 :
                setPosition((Integer) variable);
                return true;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 makes the 0x22 mask in executeBindings true, so only the message-driven
            // views refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Only stores the adapter: no dirty bit is set and no rebind is requested.
     */
    public void setAdapter(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter adapter) {
        this.mAdapter = adapter;
    }
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No mask tested in executeBindings contains 0x8; the position is read only when a
            // click callback runs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common, int fieldId) {
        switch (fieldId) {
        default:
            return false;
            case 0:
                synchronized(this) {
                    // Returning true after setting bit 0x1 tells the base class the change
                    // matters; executeBindingsOn(common) then refreshes the included layout.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked block, so a setter that runs during binding
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageGiftname = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
        java.lang.String messageGiftface = null;
        int position = mPosition;
        java.lang.String viewModelFriendFace = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // 0x22 is the message bit 0x2 or the full-invalidate bit 0x20. After setMessage alone,
        // dirtyFlags is 0x2: 0x2 & 0x22 is nonzero and the gift views refresh, while 0x2 & 0x30 is
        // 0 and the user head is not reloaded.
        if ((dirtyFlags & 0x22L) != 0) {

                // A null message leaves the name and face null, and those nulls are still passed
                // to the views below.
                if (message != null) {
                    // read message.giftname
                    messageGiftname = message.giftname;
                    // read message.giftface
                    messageGiftface = message.giftface;
                }
        }
        // 0x30 is the view model bit 0x10 or the full-invalidate bit 0x20.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.FriendFace()
                    viewModelFriendFace = viewModel.FriendFace();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full invalidate, because the callbacks read the
            // fields live and need no rewiring when values change.
            this.chatGiftMessage.setOnLongClickListener(mCallback124);
            this.chatGiftMessage.setOnClickListener(mCallback125);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The included layout receives the same message object as this item.
            this.common.setMessage(message);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.giftFaceIcon, messageGiftface);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendName, messageGiftname);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Runs the included binding's pending work right after this one.
        executeBindingsOn(common);
    }
    /**
     * Copies fields into locals before use and returns the view model's onLongClick result, or
     * false when no view model is set, leaving the long click unconsumed.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
        // result of viewModel.onLongClick, false without a view model
        boolean longClickHandled = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            longClickHandled = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return longClickHandled;
    }
    /**
     * Same lookup as the long-click path, but calls onItemClick and does nothing when the view
     * model is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }

    public static com.ixnetor.community.databinding.ItemSinglechatMessageGiftToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is null or differs fails equals and throws, with the tag it actually
        // had in the message.
        if (!"layout/item_singlechat_message_gift_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ixnetor.community.databinding.ItemSinglechatMessageGiftToBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): message
        flag 3 (0x8L): position
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
