/*
 * Binds one voice-call chat row whose bubble shows the call-end state and duration, plus an
 * indicator that is visible only while the message's isClick is 0. A view model supplies the head
 * image through FriendFace. Setters mark bits in mDirtyFlags and request a rebind, and
 * executeBindings later consumes the bits and touches only the views whose inputs changed. Click
 * and long click on the bubble are forwarded to the view model with the current message and
 * position. An included common layout gets the message and runs last in each pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

public class ItemSinglechatMessageVoiceCallToBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    /**
     * Places the common layout at index 6 under the root at index 0; its binding becomes the
     * common field.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: indexes 0-5 are tagged views (5 is the click-state icon), 6 is the included
        // layout and 7 is iv_voice.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{6}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_voice, 7);
    }

    // views
    public final RelativeLayout bubbleVoice;
    /**
     * Child binding that is passed the message whenever bit 0x2 is set, and flushed at the end of
     * every executeBindings.
     */
    public final LayoutSinglechatMessageCommonBinding common;
    public final YzImageView ivUserhead;
    public final ImageView ivVoice;
    public final RelativeLayout rlPrivate;
    public final TextView tvCallEndState;
    public final TextView tvCallEndTime;
    // variables
    private SingleCallVoiceMessage mMessage;
    /**
     * Used only by the click callbacks; no view displays it.
     */
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    private final View.OnClickListener mCallback52;
    private final View.OnLongClickListener mCallback53;
    /**
     * The icon whose visibility follows message.isClick.
     */
    private final ImageView ivClickState;
    /**
     * Guarded by synchronized(this); its bits are listed in the flag table at the end. The initial
     * -1 is replaced by 0x10 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemSinglechatMessageVoiceCallToBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, slot 0, belongs to the common binding, as onFieldChange shows.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bubbleVoice = (RelativeLayout) bindings[2];
        this.bubbleVoice.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[6];
        setContainedBinding(this.common);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        // Found by ID, so its tag is left as is; nothing binds to it.
        this.ivVoice = (ImageView) bindings[7];
        this.ivClickState = (ImageView) bindings[5];
        // Clearing the tag after mapping is repeated for every view that carried a binding tag.
        this.ivClickState.setTag(null);
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvCallEndState = (TextView) bindings[3];
        this.tvCallEndState.setTag(null);
        this.tvCallEndTime = (TextView) bindings[4];
        this.tvCallEndTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 1);
        // The ids 1 and 2 are passed back as sourceId, which both callback methods ignore.
        mCallback53 = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls in both the 0x12 and 0x18 masks, so this single bit makes the next pass
            // redo every view and attach the listeners.
            mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, so it rebinds in the same pass.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even 0x4 for position, which no view reads.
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
        // Ids other than 12, 17 and 23 return false, meaning the variable is not part of this
        // layout.
        if (12 == variableId) {
            setMessage((SingleCallVoiceMessage) variable);
        } else if (17 == variableId) {
            // A null value for id 17 fails on unboxing with a NullPointerException.
            setPosition((Integer) variable);
        } else if (23 == variableId) {
            setViewModel((SingleChatMessageAdapterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(SingleCallVoiceMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            // Example: with the flags at 0x2, the next pass updates the texts, the indicator and
            // common (0x2 & 0x12) but skips the head image (0x2 & 0x18 is 0).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            // 0x4 is in no mask below, so only later clicks see the new position.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is caught only by the 0x18 mask, so only the head image reloads.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes from any local field except 0 are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding common, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the common binding marks 0x1; other ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called mid-pass sets fresh bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults when the matching mask is clear; they are only used inside
        // the same masked blocks below.
        int messageIsClickViewVISIBLEViewGONE = 0;
        boolean messageIsClickInt0 = false;
        int messageIsClick = 0;
        java.lang.String messageLength = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage message = mMessage;
        int position = mPosition;
        java.lang.String viewModelFriendFace = null;
        java.lang.String messageContext = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x12L) != 0) {



            // A null message leaves isClick at 0, so the indicator becomes VISIBLE and both texts
            // null. A message with isClick 1 (or any nonzero value) gives GONE.
            if (message != null) {
                // read message.length
                messageLength = message.length;
                // read message.isClick
                messageIsClick = message.isClick;
                // read message.context
                messageContext = message.context;
            }


            // read (message.isClick) == (0)
            messageIsClickInt0 = (messageIsClick) == (0);
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageIsClickInt0) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read (message.isClick) == (0) ? View.VISIBLE : View.GONE
            messageIsClickViewVISIBLEViewGONE = ((messageIsClickInt0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {



            // A missing view model passes null to the image loader.
            if (viewModel != null) {
                // read viewModel.FriendFace()
                viewModelFriendFace = viewModel.FriendFace();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidate (0x10), never on plain setter changes.
            this.bubbleVoice.setOnClickListener(mCallback52);
            this.bubbleVoice.setOnLongClickListener(mCallback53);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.common.setMessage(message);
            // The visibility goes through ViewBindingAdapter rather than a direct setVisibility
            // call.
            ViewBindingAdapter.setVisibility(this.ivClickState, messageIsClickViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvCallEndState, messageContext);
            TextViewBindingAdapter.setText(this.tvCallEndTime, messageLength);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Reloads only when the view model or a full invalidate marked 0x18.
            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // The included binding runs after it has been handed the message above.
        executeBindingsOn(common);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage messageMessage = mMessage;

        // Without a view model a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The view model gets the clicked view and the message and position current at click
            // time.
            viewModel.onItemClick(callbackArg_0, messageMessage, position);
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage messageMessage = mMessage;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClickCallbackArg_0MessagemessagePosition = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the long click returns false, leaving the event unconsumed.
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickCallbackArg_0MessagemessagePosition = viewModel.onLongClick(callbackArg_0, messageMessage, position);
        }
        return viewModelOnLongClickCallbackArg_0MessagemessagePosition;
    }

    public static ItemSinglechatMessageVoiceCallToBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this exact layout tag, so a root from another layout is
        // rejected before mapping.
        if (!"layout/item_singlechat_message_voice_call_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVoiceCallToBinding(bindingComponent, view);

    }

    // flag mapping
    //flag 0 (0x1L): common
    //flag 1 (0x2L): message
    //flag 2 (0x4L): position
    //flag 3 (0x8L): viewModel
    //flag 4 (0x10L): null
    //flag 5 (0x20L): (message.isClick) == (0) ? View.VISIBLE : View.GONE, false branch
    //flag 6 (0x40L): (message.isClick) == (0) ? View.VISIBLE : View.GONE, true branch
}
