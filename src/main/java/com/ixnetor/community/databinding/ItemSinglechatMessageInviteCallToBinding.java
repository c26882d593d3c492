/*
 * Binds an outgoing single-chat invite-call message to a row whose only bound view is the message
 * text. Setting the message or the base view marks a dirty bit and requests a rebind.
 * executeBindings then clears the bits under the lock and hands the text view, message and
 * fragment to ChatInviteCallMessageBindingAdapter whenever either of them changed or everything
 * was invalidated.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

public class ItemSinglechatMessageInviteCallToBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings resolves only this layout's own views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The background is found by its id and stored at index 2, not by a tag, which is why its
        // tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.tv_text_bg, 2);
    }
    // views
    private final RelativeLayout mboundView0;
    public final TextView tvMessageContent;
    public final RelativeLayout tvTextBg;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mBaseView;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage mMessage;
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemSinglechatMessageInviteCallToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields are reserved, which is why onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageContent = (TextView) bindings[1];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 marks everything stale; the setters add 0x1 (base view) and 0x2
                // (message), and executeBindings tests all three with the mask 0x13.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4, 12, 17 and 23 go to their setters; any other id returns false. A null position
        // throws when it is unboxed.
        if (4 == variableId) {
            setBaseView((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
        }
        else if (12 == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage) variable);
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

    public void setBaseView(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Unlike setMessage, this only stores the value: it sets no dirty bit, sends no notification
     * and requests no rebind, and the same holds for setViewModel.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage Message = mMessage;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment BaseView = mBaseView;

        // Example: setMessage alone leaves 0x2, and 0x2 & 0x13 is non-zero, so the adapter is
        // called with the current message and base view, even if the base view is still null.
        if ((dirtyFlags & 0x13L) != 0) {

            com.ixnetor.community.ui.bindingadapter.ChatInviteCallMessageBindingAdapter.setInviteCallMessage(this.tvMessageContent, Message, BaseView);
        }
    }

    public static ItemSinglechatMessageInviteCallToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/item_singlechat_message_invite_call_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageInviteCallToBinding(bindingComponent, view);
    }
}
