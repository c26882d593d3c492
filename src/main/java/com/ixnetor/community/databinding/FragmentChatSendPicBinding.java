package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.R;

public class FragmentChatSendPicBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // recyclerView has no binding expression, so it is found by id at slot 4, while slots 1 to
        // 3 hold the tagged buttons.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    public final android.widget.LinearLayout fragmentView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.ixnetor.community.ui.widget.YzTextView tvAlbum;
    public final com.ixnetor.community.ui.widget.YzTextView tvSend;
    public final com.ixnetor.community.ui.widget.YzTextView tvTakePhoto;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment mViewModel;
    // listeners
    private final android.view.View.OnClickListener mTakePhotoCallback;
    private final android.view.View.OnClickListener mSendCallback;
    private final android.view.View.OnClickListener mAlbumCallback;

    public FragmentChatSendPicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observables are watched, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, tvAlbum at 1, tvTakePhoto at 2, tvSend at 3 and recyclerView
        // at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentView = (android.widget.LinearLayout) bindings[0];
        this.fragmentView.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.tvAlbum = (com.ixnetor.community.ui.widget.YzTextView) bindings[1];
        this.tvAlbum.setTag(null);
        this.tvSend = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvSend.setTag(null);
        this.tvTakePhoto = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.tvTakePhoto.setTag(null);
        setRootTag(root);
        // listeners
        mTakePhotoCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mSendCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        mAlbumCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it is the only flag that makes executeBindings
                // attach the listeners.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 23 is accepted, as the view model; any other id returns false and stores
            // nothing.
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 is not tested in executeBindings. The listeners read mViewModel when
            // clicked, so a new view model takes effect on the next click without reattaching
            // anything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, any field change is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a concurrent setViewModel mark a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment viewModel = mViewModel;
        // For example, after setViewModel alone the flags are 0x1, and 0x1 & 0x2 is 0, so the
        // listeners are not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvAlbum.setOnClickListener(mAlbumCallback);
            this.tvSend.setOnClickListener(mSendCallback);
            this.tvTakePhoto.setOnClickListener(mTakePhotoCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local and calls it only when it is non-null, so
        // clicks before setViewModel are dropped. Unknown source ids match no case.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 2 belongs to tvTakePhoto, per the constructor.
                    viewModel.takePhoto();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 3 belongs to tvSend.
                    viewModel.send();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 1 belongs to tvAlbum.
                    viewModel.clickSelectPhotoFromAlbum();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
