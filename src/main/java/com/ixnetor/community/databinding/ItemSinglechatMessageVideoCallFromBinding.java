/*
 * Binds a video-call chat row. A SingleCallVideoMessage fills the call state and length texts, the
 * read marker and the included common layout. The view model supplies the avatar from MineFace and
 * receives clicks and long clicks on the bubble. Each setter ORs a bit into mDirtyFlags and
 * requests a rebind; executeBindings takes and clears the flags, then updates only the views whose
 * mask matches. The included LayoutSinglechatMessageCommonBinding is observed as local field 0, is
 * invalidated together with this row and is executed at the end of every pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.ui.bindingadapter.ChatCallMessageBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.YzTextView;

public class ItemSinglechatMessageVideoCallFromBinding
        extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener,
        android.databinding.generated.callback.OnLongClickListener.Listener {
    
    private static final IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // There are eight slots. Index 0 is the root, and its include of
        // layout_singlechat_message_common takes slot 6. Slot 7 is iv_voice, which is mapped only
        // so the public field is filled.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{6}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_voice, 7);
    }
    
    public final RelativeLayout bubbleVideo;
    public final LayoutSinglechatMessageCommonBinding common;
    public final YzImageView ivUserhead;
    public final YzImageView ivVoice;
    public final RelativeLayout rlPrivate;
    public final YzTextView tvCallEndState;
    public final YzTextView tvCallEndTime;
    public final YzTextView tvMessageRead;
    private final android.view.View.OnClickListener callback45;
    private final android.view.View.OnLongClickListener callback46;
    private SingleCallVideoMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    /**
     * Bits: 0x1 means the common binding changed, 0x2 the message, 0x4 the position, 0x8 the view
     * model and 0x10 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    
    
    public ItemSinglechatMessageVideoCallFromBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class to track one observable, the included common binding, under
        // local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bubbleVideo = (RelativeLayout) bindings[2];
        this.bubbleVideo.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[6];
        // Makes this row the include's container, so a rebind requested by the include is
        // scheduled through this row.
        setContainedBinding(this.common);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.ivVoice = (YzImageView) bindings[7];
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvCallEndState = (YzTextView) bindings[3];
        this.tvCallEndState.setTag(null);
        this.tvCallEndTime = (YzTextView) bindings[4];
        this.tvCallEndTime.setTag(null);
        this.tvMessageRead = (YzTextView) bindings[5];
        this.tvMessageRead.setTag(null);
        setRootTag(root);
        // Each listener carries a source id, 1 for the click and 2 for the long click, and
        // forwards to the _internalCallback methods below. They are created once here and attached
        // during the first pass.
        callback45 = new android.databinding.generated.callback.OnClickListener(this, 1);
        callback46 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The include is invalidated as well, so its own views redraw in the same pass through
        // executeBindingsOn.
        common.invalidateAll();
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending work for this row.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 17 arrives boxed and is unboxed when setPosition is called, so a null position throws
        // NullPointerException. Unknown ids return false.
        boolean variableSet = true;
        switch (variableId) {
            case 12:
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage) variable);
                break;
            case 17:
                setPosition((java.lang.Integer) variable);
                break;
            case 23:
                setViewModel((SingleChatMessageAdapterViewModel) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }
    
    public void setMessage(SingleCallVideoMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            // No mask in executeBindings includes 0x4, so a new position redraws nothing. The
            // value is read only when a click callback fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    
    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        // Field id 0 from the include sets bit 0x1 and returns true, which tells the base class to
        // request a rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under one lock, so a setter racing with this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMineFace = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage message = mMessage;
        int position = mPosition;
        java.lang.String messageLength = null;
        java.lang.String messageContext = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // 0x12 matches a message change or a full invalidation. A null message leaves both strings
        // null, so both texts are cleared.
        if (((dirtyFlags & 0x12L) != 0)) {

            if (message != null) {
                messageLength = message.length;
                messageContext = message.context;
            }
        }
        // 0x18 matches a view model change or a full invalidation. For example, setViewModel alone
        // leaves the flags at 0x8, which matches here and at the avatar load but not 0x12, so the
        // message views stay untouched.
        if (((dirtyFlags & 0x18L) != 0)) {

            if (viewModel != null) {
                viewModelMineFace = viewModel.MineFace();
            }
        }
        // Only a full invalidation attaches the listeners. They read the current fields when a
        // click happens, so they need no re-attaching when the message or view model changes.
        if (((dirtyFlags & 0x10L) != 0)) {

            this.bubbleVideo.setOnClickListener(callback45);
            this.bubbleVideo.setOnLongClickListener(callback46);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The include receives the same message, including null.
            this.common.setMessage(message);
            TextViewBindingAdapter.setText(this.tvCallEndState, messageContext);
            TextViewBindingAdapter.setText(this.tvCallEndTime, messageLength);
            ChatCallMessageBindingAdapter.setCallMessageIsRead(this.tvMessageRead, message);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs last, so the include binds only after it has received the new message in this pass.
        executeBindingsOn(common);
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // The fields are copied into locals first, so the null check and the call both see the
        // same view model. sourceId is not consulted because the bubble has only this one click
        // listener.
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // localize variables for thread safety
        boolean viewModelNotNull = viewModel != null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage message = mMessage;

        if (viewModelNotNull) {
            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {

        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // localize variables for thread safety
        boolean viewModelNotNull = viewModel != null;
        boolean videovideoLongClickResult;
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage message = mMessage;

        if (viewModelNotNull) {
            // Returns the result of the view model's onLongClick. With no view model it returns
            // false, which tells Android the long click was not consumed.
            videovideoLongClickResult = viewModel.onLongClick(callbackArg_0, message, position);
        } else {
            videovideoLongClickResult = false;
        }
        return videovideoLongClickResult;
    }
    
    public static ItemSinglechatMessageVideoCallFromBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose root carries this layout's tag. Any other view fails fast
        // instead of being mapped onto the wrong view types.
        if (!"layout/item_singlechat_message_video_call_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVideoCallFromBinding(bindingComponent, view);
    }
}
