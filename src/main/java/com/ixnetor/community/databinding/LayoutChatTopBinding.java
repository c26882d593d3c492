/*
 * Binds a chat header, a RelativeLayout holding one YZTitleBar, to a SingleChatFragment set as its
 * view model. Setting the view model, or a change in the view model's observable title field, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * re-reads the title and pushes it to the bar through YzTitleBarBindingAdapter. Title bar clicks
 * come back through mCallback4 into _internalCallbackOnTitlebarClick, which forwards the clicked
 * position to the view model when one is set. Instances come from bind, which first checks the
 * root view's tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class LayoutChatTopBinding extends ViewDataBinding implements OnTitlebarClickListener.Listener{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mboundView0;
    public final YZTitleBar yzTitleBar;
    // variables
    private SingleChatFragment mViewModel;
    // listeners
    private final YZTitleBar.OnTitlebarClickListener mCallback4;

    // runtime flags
    private long mDirtyFlags = -1L;
    
    public LayoutChatTopBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class this binding observes one field: local field 0, the title,
        // which executeBindings registers.
        super(bindingComponent, root, 1);
        // Resolves the two tagged views under root into bindings[0], the root RelativeLayout, and
        // bindings[1], the title bar; no includes or id lookups are needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnTitlebarClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Only 0x4 is set, but every branch in executeBindings tests a mask containing
                    // 0x4, so the first pass installs both the click listener and the title.
                    mDirtyFlags = 0x4L;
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
            // 23 is the id of the viewModel variable; any other id returns false so the caller
            // knows this layout lacks that variable.
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title ObservableField registered by updateRegistration(0,
                // ...).
                return onChangeViewModelOfTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfTitle(ObservableField<java.lang.String> viewModelOfTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals that the whole observable value changed; other property ids are
            // ignored and trigger no rebind.
            case 0: {
                synchronized(this) {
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
            // Copying and clearing the flags under the lock means a change arriving during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        java.lang.String viewModelOfTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelOfTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.ofTitle
                viewModelOfTitle = viewModel.ofTitle;
            }
            // Called even with null, so after the view model is replaced the old title field stops
            // being observed and the new one is watched.
            updateRegistration(0, viewModelOfTitle);

            if (viewModelOfTitle != null) {
                // read viewModel.ofTitle.get()
                viewModelOfTitleGet = viewModelOfTitle.get();
            }
        }
        // Set only on a full invalidate, because mCallback4 is final and never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits; with no view model or no title field, null is
            // passed.
            YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, viewModelOfTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View titleBarView, int clickPosition) {
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks that arrive before a view model is set are dropped.
        if (viewModelJavaLangObjectNull) {




            viewModel.onTitlebarClick(clickPosition);
        }
    }

    public static LayoutChatTopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not match this layout with a RuntimeException that names
        // the actual tag.
        if (!"layout/layout_chat_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatTopBinding(bindingComponent, view);
    }
}
