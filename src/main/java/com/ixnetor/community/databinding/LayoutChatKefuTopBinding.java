/*
 * Binds the chat title bar layout to a KeFuFragment view model. The title text follows the model's
 * ofTitle observable, and title bar clicks go to the model's onTitlebarClick. Each change sets a
 * bit in mDirtyFlags: 0x1 when the title value changes, 0x2 when the view model is replaced and
 * 0x4 for a full refresh. executeBindings later reads and clears these bits and pushes only the
 * affected values to the YZTitleBar. The click listener is created once in the constructor and
 * attached only on a full refresh, because it reads the current view model at click time.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class LayoutChatKefuTopBinding extends ViewDataBinding implements OnTitlebarClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final YZTitleBar yzTitleBar;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private KeFuFragment mViewModel;
    // listeners
    private final YZTitleBar.OnTitlebarClickListener mCallback126;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, so the
     * first executeBindings does a full refresh.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatKefuTopBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observables this binding can watch, matching the single
        // registration slot 0 used for ofTitle.
        super(bindingComponent, root, 1);
        // Index 0 is the root RelativeLayout and index 1 is the title bar; no included layouts or
        // id-only views are looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback126 = new OnTitlebarClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 0x4 alone still passes both the 0x4 and
            // the 0x7 checks in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 23 is the only variable this layout accepts; any other id returns false so the
            // caller knows nothing was applied.
            case 23:
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(KeFuFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Example: after setViewModel only 0x2 is set, so 0x2 & 0x7 rereads the title, but 0x2
            // & 0x4 is 0 and the click listener is left as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the ofTitle observable registered in executeBindings.
            case 0:
                return onChangeViewModelOfTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfTitle(ObservableField<String> ViewModelOfTitle, int fieldId) {
        switch (fieldId) {
            // Only property id 0 marks the title dirty; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOfTitleGet = null;
        ObservableField<java.lang.String> viewModelOfTitle = null;
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.ofTitle
                    viewModelOfTitle = viewModel.ofTitle;
                }
                // This runs even when the view model is null, so a title observable from a
                // previous view model stops being watched.
                updateRegistration(0, viewModelOfTitle);


                if (viewModelOfTitle != null) {
                    // read ViewModel.ofTitle.get()
                    viewModelOfTitleGet = viewModelOfTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback126);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, viewModelOfTitleGet);
        }
    }
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId, View cb, int titleIndex) {
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a view model the click is dropped; the model is read at click time, so a model
        // set later still receives clicks.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onTitlebarClick(titleIndex);
        }
    }
    public static LayoutChatKefuTopBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout fails at once with a
        // RuntimeException.
        if (!"layout/layout_chat_kefu_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuTopBinding(bindingComponent, view);
    }
}
