/*
 * Binds the kefu panel layout: a PanelLayout root whose visibility follows the int in the
 * KeFuFragment view model's ofPannelVisible field, plus a ChatPanelContentView child found by id.
 * Setting the view model, a full refresh, or a change in that field each sets a dirty bit.
 * executeBindings then rereads the field and applies the value to the root.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.kelin.mvvmlight.base.CustomObservableInt;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.widget.ChatPanelContentView;
import com.ixnetor.community.ui.widget.keyboardswitch.PanelLayout;

public class LayoutChatKefuPanelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Only panel_content needs an id lookup; it goes into slot 1, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panel_content, 1);
    }

    public final ChatPanelContentView panelContent;
    public final PanelLayout panelRoot;
    private KeFuFragment mViewModel;

    /**
     * Bits: 0x1 ofPannelVisible changed, 0x2 view model set, 0x4 full refresh; the field holds -1
     * until invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatKefuPanelBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for ofPannelVisible.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        panelContent = (ChatPanelContentView) bindings[1];
        panelRoot = (PanelLayout) bindings[0];
        panelRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        switch (variableId) {
            case 23:
                setViewModel((KeFuFragment) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(KeFuFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Besides setting the bit, it reports id 23 so that observers of this binding's view
            // model property are notified.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOfPannelVisible((CustomObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOfPannelVisible(CustomObservableInt ViewModelOfPannelVisible, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and schedule no rebind.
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
        // Stays 0 when the view model or its field is null, and that 0 is still passed to
        // setVisibility.
        int viewModelOfPannelVisibleGet = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a change made during binding for
            // the next pass.
            mDirtyFlags = 0;
        }
        CustomObservableInt viewModelOfPannelVisible = null;
        KeFuFragment viewModel = mViewModel;

        // 0x7 covers all three bits, so any pending change rereads the field. For example,
        // setViewModel(null) gives 0x2, clears the slot 0 registration and applies 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofPannelVisible
                    viewModelOfPannelVisible = viewModel.ofPannelVisible;
                }
                // Moves the observer to the current field, so later changes return through
                // onFieldChange as slot 0.
                updateRegistration(0, viewModelOfPannelVisible);


            if (viewModelOfPannelVisible != null) {
                // read viewModel.ofPannelVisible.get()
                viewModelOfPannelVisibleGet = viewModelOfPannelVisible.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setVisibility(this.panelRoot, viewModelOfPannelVisibleGet);
        }
    }

    public static LayoutChatKefuPanelBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws.
        if (!"layout/layout_chat_kefu_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuPanelBinding(bindingComponent, view);
    }
}
