/*
 * Binds a chat message row, a RelativeLayout with one time label, to a BaseMessage. setMessage
 * stores the message, marks bit 0x1 and requests a rebind, while invalidateAll marks 0x2.
 * executeBindings passes the message to ChatTimeMessageBindingAdapter.setTimeItem to fill the
 * label, then shows the label only when timeState is 1. No observable fields are watched, so later
 * changes inside the message appear only after setMessage or invalidateAll.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.entity.biz.im.BaseMessage;
import com.ixnetor.community.ui.bindingadapter.ChatTimeMessageBindingAdapter;
import com.ixnetor.community.ui.widget.YzTextView;

public class LayoutSinglechatMessageCommonBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mboundView0;
    public final YzTextView tvTime;
    // variables
    private BaseMessage mMessage;

    // runtime flags
    private long mDirtyFlags = -1L;
    
    public LayoutSinglechatMessageCommonBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime = (YzTextView) bindings[1];
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 12 is the id of the message variable; other ids return false.
            case 12 :
                setMessage((com.ixnetor.community.entity.biz.im.BaseMessage) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.BaseMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock so a setMessage that runs during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean messageTimeStateShown = false;
        int messageTimeState = 0;
        com.ixnetor.community.entity.biz.im.BaseMessage message = mMessage;
        int tvTimeAndroidVisibility = 0;

        // Either bit, a new message or a full invalidate, recomputes the label.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null message timeState stays 0 and the label is hidden; for example timeState
            // 1 gives VISIBLE, while 0 or 2 gives GONE.
            if (message != null) {
                // read message.timeState
                messageTimeState = message.timeState;
            }


            // read message.timeState == 1
            messageTimeStateShown = (messageTimeState) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(messageTimeStateShown) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read message.timeState == 1 ? View.VISIBLE : View.GONE
                tvTimeAndroidVisibility = ((messageTimeStateShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setTimeItem receives the message itself, possibly null, before the visibility is
            // applied.
            ChatTimeMessageBindingAdapter.setTimeItem(this.tvTime, message);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.tvTime, tvTimeAndroidVisibility);
        }
    }

    public static LayoutSinglechatMessageCommonBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker with a RuntimeException naming the
        // tag found.
        if (!"layout/layout_singlechat_message_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSinglechatMessageCommonBinding(bindingComponent, view);
    }
}
