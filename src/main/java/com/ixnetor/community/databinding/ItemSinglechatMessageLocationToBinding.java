/*
 * Binds a location chat-message row: the message fills the shared common sub-layout, the map icon
 * and the address and detail texts, and the view model supplies the avatar string through
 * FriendFace(). Each setter stores its variable, ORs a bit into mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose mask matches. Click and long-click on the chatLocationMessage container go to the
 * view model's onItemClick and onLongClick with the current message and position.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

public class ItemSinglechatMessageLocationToBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. Slot 0, the root, includes layout_singlechat_message_common, and
        // that layout's binding lands in slot 6, which the constructor turns into the common
        // field.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {6},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    // views
    public final android.widget.RelativeLayout chatLocationMessage;
    // variables
    private SingleChatMessageAdapter mAdapter;
    private SingleLocationMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView iconMap;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final com.ixnetor.community.ui.widget.YzTextView locationAddress;
    public final com.ixnetor.community.ui.widget.YzTextView locationDetail;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x20. Bits
     * used here: 0x1 common changed, 0x2 message, 0x8 position, 0x10 viewModel, 0x20 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageLocationToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; common is local field 0, which
        // onFieldChange routes to onChangeCommon.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chatLocationMessage = ((android.widget.RelativeLayout) bindings[2]);
        this.chatLocationMessage.setTag(null);
        this.common = ((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[6]);
        // Registers the included binding as a child, so its field changes arrive through
        // onFieldChange.
        setContainedBinding(this.common);
        this.iconMap = ((com.ixnetor.common.ui.widget.YzImageView) bindings[5]);
        this.iconMap.setTag(null);
        this.ivUserhead = ((com.ixnetor.common.ui.widget.YzImageView) bindings[1]);
        this.ivUserhead.setTag(null);
        this.locationAddress = ((com.ixnetor.community.ui.widget.YzTextView) bindings[3]);
        this.locationAddress.setTag(null);
        this.locationDetail = ((com.ixnetor.community.ui.widget.YzTextView) bindings[4]);
        this.locationDetail.setTag(null);
        this.mboundView0 = ((android.widget.RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback101 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback102 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        // Schedules the first pass with 0x20 pending, so listeners, texts, icon and avatar are all
        // set before the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced. That is
                // enough because every mask in executeBindings (0x20, 0x22, 0x30) contains 0x20.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so its own views refresh when executeBindingsOn(common)
        // runs.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this object still has dirty bits or the included common binding has
            // unfinished work.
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
        // The ids 2, 12, 17 and 23 select adapter, message, position and viewModel; any other id
        // returns false. A null passed for id 17 throws NullPointerException when unboxed to int.
        if (2 == variableId) {
            setAdapter((SingleChatMessageAdapter) variable);
        }
        else if (12 == variableId) {
            setMessage((SingleLocationMessage) variable);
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

    public void setMessage(SingleLocationMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Example: with flags at 0, setMessage leaves 0x2. Since 0x2 & 0x22 is nonzero, the
            // common layout, icon and texts refresh. Since 0x2 & 0x30 and 0x2 & 0x20 are zero, the
            // avatar and the listeners are left alone.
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
            // No mask in executeBindings includes 0x8, so a new position changes no view. The
            // click callbacks read mPosition at the moment they fire.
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
            // Only fieldId 0 of the child sets 0x1 and reports the change as handled; any other id
            // returns false.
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
            // Bits are read and zeroed under the same lock the setters use. A setter that runs
            // during this pass sets fresh bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // message != null
        boolean messageJavaLangObjectNull = false;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel.FriendFace()
        java.lang.String viewModelFriendFace = null;
        // position
        int position = mPosition;
        java.lang.String messageAddress = null;
        // message.location_detail
        java.lang.String messageLocation_detail = null;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With a null message, address and detail stay null, and both text views are given null.
        messageJavaLangObjectNull = (message) != (null);
        if ((dirtyFlags & 0x22L) != 0 && messageJavaLangObjectNull) {




            messageAddress = message.address;
            messageLocation_detail = message.location_detail;
        }
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With a null viewModel, loadImage receives a null string for the avatar.
        if ((dirtyFlags & 0x30L) != 0 && viewModelJavaLangObjectNull) {


            viewModelFriendFace = viewModel.FriendFace();
        }


        // Listeners are attached only on a full refresh, because the same callback objects serve
        // every later message.
        if ((dirtyFlags & 0x20L) != 0) {

            this.chatLocationMessage.setOnClickListener(mCallback101);
            this.chatLocationMessage.setOnLongClickListener(mCallback102);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The message goes to the common layout and the icon adapter even when it is null.
            this.common.setMessage(message);
            com.ixnetor.community.ui.bindingadapter.ChatLocationMessageBindingAdapter.locationMessage(this.iconMap, message);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationAddress, messageAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationDetail, messageLocation_detail);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Runs the child's pending bindings after common.setMessage has marked it dirty.
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;



        // A click with no viewModel set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(callbackArg_0, message, position);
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
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;



        boolean viewModelOnLongClickInt0ViewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Returns the view model's answer, or false when no viewModel is set, which leaves the
        // long click unconsumed.
        if (viewModelJavaLangObjectNull) {




            viewModelOnLongClickInt0ViewModelJavaLangObjectNull = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickInt0ViewModelJavaLangObjectNull;
    }
    public static ItemSinglechatMessageLocationToBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Only a root whose tag matches this layout's tag is accepted; any other tag throws
        // RuntimeException.
        if (!"layout/item_singlechat_message_location_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageLocationToBinding(component, view);
    }

    private final View.OnLongClickListener mCallback102;
    private final View.OnClickListener mCallback101;

}
