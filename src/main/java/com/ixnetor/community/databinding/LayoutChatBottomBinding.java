/*
 * Binds a chat bottom bar that includes an input layout and a panel layout, and sets the
 * visibility of a recall area and its animation, timer and tip views from two observable ints on a
 * SingleChatFragment. Setting the view model, or a change in either observable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags and updates
 * only the views whose mask matches. The same view model is passed to both included bindings,
 * whose pending work runs at the end of each pass, so their dirty state also counts toward this
 * binding's pending state.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

public class LayoutChatBottomBinding extends android.databinding.ViewDataBinding  {

    /**
     * Eight binding slots; the root at slot 0 holds the two included layouts, which land in slots
     * 5 and 6 of the array built by mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag; tv_sixty_second goes to slot 7 and,
     * unlike the tagged views, keeps its tag in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_chat_input_new", "layout_chat_panel"},
            new int[] {5, 6},
            new int[] {com.ixnetor.community.R.layout.layout_chat_input_new, com.ixnetor.community.R.layout.layout_chat_panel});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_sixty_second, 7);
    }
    // views
    public final com.ixnetor.community.databinding.LayoutChatInputNewBinding layoutInput;
    public final com.ixnetor.community.databinding.LayoutChatPanelBinding layoutPanel;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    public final android.widget.ImageView recallAnimationBottom;
    public final com.hyphenate.easeui.widget.MyChronometer recallTime;
    public final android.widget.TextView tvSixtySecond;
    public final android.widget.TextView tvTipsCancle;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mViewModel;

    /**
     * Starts with every bit set. Bits: 0x1 recall-visible observable changed, 0x2 input layout
     * changed, 0x4 panel layout changed, 0x8 recall-detail observable changed, 0x10 view model
     * replaced, 0x20 rebind everything. Every read and write is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public LayoutChatBottomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the count of observed local fields, matching ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutInput = (com.ixnetor.community.databinding.LayoutChatInputNewBinding) bindings[5];
        // Registers the included binding as a child, so its changes reach onChangeLayoutInput
        // through local field id 1; layoutPanel uses id 2 the same way.
        setContainedBinding(this.layoutInput);
        this.layoutPanel = (com.ixnetor.community.databinding.LayoutChatPanelBinding) bindings[6];
        setContainedBinding(this.layoutPanel);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on each tagged view; tvSixtySecond is skipped because it was
        // located by id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recallAnimationBottom = (android.widget.ImageView) bindings[3];
        this.recallAnimationBottom.setTag(null);
        this.recallTime = (com.hyphenate.easeui.widget.MyChronometer) bindings[4];
        this.recallTime.setTag(null);
        this.tvSixtySecond = (android.widget.TextView) bindings[7];
        this.tvTipsCancle = (android.widget.TextView) bindings[2];
        this.tvTipsCancle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings,
                // so this one bit stands in for all the per-field bits.
                mDirtyFlags = 0x20L;
        }
        // The included layouts are invalidated too, since their views are set by their own
        // executeBindings.
        layoutInput.invalidateAll();
        layoutPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x2 or 0x4 raised by an included
            // layout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutInput.hasPendingBindings()) {
            return true;
        }
        if (layoutPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Variable id 23 is the only one accepted; any other id returns false and leaves state
            // unchanged.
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
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that the view model property, id 23, changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or to a contained binding;
        // returning true requests a rebind, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfRecallAudioVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 1 :
                return onChangeLayoutInput((com.ixnetor.community.databinding.LayoutChatInputNewBinding) object, fieldId);
            case 2 :
                return onChangeLayoutPanel((com.ixnetor.community.databinding.LayoutChatPanelBinding) object, fieldId);
            case 3 :
                return onChangeViewModelOfRecallAudioDetialVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfRecallAudioVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfRecallAudioVisible, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty; any other field id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutInput(com.ixnetor.community.databinding.LayoutChatInputNewBinding LayoutInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutPanel(com.ixnetor.community.databinding.LayoutChatPanelBinding LayoutPanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOfRecallAudioDetialVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfRecallAudioDetialVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // set marks new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelOfRecallAudioVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfRecallAudioVisible = null;
        int viewModelOfRecallAudioDetialVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfRecallAudioDetialVisible = null;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;

        // 0x31 is 0x20 | 0x10 | 0x1. A change to ofRecallAudioDetialVisible sets only 0x8: 0x8 &
        // 0x31 is 0, so this block and mboundView1 are skipped, while 0x8 & 0x38 is nonzero, so
        // the three recall detail views update.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofRecallAudioVisible
                    viewModelOfRecallAudioVisible = viewModel.ofRecallAudioVisible;
                }
                // Moves the slot 0 listener to the current observable and drops the one on any
                // previous view model; with null, no listener remains.
                updateRegistration(0, viewModelOfRecallAudioVisible);


                // With no view model or no observable, the value stays 0, and 0 is what the
                // visibility adapter receives.
                if (viewModelOfRecallAudioVisible != null) {
                    // read viewModel.ofRecallAudioVisible.get()
                    viewModelOfRecallAudioVisibleGet = viewModelOfRecallAudioVisible.get();
                }
        }
        // 0x38 is 0x20 | 0x10 | 0x8: a full rebind, a new view model, or a change in the detail
        // observable.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofRecallAudioDetialVisible
                    viewModelOfRecallAudioDetialVisible = viewModel.ofRecallAudioDetialVisible;
                }
                updateRegistration(3, viewModelOfRecallAudioDetialVisible);


                if (viewModelOfRecallAudioDetialVisible != null) {
                    // read viewModel.ofRecallAudioDetialVisible.get()
                    viewModelOfRecallAudioDetialVisibleGet = viewModelOfRecallAudioDetialVisible.get();
                }
        }
        // 0x30 means only a full rebind or a replaced view model reaches the included bindings;
        // observable changes alone do not.
        if ((dirtyFlags & 0x30L) != 0) {

                this.layoutInput.setViewModel(viewModel);
                this.layoutPanel.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // The adapter applies the recall-visible int to the container.
                ViewBindingAdapter.setVisibility(this.mboundView1, viewModelOfRecallAudioVisibleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // One value sets all three recall detail views together.
                ViewBindingAdapter.setVisibility(this.recallAnimationBottom, viewModelOfRecallAudioDetialVisibleGet);
                ViewBindingAdapter.setVisibility(this.recallTime, viewModelOfRecallAudioDetialVisibleGet);
                ViewBindingAdapter.setVisibility(this.tvTipsCancle, viewModelOfRecallAudioDetialVisibleGet);
        }
        // Runs the included bindings' pending work on every pass, whether or not bits 0x2 or 0x4
        // were set.
        executeBindingsOn(layoutInput);
        executeBindingsOn(layoutPanel);
    }
    public static LayoutChatBottomBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // check tag
        Object tag = view.getTag();
        // The root view must carry the layout_chat_bottom tag; any other tag, including null,
        // throws before a binding is created.
        if (!"layout/layout_chat_bottom_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // get bindings

        LayoutChatBottomBinding binding= new LayoutChatBottomBinding(bindingComponent, view);
        return binding;
    }
}
