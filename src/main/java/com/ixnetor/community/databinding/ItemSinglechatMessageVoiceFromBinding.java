/*
 * Binds one incoming single-chat voice message row: a message, a position and an adapter view
 * model are pushed in through setters, each of which sets a bit in a shared dirty mask and asks
 * for a rebind. executeBindings later takes and clears that mask under a lock, then updates only
 * the view groups whose bits are set: bubble visibility, send and read status indicators, voice
 * animation and duration, the avatar image and the click listeners. Clicks and long clicks read
 * the current message, position and view model when they fire and forward them to the view model.
 * The included common-message layout is a nested binding that receives the same message and is
 * executed last.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

public class ItemSinglechatMessageVoiceFromBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    /**
     * Thirteen slots, one per view that mapBindings fills. Slot 12 holds the included common
     * layout, which is attached to the root at index 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{12},
                new int[]{R.layout.layout_singlechat_message_common});
    }

    public final ImageView animationVoice;
    public final RelativeLayout bubble;
    public final RelativeLayout bubbleNone;
    public final LayoutSinglechatMessageCommonBinding common;
    public final ImageView ivResendIcon;
    public final YzImageView ivUserhead;
    public final ImageView ivVoicePlay;
    public final YzImageView progressBar;
    public final RelativeLayout rlPrivate;
    public final TextView tvLength;
    private SingleVoiceMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    /**
     * Bits: 0x1 is a common-layout change, 0x2 the message, 0x4 the position, 0x8 the view model,
     * and 0x10 a full invalidate. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;
    private final TextView tvStatus7;
    private final TextView tvStatus8;
    private final TextView tvStatus9;
    // listeners
    private final View.OnLongClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;

    public ItemSinglechatMessageVoiceFromBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields. There is one: the common
        // binding, with local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.animationVoice = (ImageView) bindings[6];
        // Clearing each tag after lookup removes the binding markers mapBindings used to find the
        // views, so tag-based code sees null.
        this.animationVoice.setTag(null);
        this.bubble = (RelativeLayout) bindings[3];
        this.bubble.setTag(null);
        this.bubbleNone = (RelativeLayout) bindings[2];
        this.bubbleNone.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[12];
        // Registers the include as a child binding, so hasPendingBindings and executeBindingsOn
        // can reach it.
        setContainedBinding(this.common);
        this.ivResendIcon = (ImageView) bindings[10];
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.ivVoicePlay = (ImageView) bindings[4];
        this.ivVoicePlay.setTag(null);
        this.tvStatus7 = (TextView) bindings[7];
        this.tvStatus7.setTag(null);
        this.tvStatus8 = (TextView) bindings[8];
        this.tvStatus8.setTag(null);
        this.tvStatus9 = (TextView) bindings[9];
        this.tvStatus9.setTag(null);
        this.progressBar = (YzImageView) bindings[11];
        this.progressBar.setTag(null);
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvLength = (TextView) bindings[5];
        this.tvLength.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnLongClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 3);
        // Schedules the first full binding, so listeners and all views are set before the row is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The 0x10 bit alone makes every block in executeBindings
            // run, because each mask there includes 0x10.
            mDirtyFlags = 0x10L;
        }
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this row's own bits first and then the include's. A change only inside common
            // still counts as pending.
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
        // Unknown ids return false, so a caller can tell that this layout does not declare that
        // variable.
        switch (variableId) {
        case 12:
            setMessage((SingleVoiceMessage) variable);
            return true;
        case 17:
            // Unboxes the Integer, so passing null here throws NullPointerException.
            setPosition((Integer) variable);
            return true;
        case 23:
            setViewModel((SingleChatMessageAdapterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setMessage(SingleVoiceMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        // Bit 0x4 is not tested by any block in executeBindings. The position only matters when a
        // click handler reads mPosition.
        this.mPosition = Position;
        synchronized (this) {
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
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding common, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    // Field id 0 means the whole include object changed. Returning true reports
                    // the change as relevant to the base class.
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
        synchronized (this) {
            // Taking a snapshot and zeroing under the same lock means a setter that runs during
            // binding sets bits for the next pass instead of being lost. For example, after only
            // setMessage the mask is 0x2. That refreshes the message views, leaves the avatar
            // alone (0x2 & 0x18 is 0) and does not reattach listeners (0x2 & 0x10 is 0).
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageGetResidualDuration = null;
        int messageReadStateInt1ViewVISIBLEViewGONE = 0;
        int messageReadState = 0;
        int messageIsRealViewVISIBLEViewGONE = 0;
        int messageSendStateInt3ViewVISIBLEViewGONE = 0;
        int messageSendStateInt1ViewVISIBLEViewGONE = 0;
        int messageSendState = 0;
        int messageSendStateInt4ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelMineFace = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage message = mMessage;
        int position = mPosition;
        boolean messageIsReal = false;
        int messageIsRealViewGONEViewVISIBLE = 0;
        int messageSendStateInt2ViewVISIBLEViewGONE = 0;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x12L) != 0) {
            // With a null message the defaults stand: readState and sendState 0, isReal false, and
            // duration null. The fake bubble then shows, every status view is GONE, and tvLength
            // gets null text.
            if (message != null) {
                messageGetResidualDuration = message.getResidualDuration();
                messageReadState = message.readState;
                messageSendState = message.sendState;
                messageIsReal = message.isReal;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageIsReal) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }
            }


            boolean messageReadStateInt1 = ((messageReadState) == (1)) ? true : false;
            boolean messageSendStateInt2 = ((messageSendState) == (2)) ? true : false;
            boolean messageSendStateInt1 = ((messageSendState) == (1)) ? true : false;
            boolean messageSendStateInt3 = ((messageSendState) == (3)) ? true : false;
            boolean messageSendStateInt4 = ((messageSendState) == (4)) ? true : false;
            // 0 and 8 are the values of View.VISIBLE and View.GONE. The real bubble and bubbleNone
            // get opposite values, so exactly one of them is shown.
            messageIsRealViewVISIBLEViewGONE = messageIsReal ? 0 : 8;
            messageIsRealViewGONEViewVISIBLE = messageIsReal ? 8 : 0;
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageReadStateInt1) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageSendStateInt2) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageSendStateInt1) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageSendStateInt3) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageSendStateInt4) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
                // Each status view shows for one exact value. readState 1 shows tvStatus9.
                // sendState 1 shows the resend icon, 2 shows tvStatus7, 3 shows tvStatus8 and 4
                // shows progressBar. Any other value hides all of them.
                messageReadStateInt1ViewVISIBLEViewGONE = messageReadStateInt1 ? 0 : 8;
                messageSendStateInt2ViewVISIBLEViewGONE = messageSendStateInt2 ? 0 : 8;
                messageSendStateInt1ViewVISIBLEViewGONE = messageSendStateInt1 ? 0 : 8;
                messageSendStateInt3ViewVISIBLEViewGONE = messageSendStateInt3 ? 0 : 8;
                messageSendStateInt4ViewVISIBLEViewGONE = messageSendStateInt4 ? 0 : 8;
        }
        if ((dirtyFlags & 0x18L) != 0) {


                // A null view model leaves the avatar URL null, and that null is still passed to
                // loadImage below.
                if (viewModel != null) {
                    // read viewModel.MineFace
                    viewModelMineFace = viewModel.MineFace();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The same adapter drives both the animation view and the play icon from the message,
            // so they stay in step on every message change.
            com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.animationVoice, message);
            ViewBindingAdapter.setVisibility(this.bubble, messageIsRealViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.bubbleNone, messageIsRealViewGONEViewVISIBLE);
            // Passes the message down to the include. Its views update in executeBindingsOn at the
            // end of this method, not here.
            this.common.setMessage(message);
            ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateInt1ViewVISIBLEViewGONE);
            com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.ivVoicePlay, message);
            ViewBindingAdapter.setVisibility(this.tvStatus7, messageSendStateInt2ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.tvStatus8, messageSendStateInt3ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.tvStatus9, messageReadStateInt1ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.progressBar, messageSendStateInt4ViewVISIBLEViewGONE);
            com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter.setAnimation(this.progressBar, message);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, messageGetResidualDuration);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full invalidate. They read fields at click time, so
            // later setter calls need no reattachment.
            this.bubble.setOnLongClickListener(mCallback16);
            this.ivResendIcon.setOnClickListener(mCallback18);
            this.ivVoicePlay.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when the view model changes or on a full invalidate, because MineFace is read
            // from the view model.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs after the message is handed over, so the include binds against the current message
        // in the same pass.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is not checked. Only the bubble registers a long-click callback.
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        SingleVoiceMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the method returns false, so the long press is not consumed and
        // other handling may follow.
        if (viewModelJavaLangObjectNull) {



            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            // Id 2 is the play icon. Case 3, the resend icon, makes the same onItemClick call with
            // the same message and position, so the view model can tell them apart only by the
            // view argument.
            case 2: {

                int position = mPosition;
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                SingleVoiceMessage message = mMessage;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 3: {

                int position = mPosition;
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                SingleVoiceMessage message = mMessage;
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
    public static ItemSinglechatMessageVoiceFromBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view fails fast instead of binding with
        // wrong slot indexes.
        if (!"layout/item_singlechat_message_voice_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVoiceFromBinding(bindingComponent, view);
    }
}
