/*
 * Binds one voice-message chat row to a SingleVoiceMessage, a SingleChatMessageAdapterViewModel
 * and a list position, and sends taps back to that view model. Each setter stores its value,
 * raises a dirty bit and requests a rebind. executeBindings then takes the collected bits and
 * updates only the views whose inputs changed. It always finishes by running the included common
 * layout's binding. The bubble's long click and the play icon's click go through two callback
 * objects into _internalCallbackOnLongClick and _internalCallbackOnClick, which read the current
 * fields when the event fires.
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
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

/**
 * Implements both listener interfaces so the callback objects built in the constructor can call
 * back into this binding.
 */
public class ItemSinglechatMessageVoiceToBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView animationVoice;
    public final RelativeLayout bubble;
    /**
     * Binding of the included common layout; it receives the same message object in
     * executeBindings and is rebound at the end of every pass.
     */
    public final LayoutSinglechatMessageCommonBinding common;
    public final YzImageView ivUserhead;
    public final ImageView ivVoicePlay;
    public final RelativeLayout rlPrivate;
    public final TextView tvLength;
    // views
    private final ImageView mboundView6;
 // variables
    private SingleVoiceMessage mMessage;
    /**
     * No view depends on this value; only the click callbacks read it.
     */
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    private final View.OnLongClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public ItemSinglechatMessageVoiceToBinding(DataBindingComponent bindingComponent, View root) {
        // The final 1 is the number of observed local fields; the included common binding is local
        // field 0, which is the case onFieldChange handles.
        super(bindingComponent, root, 1);
        // Views are collected into an 8-slot array by layout position: slot 0 is the root
        // RelativeLayout, slots 1 to 6 are the bound child views and slot 7 is the included common
        // layout.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.animationVoice = (ImageView) bindings[3];
        this.animationVoice.setTag(null);
        this.bubble = (RelativeLayout) bindings[2];
        this.bubble.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[7];
        // Links the included binding to this one; its changes come back through onFieldChange as
        // local field 0.
        setContainedBinding(this.common);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.ivVoicePlay = (ImageView) bindings[5];
        this.ivVoicePlay.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvLength = (TextView) bindings[4];
        this.tvLength.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnLongClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Flag 0x10 alone is enough for a full bind, because every
            // mask tested in executeBindings (0x12, 0x18, 0x10) contains it.
            mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, so its views are rebound by executeBindingsOn at
        // the end of the next pass.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this row as well.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 12:
                setMessage((SingleVoiceMessage) variable);
                break;
            case 17:
                // The Integer is unboxed here, so passing null for id 17 throws
                // NullPointerException.
                setPosition((Integer) variable);
                break;
            case 23:
                setViewModel((SingleChatMessageAdapterViewModel) variable);
                break;
            // Returns false for an id this layout does not declare, so a caller setting variables
            // by id can tell the value was not taken.
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(SingleVoiceMessage Message) {
        // The field is stored before the flag is raised, so a pass that picks up flag 0x2 reads
        // the new message.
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
            // Flag 0x4 guards no branch in executeBindings; a new position only matters when a
            // callback reads mPosition.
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

    /**
     * Field id 0 means the whole included binding changed. Any other field id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding common, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Flag 0x1 drives no view update in this class; the included binding's own
                    // bindings run through executeBindingsOn.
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
        // Flags are copied and cleared under the lock, so a setter called during this pass raises
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageResidualDuration = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage message = mMessage;
        int messageIsClick0ViewVISIBLEViewGONE = 0;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        java.lang.String viewModelFriendFace = null;
        int messageIsClick = 0;
        boolean messageIsClick0 = false;

        // Mask 0x12 is the message flag plus the full-bind flag. With a null message the duration
        // stays null and isClick stays 0, so mboundView6 is made VISIBLE and tvLength is set to
        // null text.
        if ((dirtyFlags & 0x12L) != 0) {


            if (message != null) {
                // read message.residualDuration
                messageResidualDuration = message.getResidualDuration();
                // read message.isClick
                messageIsClick = message.isClick;
            }


            // read message.isClick == 0
            messageIsClick0 = (messageIsClick) == (0);
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageIsClick0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read message.isClick == 0 ? View.VISIBLE : View.GONE
            messageIsClick0ViewVISIBLEViewGONE = ((messageIsClick0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 is the view-model flag plus the full-bind flag. For example, setMessage alone
        // leaves flags at 0x2, so this block and the avatar load below are skipped.
        if ((dirtyFlags & 0x18L) != 0) {


            if (viewModel != null) {
                // read viewModel.FriendFace()
                viewModelFriendFace = viewModel.FriendFace();
            }
        }

        // Both ImageViews get the same animation update from ChatVoiceBindingAdapter, and the
        // included binding receives the same message object.
        if ((dirtyFlags & 0x12L) != 0) {

            ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.animationVoice, message);
            this.common.setMessage(message);
            ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.ivVoicePlay, message);
            ViewBindingAdapter.setVisibility(this.mboundView6, messageIsClick0ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvLength, messageResidualDuration);
        }
        // Listeners are attached only on a full bind; they read the current fields when fired, so
        // later setter calls don't need to reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.bubble.setOnLongClickListener(mCallback2);
            this.ivVoicePlay.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Runs unconditionally, so pending changes in the included layout are applied even when
        // none of this row's own flags were set.
        executeBindingsOn(common);
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        // Message and position are read at event time, so they reflect the latest setter calls
        // even before a rebind has run.
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage message = mMessage;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;


        // The view model's answer becomes the long-click result. With no view model the result is
        // false, so the long click is not consumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.onLongClick(callbackArg_0, message, position)
            viewModelJavaLangObjectNull = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelJavaLangObjectNull;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage message = mMessage;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            // viewModel.onItemClick(callbackArg_0, message, position)
            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): message
        flag 2 (0x4L): position
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): message.isClick == 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): message.isClick == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/

    public static ItemSinglechatMessageVoiceToBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is a string ID calculated from the layout file.
        if (!"layout/item_singlechat_message_voice_to_0".equals(view.getTag())) {
            // A view not tagged with this row's layout is rejected here, before the constructor's
            // casts are attempted.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVoiceToBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root, index 0, holds one include of layout_singlechat_message_common, and its
        // binding is placed in slot 7 of the mapBindings array.
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{7}, new int[]{R.layout.layout_singlechat_message_common});
        // No views are looked up by id; each bound view is found through its layout tag.
        sViewsWithIds = null;
    }

}
