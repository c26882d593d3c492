/*
 * Binds a LinearLayout root that holds two included layouts, the chat input and the kefu panel,
 * and passes one KeFuFragment view model down to both of them. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * hands the view model to each child when needed, and then runs the children's own bindings.
 * Changes reported by either child come back through onFieldChange and set that child's bit.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;

public class LayoutChatKefuBottomBinding extends ViewDataBinding {
    /**
     * Slot 0 (the root) includes two layouts, placed in binding slots 1 and 2. The 3 is the total
     * slot count, which mapBindings also receives.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"layout_chat_input", "layout_chat_kefu_panel"},
                new int[]{1, 2},
                new int[]{R.layout.layout_chat_input, R.layout.layout_chat_kefu_panel});
        // No child view is looked up by id, so only the root and the two includes get slots.
        sViewsWithIds = null;
    }

    public final LayoutChatInputBinding layoutInput;
    public final LayoutChatKefuPanelBinding layoutPanel;

    private final LinearLayout mboundView0;
    private KeFuFragment mViewModel;

    /**
     * Bits: 0x1 input child changed, 0x2 panel child changed, 0x4 view model set, 0x8 full
     * refresh. The field starts at -1 with every bit set, until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatKefuBottomBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of local observable slots, one per included binding, matching local
        // ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        layoutInput = (LayoutChatInputBinding) bindings[1];
        // Linking the child lets its changes reach onFieldChange here.
        setContainedBinding(layoutInput);
        layoutPanel = (LayoutChatKefuPanelBinding) bindings[2];
        setContainedBinding(layoutPanel);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full refresh rebinds the whole tree and not just
        // this level.
        layoutInput.invalidateAll();
        layoutPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because executeBindings runs both
        // children.
        if (layoutInput.hasPendingBindings()) {
            return true;
        }
        if (layoutPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 23 is the same id that setViewModel reports through notifyPropertyChanged; any other
            // id is rejected with false.
            case 23:
                setViewModel((KeFuFragment) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(KeFuFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutInput((LayoutChatInputBinding) object, fieldId);
            case 1:
                return onChangeLayoutPanel((LayoutChatKefuPanelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutInput(LayoutChatInputBinding LayoutInput, int fieldId) {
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

    private boolean onChangeLayoutPanel(LayoutChatKefuPanelBinding LayoutPanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
            // The flags are read and cleared under the lock, so a change made during binding sets
            // fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        KeFuFragment viewModel = mViewModel;

        // 0xc covers the view model bit and the full-refresh bit. After the constructor (dirty
        // 0x8), both children receive the current view model even if it is still null. Bits 0x1 or
        // 0x2 on their own skip this step.
        if ((dirtyFlags & 0xcL) != 0) {
            layoutInput.setViewModel(viewModel);
            layoutPanel.setViewModel(viewModel);
        }
        // The children are run on every pass, whatever the bits are, so their own pending bindings
        // are flushed here.
        executeBindingsOn(layoutInput);
        executeBindingsOn(layoutPanel);
    }

    public static LayoutChatKefuBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws.
        if (!"layout/layout_chat_kefu_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuBottomBinding(bindingComponent, view);
    }
}
