/*
 * Connects an add-friend verification screen to an AddFriendVerifyInfoFragment. The screen is a
 * LinearLayout root with a YZTitleBar, an EditText and a YzTextView counter. Typing in the
 * EditText goes to the fragment's onTextChanged and afterTextChanged, and title bar clicks go to
 * onTitleBarClick. The constructor maps the four views, builds three callback wrappers with source
 * ids 1 to 3 and calls invalidateAll. The one pass through executeBindings that follows then
 * attaches the wrappers. Each wrapper looks up mViewModel when its event fires and does nothing
 * while it is null.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentAddFriendVerifyInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnTitlebarClickListener.Listener, android.databinding.generated.callback.OnTextChanged.Listener, android.databinding.generated.callback.AfterTextChanged.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the counter is found by its id, at index 3. The root, title bar and input are found
        // by layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.info_count_tv, 3);
    }

    private final LinearLayout mboundView0;
    /**
     * Kept private because only the title bar listener is attached to it.
     */
    private final YZTitleBar mboundView1;
    public final com.ixnetor.community.ui.widget.YzTextView infoCountTv;
    public final EditText verifyInfoInputEt;
    // variables
    private com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment mViewModel;
    /**
     * Bit 0x1 means a new view model and bit 0x2 means a full rebind. The constructor's
     * invalidateAll narrows the all-ones start value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback82;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback83;
    private final YZTitleBar.OnTitlebarClickListener mCallback81;

    public FragmentAddFriendVerifyInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, for indexes 0 to 3 as cast below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.infoCountTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (YZTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.verifyInfoInputEt = (android.widget.EditText) bindings[2];
        this.verifyInfoInputEt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new android.databinding.generated.callback.OnTextChanged(this, 2);
        mCallback83 = new android.databinding.generated.callback.AfterTextChanged(this, 3);
        mCallback81 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 outright drops any other pending flags and keeps only the pass
                // that attaches the listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 23 is the only accepted id, and the cast fails on an object of the wrong type. Other
            // ids return false without touching the binding.
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, and executeBindings tests 0x2 alone. The rebind that follows
            // therefore reattaches nothing, because the wrappers already read the new view model
            // when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this binding only becomes dirty through
        // invalidateAll or setViewModel.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change made while binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.mboundView1, mCallback81);
            // Registers the during-change and after-change callbacks. The before-change callback
            // and the inverse binding listener are null, so nothing writes the text back into the
            // fragment.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyInfoInputEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback82, mCallback83, (android.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Passes on the text and the three change indexes exactly as the text watcher reported
            // them.
            viewModel.onTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Gets the Editable after each edit, so the fragment can read the final text from it.
            viewModel.afterTextChanged(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , View view, int status) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Only the status is passed; the clicked view is dropped.
            viewModel.onTitleBarClick(status);
        }
    }
    public static FragmentAddFriendVerifyInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's tag throws a RuntimeException that names the tag
        // found.
        if (!"layout/fragment_add_friend_verify_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddFriendVerifyInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
