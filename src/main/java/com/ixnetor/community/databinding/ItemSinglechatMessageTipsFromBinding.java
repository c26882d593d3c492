/*
 * Binds one tips-style chat row to a SingleTipsMessage and the SingleChatFragment that hosts it,
 * and renders the text through ChatTipsMessageBindingAdapter.setDeletFriendTips. Setters OR a
 * dirty bit into mDirtyFlags and request a rebind. executeBindings later takes the flags and
 * clears them under the lock, then redraws the text when the base view, the message or a full
 * invalidation is pending. The constructor maps the views and then calls invalidateAll, so the
 * first binding pass always runs.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.ui.bindingadapter.ChatTipsMessageBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

public class ItemSinglechatMessageTipsFromBinding
        extends ViewDataBinding {
    
    /**
     * This layout includes no other layouts, so null is passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    
    /**
     * Gives tv_text_bg slot 2 in the bindings array, so the public tvTextBg field can be filled
     * even though no binding expression writes to it.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_text_bg, 2);
    }
    
    public final TextView tvMessageContent;
    public final RelativeLayout tvTextBg;
    private final RelativeLayout boundView0;
    private SingleChatFragment mBaseView;
    private SingleTipsMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    /**
     * Bit 0x1 is the base view, 0x2 the message and 0x10 a full invalidation. Starting at -1 sets
     * every bit until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;
    
    
    public ItemSinglechatMessageTipsFromBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots: 0 is the root row, 1 the message text and 2 the tv_text_bg view
        // taken from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.boundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker the layout placed on the view once the view
        // has been mapped.
        this.boundView0.setTag(null);
        this.tvMessageContent = (TextView) bindings[1];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (RelativeLayout) bindings[2];
        // Links this binding to its root view, so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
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
        // Returns false for an id this row does not declare, so a caller can tell the variable was
        // ignored. Id 17 is cast to Integer and unboxed, so a null position throws
        // NullPointerException.
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setBaseView((SingleChatFragment) variable);
                break;
            case 12:
                setMessage((SingleTipsMessage) variable);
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
    
    public void setBaseView(SingleChatFragment BaseView) {
        this.mBaseView = BaseView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    /**
     * Sets bit 0x2, so the next executeBindings computes 0x2 & 0x13 = 0x2 and re-renders the tips
     * text.
     */
    public void setMessage(SingleTipsMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    
    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized block means a setter that runs
            // during this pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SingleChatFragment BaseView = mBaseView;
        com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage Message = mMessage;

        // 0x13 combines the base view, message and full-invalidation bits. After invalidateAll the
        // flags are 0x10, and 0x10 & 0x13 is nonzero, so the adapter runs even while the message
        // and base view are still null.
        if ((dirtyFlags & 0x13L) != 0) {

            ChatTipsMessageBindingAdapter.setDeletFriendTips(this.tvMessageContent, Message, BaseView);
        }
    }
    
    public static ItemSinglechatMessageTipsFromBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not match this layout, so a view inflated from
        // another layout is never cast into these fields.
        if (!"layout/item_singlechat_message_tips_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageTipsFromBinding(bindingComponent, view);
    }
}
