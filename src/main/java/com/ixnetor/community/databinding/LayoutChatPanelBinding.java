/*
 * Binds the chat panel layout to a SingleChatFragment view model, passing the model's
 * ofPanelVisible integer to setVisibility on the PanelLayout root. The ViewPager is exposed to
 * callers, but nothing is bound to it here. mDirtyFlags records 0x1 for a visibility change, 0x2
 * for a new view model and 0x4 for a full refresh. executeBindings snapshots and clears these
 * bits, then rereads ofPanelVisible and applies it whenever any of them is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.kelin.mvvmlight.base.CustomObservableInt;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

public class LayoutChatPanelBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the ViewPager by resource id at index 1, so mapBindings finds it by id rather than by
     * a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    // views
    public final com.ixnetor.community.ui.widget.keyboardswitch.PanelLayout panelRoot;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private SingleChatFragment mViewModel;

    private long mDirtyFlags = -1L;

    public LayoutChatPanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.panelRoot = (com.ixnetor.community.ui.widget.keyboardswitch.PanelLayout) bindings[0];
        this.panelRoot.setTag(null);
        // Its tag is left as it is, unlike panelRoot, whose binding tag is cleared.
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x7 mask, so the first executeBindings reads and applies the
            // visibility.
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
            case 23:
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SingleChatFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Example: a new view model sets 0x2, which passes the 0x7 mask, so ofPanelVisible is
            // re-registered from the new model and its value reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is ofPanelVisible; only property id 0 marks it dirty, and other ids
                // return false without a rebind.
                return onChangeViewModelOfPanelVisible((CustomObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOfPanelVisible(CustomObservableInt ViewModelOfPanelVisible, int fieldId) {
        switch (fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelOfPanelVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfPanelVisible = null;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.ofPanelVisible
                    viewModelOfPanelVisible = viewModel.ofPanelVisible;
                }
                // Registering null when there is no view model stops watching a previous model's
                // observable.
                updateRegistration(0, viewModelOfPanelVisible);


                // Without a model or observable the value stays 0, and it is still passed to
                // setVisibility below.
                if (viewModelOfPanelVisible != null) {
                    // read ViewModel.ofPanelVisible.get()
                    viewModelOfPanelVisibleGet = viewModelOfPanelVisible.get();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.panelRoot, viewModelOfPanelVisibleGet);
        }
    }

    public static LayoutChatPanelBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails at once with a
        // RuntimeException.
        if (!"layout/layout_chat_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatPanelBinding(bindingComponent, view);
    }
}
