/*
 * Binds a call top bar whose button invokes callVoice on a SingleChatFragment view model, if one
 * is set, when clicked. Nothing is observed, so the only binding work is attaching one shared
 * click listener on a full invalidate. The view model is read when the click fires rather than
 * bound into views.
 */
package com.ixnetor.community.databinding;

import android.view.View;

public class LayoutChatCallTopBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id and exposed, but this binding never gives them values.
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_userhead, 2);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_call_name, 3);
    }
    // views
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.Button mboundView1;
    public final com.ixnetor.community.ui.widget.YzTextView tvCallName;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback8;

    private long mDirtyFlags = -1L;
    public LayoutChatCallTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCallName = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; 0x1 is set by setViewModel.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }    return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not test, so no view changes. Clicks still
            // reach the new model because the callback reads mViewModel when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        // The listener is attached only on a full rebind: the first pass after construction and
        // any pass after a later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before a view model is set, or after it is set to null, does nothing. sourceId
        // is not checked because only this one callback routes here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.callVoice();
        }
        return;
    }
    public static LayoutChatCallTopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // check tag
        Object tag = view.getTag();
        // The root view must carry the layout_chat_call_top tag; otherwise this throws, naming the
        // tag found.
        if (!"layout/layout_chat_call_top_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // get bindings

        LayoutChatCallTopBinding binding= new LayoutChatCallTopBinding(bindingComponent, view);
        return binding;
    }
}
