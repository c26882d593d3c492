/*
 * Binds an outgoing single-chat hongbao message to its row. The message drives an included common
 * layout, a HongBaoMessageRecordView and a text line, while position and view model are read only
 * when the hongbao view is clicked. Each setter records a bit in mDirtyFlags and requests a
 * rebind. executeBindings later copies and clears those bits under the lock, works out text and
 * visibility from the message type and nickname, pushes them to the views, and then runs the
 * included binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.util.ColorUtils;

public class ItemSinglechatMessageHongbaoToBinding extends ViewDataBinding implements OnClickListener.Listener{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes one layout, whose binding is stored at index 3 of the
        // four-slot bindings array; sViewsWithIds is null because no view is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {3},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    // views
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.community.ui.widget.HongBaoMessageRecordView hongbaoView;
    public final RelativeLayout rlPrivate;
    public final com.ixnetor.community.ui.widget.YzTextView tvAniContent;
    /**
     * Single click listener that forwards to _internalCallbackOnClick with source id 1; it is
     * attached only on a pass where the full-invalidation bit 0x10 is set.
     */
    private final android.view.View.OnClickListener mCallback;
    // variables
    private com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage mMessage;
    /**
     * Position and view model set bits 0x4 and 0x8, which executeBindings never tests, so changing
     * them alone redraws nothing; they matter only when a click reads them.
     */
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemSinglechatMessageHongbaoToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field slot is reserved; onFieldChange handles it as slot 0, the
        // included common binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.hongbaoView = (com.ixnetor.community.ui.widget.HongBaoMessageRecordView) bindings[1];
        // mapBindings located this view by its tag; the tag is cleared once the view has been
        // found.
        this.hongbaoView.setTag(null);
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvAniContent = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.tvAniContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Replaces the initial -1 with 0x10, so the first pass binds every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 means everything is stale; executeBindings tests 0x12 (message or full) for
                // the message views and 0x10 alone for the listener.
                mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, so a full rebind also refreshes the common
        // header.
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
        // Pending work in the included binding counts as pending here as well.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type throws ClassCastException, and a
        // null position fails when it is unboxed to int.
        if (12 == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage) variable);
        }
        else if (17 == variableId) {
            setPosition((int) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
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
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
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
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets 0x1, which executeBindings never tests; the included layout is
                        // refreshed anyway because executeBindingsOn(common) runs on every pass.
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
            // Copying and clearing under the lock means a setter called during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageNickname = null;
        boolean nicknameIsEmpty = false;
        SpannableString coloredContent = null;
        boolean typeNotCommand = false;
        boolean typeIsCommand = false;
        java.lang.CharSequence aniContentText = null;
        int hongbaoViewVisibility = 0;
        java.lang.String messageContent = null;
        boolean typeIsCommon = false;
        boolean typeNotCommon = false;
        com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage Message = mMessage;
        int messageState = 0;
        int aniContentVisibility = 0;
        int messageType = 0;

        if ((dirtyFlags & 0x12L) != 0) {

                // With a null message, type and state stay 0 and nickname and content stay null,
                // so the type checks below treat it like an unknown type.
                if (Message != null) {
                    messageState = Message.state;
                    messageNickname = Message.nickname;
                    messageContent = Message.content;
                    messageType = Message.type;
                }
                nicknameIsEmpty = StringUtils.isEmpty(messageNickname);

                // type 1 is the common red packet, type 2 the command one
                typeIsCommon = messageType == 1;
                typeNotCommon = messageType != 1;
            // These branch bits only record which derived values the code below must compute.
            if((dirtyFlags & 0x12L) != 0) {
                if(nicknameIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(typeIsCommon) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                    if(typeNotCommon) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
        }

        // The colored text is built only when the nickname is non-empty (bit 0x800), so
        // processColor never receives an empty nickname.
        if ((dirtyFlags & 0x800L) != 0) {
            // highlight the nickname inside the content
            coloredContent = StringUtils
                    .processColor(messageContent,
                            ColorUtils.getHongbaoColor(1),
                            new String[]{messageNickname});
        }

        // typeNotCommand is evaluated only when the type is not 1, and typeIsCommand only when it
        // is not 1; otherwise each keeps its default false.
        if((dirtyFlags & 0x40L) != 0) {
                typeNotCommand = messageType != 2;
        }
        if((dirtyFlags & 0x80L) != 0) {
                typeIsCommand = messageType == 2;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // Worked cases: type 1 shows the hongbao view and hides the text. Type 2 makes
            // typeNotCommand false and typeIsCommand true, so again the hongbao view shows and the
            // text hides. Type 3, or a null message (type 0), shows the text and hides the hongbao
            // view. In every case exactly one of the two is visible.
            boolean showAniContent = typeNotCommon ? typeNotCommand : false;
            boolean showHongbao = typeIsCommon ? true : typeIsCommand;
            // With no nickname the raw content is shown, which is null for a null message;
            // otherwise the nickname-highlighted version is used.
            if(nicknameIsEmpty) {
                aniContentText = messageContent;
            }
            else {
                aniContentText = coloredContent;
            }

            if ((dirtyFlags & 0x12L) != 0) {
                if((dirtyFlags & 0x12L) != 0) {
                    if(showAniContent) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(showHongbao) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

            if(showAniContent) {
                aniContentVisibility = View.VISIBLE;
            } else {
                aniContentVisibility = View.GONE;
            }
            if(showHongbao) {
                hongbaoViewVisibility = View.VISIBLE;
            } else {
                hongbaoViewVisibility = View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // The included layout receives the message even when it is null.
            this.common.setMessage(Message);
            ViewBindingAdapter.setVisibility(this.hongbaoView, hongbaoViewVisibility);
            // Type, content and state are passed to the record view even when it is about to be
            // hidden.
            com.ixnetor.community.ui.bindingadapter.HongBaoMessageRecordViewBindingAdapter.setMessage(this.hongbaoView, messageType, messageContent, messageState, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAniContent, aniContentText);
            ViewBindingAdapter.setVisibility(this.tvAniContent, aniContentVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.hongbaoView.setOnClickListener(mCallback);
        }
        // The included binding runs on every pass, after this layout's own views.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mPosition
        int Position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage Message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (ViewModel) != (null);
        // Clicks are ignored while no view model is set. Message and position are read at click
        // time, so the latest setter values are used.
        if (viewModelJavaLangObjectNull) {
            ViewModel.onItemClick(callbackArg_0, Message, Position);
        }
    }
    public static ItemSinglechatMessageHongbaoToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/item_singlechat_message_hongbao_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageHongbaoToBinding(bindingComponent, view);
    }
}
