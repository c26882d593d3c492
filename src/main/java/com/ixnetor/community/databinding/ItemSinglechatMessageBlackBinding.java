/*
 * Binds a single-chat notice item whose only text view is filled by a binding adapter from the
 * message, the friend and the fragment. The setters for those three set a bit in a shared dirty
 * mask and request a rebind. executeBindings clears the mask and redraws the text when any of
 * them, or a full refresh, is pending. Position and view model are stored but never cause a
 * redraw.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

public class ItemSinglechatMessageBlackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null, so every view, both the root frame and the text, is found through its
        // layout tag.
        sViewsWithIds = null;
    }

    private final FrameLayout mboundView0;
    public final TextView tvContent;

    /**
     * Bits: 0x1 base view, 0x2 friend, 0x4 message, 0x20 full refresh set by invalidateAll. The
     * starting value of all ones keeps bindings pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private SingleChatFragment mBaseView;
    private Friend mFriend;
    private SingleNoticeMessage mMessage;

    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;

    public ItemSinglechatMessageBlackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent = (TextView) bindings[1];
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 17 is cast to Integer and then unboxed for setPosition(int), so a null position
        // throws NullPointerException. Other wrong types throw ClassCastException, and unknown ids
        // return false.
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setBaseView((SingleChatFragment) variable);
                break;
            case 9:
                setFriend((Friend) variable);
                break;
            case 12:
                setMessage((SingleNoticeMessage) variable);
                break;
            case 17:
                setPosition((Integer) variable);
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

    public void setBaseView(SingleChatFragment BaseView) {
        this.mBaseView = BaseView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setFriend(Friend Friend) {
        this.mFriend = Friend;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setMessage(SingleNoticeMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Unlike the first three setters, this only stores the value: it sets no mask bit, sends no
     * notification and requests no rebind, and executeBindings never reads it.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    /**
     * Like setPosition, this stores the view model without triggering any rebind.
     */
    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask under the lock keeps setter calls made during this pass
        // pending for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment baseView = mBaseView;
        com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage message = mMessage;
        com.ixnetor.community.entity.biz.Friend friend = mFriend;

        // 0x27 covers the three bound inputs plus full refresh. For example, setFriend alone gives
        // 0x2 & 0x27 = 0x2, and the notice text is rebuilt from the current message, friend and
        // base view together, any of which may be null.
        if ((dirtyFlags & 0x27L) != 0) {

            com.ixnetor.community.ui.bindingadapter.ChatNoticeMessageBindingAdapter.setDefriendNotice(this.tvContent, message, friend, baseView);
        }
    }

    public static ItemSinglechatMessageBlackBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag, or bind throws a RuntimeException that
        // names the tag it found.
        if (!"layout/item_singlechat_message_black_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageBlackBinding(bindingComponent, view);
    }
}
