/*
 * Binds one incoming chat item that shows either a HongBaoMessageRecordView or a text line, chosen
 * by message.type. Setters for the message, view model and position raise bits in mDirtyFlags
 * under synchronized(this). executeBindings snapshots those bits, reads the message fields,
 * derives the two visibilities and the text, and pushes them to the views and to the included
 * common layout. Extra bits on the local dirtyFlags copy gate lazily computed values, so the
 * colored text and the type-2 tests are computed only when needed. Clicks on hongbaoView reach
 * viewModel.onItemClick with the message and position current at click time.
 */
package com.ixnetor.community.databinding;

public class ItemSinglechatMessageHongbaoFromBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots, with the common layout included into slot 3 of root slot 0; sViewsWithIds is
        // null because every other view carries a binding expression.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_singlechat_message_common"},
            new int[] {3},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    // views
    public final com.ixnetor.community.ui.widget.HongBaoMessageRecordView hongbaoView;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView tvAniContent;
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    // variables
    private com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage mMessage;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    private int mPosition;
    // values
    private static final int VIEW_VISIBLE = 0;
    /**
     * Values match android.view.View.VISIBLE and View.GONE.
     */
    private static final int VIEW_GONE = 8;
    // listeners
    private android.view.View.OnClickListener mCallback19;

    public ItemSinglechatMessageHongbaoFromBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed local field: the included common binding, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.hongbaoView = (com.ixnetor.community.ui.widget.HongBaoMessageRecordView) bindings[1];
        this.hongbaoView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAniContent = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.tvAniContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in both masks, 0x12 and 0x10, so a full invalidate refreshes every
                // view and attaches the click listener.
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
        // Pending work in the included layout also counts as pending here.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 12 maps to the message, 23 to the view model and 17 to the position; there is no adapter
     * case, so any other id returns false. A null for id 17 throws NullPointerException on
     * unboxing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 12 :
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage) variable);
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

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask tested in executeBindings contains 0x8 or the position bit 0x4; both values
            // are read only in the click callback.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the included binding is observed; other local ids report no change.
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
                    // Bit 0x1 feeds no mask here; returning true lets the base class treat the
                    // change as relevant, and executeBindingsOn(common) refreshes the included
                    // layout.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so bits raised by setters during this pass
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage message = mMessage;
        int messageType = 0;
        java.lang.String messageContent = null;
        boolean messageIsFromMe = false;
        java.lang.String messageNickname = null;
        boolean messageNicknameEmpty = false;
        android.text.SpannableString messageContentColoredNickname = null;
        int messageState = 0;
        int hongbaoViewVisibility = 0;
        boolean messageTypeCommon = false;
        int tvAniContentVisibility = 0;
        boolean messageTypeNotCommon = false;
        boolean messageTypeNotCommand = false;
        boolean messageTypeCommand = false;
        java.lang.CharSequence aniContentText = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        int position = mPosition;

        // With a null message, the defaults stand: type 0, state 0, isFromMe false, nickname and
        // content null. The derived flags are still computed from those defaults.
        if ((dirtyFlags & 0x12L) != 0) {

                if (message != null) {
                    // read message.state
                    messageState = message.state;
                    // read message.nickname
                    messageNickname = message.nickname;
                    // read message.content
                    messageContent = message.content;
                    // read message.type
                    messageType = message.type;
                    // read message.isFromMe()
                    messageIsFromMe = message.isFromMe();
                }
                // read StringUtils.isEmpty(message.nickname)
                messageNicknameEmpty = com.ixnetor.common.util.StringUtils.isEmpty(messageNickname);
                // read message.type == 1
                messageTypeCommon = (messageType) == (1);
                // read message.type != 1
                messageTypeNotCommon = (messageType) != (1);
            // Only 0x800, a non-empty nickname, is tested later; it gates the colored text.
            if((dirtyFlags & 0x12L) != 0) {
                if(messageNicknameEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Bit 0x80 (type not 1) is what later allows the type == 2 test.
            if((dirtyFlags & 0x12L) != 0) {
                if(messageTypeCommon) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Bit 0x40 (type not 1) is what later allows the type != 2 test.
            if((dirtyFlags & 0x12L) != 0) {
                if(messageTypeNotCommon) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The colored text is built only when StringUtils.isEmpty reports the nickname non-empty.
        // The content, the color from ColorUtils.getHongbaoColor(1) and a one-element nickname
        // array go to StringUtils.processColor.
        if ((dirtyFlags & 0x800L) != 0) {

                // read StringUtils.processColor(message.content, ColorUtils.getHongbaoColor(1), message.nickname)
                messageContentColoredNickname = com.ixnetor.common.util.StringUtils.processColor(messageContent, com.ixnetor.community.util.ColorUtils.getHongbaoColor(1), new String[] {messageNickname});
        }
        // Left false unless the type is not 1; combined with the type-not-1 check below, the text
        // shows only when the type is neither 1 nor 2.
        if ((dirtyFlags & 0x40L) != 0) {

                // read message.type != 2
                messageTypeNotCommand = (messageType) != (2);
        }
        // Left false when the type is 1, which is harmless because type 1 already shows the record
        // view.
        if ((dirtyFlags & 0x80L) != 0) {

                // read message.type == 2
                messageTypeCommand = (messageType) == (2);
        }
        // Trace: type 1 gives hongbao true and text false; type 2 gives not-common and command, so
        // hongbao true and text false; type 3 or a null message with type 0 gives not-common and
        // not-command, so text true and hongbao false.
        if ((dirtyFlags & 0x12L) != 0) {
            // the record view shows type 1 and 2 messages, the text shows all others
            boolean tvAniContentShown;
            if(messageTypeNotCommon) {
                    tvAniContentShown = messageTypeNotCommand;
            }
            else {
                    tvAniContentShown = false;
            }
            boolean hongbaoViewShown;
            if(messageTypeCommon) {
                    hongbaoViewShown = true;
            }
            else {
                    hongbaoViewShown = messageTypeCommand;
            }
            // An empty nickname falls back to the raw content, so no coloring is applied.
            if(messageNicknameEmpty) {
                    aniContentText = messageContent;
            }
            else {
                    aniContentText = messageContentColoredNickname;
            }
            // Bits 0x4000/0x2000 and 0x400/0x200 are recorded on the local copy; no later step in
            // this method tests them.
            if((dirtyFlags & 0x12L) != 0) {
                if(tvAniContentShown) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(hongbaoViewShown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Exactly one of the two views ends up VISIBLE for any type value, and the other is
            // GONE.
            if(tvAniContentShown) {
                    tvAniContentVisibility = VIEW_VISIBLE;
            }
            else {
                    tvAniContentVisibility = VIEW_GONE;
            }
            if(hongbaoViewShown) {
                    hongbaoViewVisibility = VIEW_VISIBLE;
            }
            else {
                    hongbaoViewVisibility = VIEW_GONE;
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // The record view receives type, content, state and isFromMe even when it is GONE, and
            // the text is set even when hidden, so both stay current if a later rebind flips
            // visibility.
            this.common.setMessage(message);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.hongbaoView, hongbaoViewVisibility);
            com.ixnetor.community.ui.bindingadapter.HongBaoMessageRecordViewBindingAdapter.setMessage(this.hongbaoView, messageType, messageContent, messageState, messageIsFromMe);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAniContent, aniContentText);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.tvAniContent, tvAniContentVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidate, since the callback reads the live fields when
            // clicked.
            this.hongbaoView.setOnClickListener(mCallback19);
        }
        // Runs the included binding's pending work after this layout's own views are updated.
        executeBindingsOn(common);
    }
    /**
     * Reads position, view model and message into locals, then forwards to onItemClick only when a
     * view model is set; otherwise the click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }

    public static com.ixnetor.community.databinding.ItemSinglechatMessageHongbaoFromBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, reporting the tag found.
        if (!"layout/item_singlechat_message_hongbao_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ixnetor.community.databinding.ItemSinglechatMessageHongbaoFromBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): message
        flag 2 (0x4L): position
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
