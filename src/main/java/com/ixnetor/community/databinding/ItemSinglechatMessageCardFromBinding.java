/*
 * Binds one row of a single-chat list that shows a card message from a friend: the friend's face,
 * nickname, sex and age, the user's own head image, three state labels and a resend icon. Setters
 * store the message, position or view model, set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and pushes only the affected values into the
 * views, handing the message to the nested common layout binding. Clicks and long clicks on the
 * card and on the resend icon go through numbered callbacks back to the view model, together with
 * the current message and position.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.YzTextView;

public class ItemSinglechatMessageCardFromBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    /**
     * Describes the included common layout; it is filled in the static block and read by
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 13 slots match the count passed to mapBindings. The include entry says the root view
        // (index 0) holds layout_singlechat_message_common, stored at slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
                0, new String[]{"layout_singlechat_message_common"}, new int[]{11}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = new SparseIntArray();
        // card_line carries no binding tag, so it is found by its id and stored in slot 12.
        sViewsWithIds.put(R.id.card_line, 12);
    }

    public final View cardLine;
    public final RelativeLayout chatCardMessage;
    public final LayoutSinglechatMessageCommonBinding common;
    public final YzImageView friendFaceIcon;
    public final YzImageView ivResendIcon;
    public final YzImageView ivUserhead;
    private final RelativeLayout mboundView0;
    private final YzTextView mboundView7;
    private final YzTextView mboundView8;
    private final YzTextView mboundView9;
    public final YzTextView tvFriendAge;
    public final YzTextView tvFriendName;
    public final YzTextView tvFriendSex;
    private final View.OnClickListener mCallback7;
    private final View.OnLongClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    /**
     * Bit field of pending work: 0x1 common binding changed, 0x2 message, 0x8 position, 0x10 view
     * model, 0x20 full invalidation. It starts at -1, but the constructor resets it to 0x20
     * through invalidateAll. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private SingleChatMessageAdapter mAdapter;
    private SingleCardMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;

    public ItemSinglechatMessageCardFromBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange uses for the nested
        // common binding.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slots 1 to 10 are the tagged views, 11 is the include and 12 is
        // card_line.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cardLine = (View) bindings[12];
        this.chatCardMessage = (RelativeLayout) bindings[2];
        // Clearing the tags removes the binding markers that mapBindings relied on, leaving each
        // view's tag free.
        this.chatCardMessage.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[11];
        // Registers common so that its changes reach onFieldChange.
        setContainedBinding(this.common);
        this.friendFaceIcon = (YzImageView) bindings[3];
        this.friendFaceIcon.setTag(null);
        this.ivResendIcon = (YzImageView) bindings[10];
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (YzTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (YzTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (YzTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvFriendAge = (YzTextView) bindings[6];
        this.tvFriendAge.setTag(null);
        this.tvFriendName = (YzTextView) bindings[4];
        this.tvFriendName.setTag(null);
        this.tvFriendSex = (YzTextView) bindings[5];
        this.tvFriendSex.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 3);
        mCallback6 = new OnLongClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Schedules the first full bind; without it, no view would be filled until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x20 alone already makes every block in
            // executeBindings run.
            mDirtyFlags = 0x20L;
        }
        // The nested binding must be invalidated too, otherwise its views keep stale values.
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
        // Pending work in the included layout also counts, so callers waiting on this binding wait
        // for both.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored.
        boolean variableSet = true;
        switch (variableId) {
            case 12:
                setMessage((SingleCardMessage) variable);
                break;
            case 2:
                setAdapter((SingleChatMessageAdapter) variable);
                break;
            case 17:
                setPosition((Integer) variable);
                break;
            case 23:
                setViewModel((SingleChatMessageAdapterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2, which drives the 0x22 block in executeBindings: every friend field, every state
     * label and the common binding's message are refreshed.
     */
    public void setMessage(SingleCardMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Only stores the reference. No dirty bit, property notification or rebind follows, and
     * executeBindings never reads it.
     */
    public void setAdapter(SingleChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    /**
     * Position is read only by the click callbacks; no block in executeBindings tests its 0x8 bit.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Sets 0x10, which falls under the 0x30 mask and reloads the user's own head image from
     * MineFace.
     */
    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the common binding registered in the constructor; changes with other
        // ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeCommon(
                        (LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommon(
            LayoutSinglechatMessageCommonBinding CommonBinding, int fieldId) {
        switch (fieldId) {
            // A change reported as field 0 marks 0x1. That bit matches no view block here, but
            // executeBindingsOn at the end still rebinds the nested layout.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a setter called during this pass
        // marks fresh work instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvFriendSexAndroidStringMaleTvFriendSexAndro = null;
        java.lang.String yzObjectIntegerMFriendageYzStringObjectFriendAge = null;
        int ivResendIconAndroidVisibilityViewGONEIvResendIconAndroi = 0;
        int tvFriendSexAndroidColorTvFriendSexGetResourcesGetColorR = 0;
        int readstateAndroidVisibilityViewGONE = 0;
        int mMessageReadState = 0;
        java.lang.String mMineFace = null;
        java.lang.String yzObjectStringMFriendfaceImgPath = null;
        int mMessageSendState = 0;
        int sendstate2AndroidVisibilityViewVISIBL = 0;
        int sendstate3AndroidVisibilityViewGONE = 0;
        int mMessageFriendSex = 0;
        boolean mMessageFriendSexInt0 = false;
        boolean mMessageReadStateInt1 = false;
        java.lang.String yzObjectStringMFriendnicknameYzObjectString = null;
        boolean mMessageSendStateInt3 = false;
        com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage mMessage = this.mMessage;
        boolean mMessageSendStateInt1 = false;
        boolean mMessageSendStateInt2 = false;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel = this.mViewModel;

        // Runs when the message changed (0x2) or on full invalidation (0x20). A null message
        // leaves every field at 0 or null, so the texts clear and the state views hide.
        if ((dirtyFlags & 0x22L) != 0) {
            if (mMessage != null) {
                mMessageReadState = mMessage.readState;
                yzObjectIntegerMFriendageYzStringObjectFriendAge = mMessage.friendage;
                mMessageSendState = mMessage.sendState;
                yzObjectStringMFriendfaceImgPath = mMessage.friendface;
                yzObjectStringMFriendnicknameYzObjectString = mMessage.friendnickname;
                mMessageFriendSex = mMessage.friendsex;
            }


            // Example: sendState 1 makes only the resend icon visible, 2 shows mboundView7, and 3
            // shows mboundView8; any other value hides all three. readState 1 shows mboundView9.
            mMessageReadStateInt1 = (mMessageReadState) == (1);
            mMessageSendStateInt2 = (mMessageSendState) == (2);
            mMessageSendStateInt1 = (mMessageSendState) == (1);
            mMessageSendStateInt3 = (mMessageSendState) == (3);
            mMessageFriendSexInt0 = (mMessageFriendSex) != (0);
            if ((dirtyFlags & 0x22L) != 0) {
                if (mMessageReadStateInt1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (mMessageSendStateInt2) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (mMessageSendStateInt1) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (mMessageSendStateInt3) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (mMessageFriendSexInt0) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
            }


            readstateAndroidVisibilityViewGONE = mMessageReadStateInt1 ? View.VISIBLE : View.GONE;
            sendstate2AndroidVisibilityViewVISIBL = mMessageSendStateInt2 ? View.VISIBLE : View.GONE;
            ivResendIconAndroidVisibilityViewGONEIvResendIconAndroi = mMessageSendStateInt1 ? View.VISIBLE : View.GONE;
            sendstate3AndroidVisibilityViewGONE = mMessageSendStateInt3 ? View.VISIBLE : View.GONE;
            // friendsex other than 0 picks boy_text_color and the male string. A friendsex of 0,
            // including the null-message case, picks girl_text_color and the beauty string. Both
            // are resolved through tvFriendSex's resources.
            tvFriendSexAndroidColorTvFriendSexGetResourcesGetColorR = getColorFromResource(tvFriendSex, mMessageFriendSexInt0 ? R.color.boy_text_color : R.color.girl_text_color);
            tvFriendSexAndroidStringMaleTvFriendSexAndro = mMessageFriendSexInt0 ? tvFriendSex.getResources().getString(R.string.male) : tvFriendSex.getResources().getString(R.string.beauty);
        }
        // 0x30 covers a view-model change or full invalidation. With a null view model, mMineFace
        // stays null and loadImage receives null.
        if (((dirtyFlags & 0x30L) != 0)) {
            if (mViewModel != null) {
                mMineFace = mViewModel.MineFace();
            }
        }
        // Listeners are attached only on full invalidation. The callbacks read the current fields
        // when they fire, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            this.chatCardMessage.setOnClickListener(mCallback5);
            this.chatCardMessage.setOnLongClickListener(mCallback6);
            this.ivResendIcon.setOnClickListener(mCallback7);
        }
        // Example: after setMessage alone the flags are 0x2, so this block runs while the 0x20 and
        // 0x30 blocks are skipped. The nested binding receives the same message object.
        if ((dirtyFlags & 0x22L) != 0) {
            this.common.setMessage(mMessage);
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.friendFaceIcon, yzObjectStringMFriendfaceImgPath);
            ViewBindingAdapter.setVisibility(this.ivResendIcon, ivResendIconAndroidVisibilityViewGONEIvResendIconAndroi);
            ViewBindingAdapter.setVisibility(this.mboundView7, sendstate2AndroidVisibilityViewVISIBL);
            ViewBindingAdapter.setVisibility(this.mboundView8, sendstate3AndroidVisibilityViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView9, readstateAndroidVisibilityViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendAge, yzObjectIntegerMFriendageYzStringObjectFriendAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendName, yzObjectStringMFriendnicknameYzObjectString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendSex, tvFriendSexAndroidStringMaleTvFriendSexAndro);
            this.tvFriendSex.setTextColor(tvFriendSexAndroidColorTvFriendSexGetResourcesGetColorR);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, mMineFace);
        }
        // Runs on every pass, so pending work inside the included layout is applied even when
        // nothing here changed.
        executeBindingsOn(common);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Sources 1 and 3 behave the same; only the clicked view passed to onItemClick tells them
        // apart. Unknown ids do nothing.
        switch (sourceId) {
            case 1: {
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage message = mMessage;
                int position = mPosition;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is dropped.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 3: {
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage message = mMessage;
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

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        // Only one long-click source exists, so sourceId is not examined.
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage message = mMessage;
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(view, message, position)
        boolean viewModelOnLongClickViewMessagePosition = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnLongClickViewMessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        // Returns false when no view model is set, which tells Android the long click was not
        // consumed.
        return viewModelOnLongClickViewMessagePosition;
    }

    public static ItemSinglechatMessageCardFromBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from any other layout makes this
        // throw a RuntimeException before any binding is built.
        if (!"layout/item_singlechat_message_card_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageCardFromBinding(bindingComponent, view);
    }
}
