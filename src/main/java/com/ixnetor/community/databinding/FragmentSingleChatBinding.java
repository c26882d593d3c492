/*
 * Keeps the views of a single-chat screen in step with observable fields held by a
 * SingleChatFragment that serves as the view model, and relays selection events from a
 * SelectableLayout back to it. Every observable is registered under a local slot from 0 to 12, and
 * a change sets the matching bit in mDirtyFlags. executeBindings takes a snapshot of those bits
 * under a lock and clears them. It then re-reads only the flagged observables, applies visibility
 * and text to the views, hands the view model to the three included layouts and runs their
 * bindings last. bind accepts only a root view carrying the expected layout tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Implements the OnSelectedListener.Listener stub so that selections on llSelectable arrive in
 * _internalCallbackOnSelected, together with the source id given when onSelectedCallback was
 * built.
 */
public class FragmentSingleChatBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnSelectedListener.Listener {

    /**
     * Records which view slots host included layouts, so that mapBindings can create the child
     * bindings in place.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets 22 binding slots in total, indexed 0 to 21, matching the array size passed to
        // mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(22);
        // The view in slot 1, customRootLayout, hosts the bottom layout, whose binding lands in
        // slot 15.
        sIncludes.setIncludes(1, 
            new String[] {"layout_chat_bottom"},
            new int[] {15},
            new int[] {com.ixnetor.community.R.layout.layout_chat_bottom});
        // The view in slot 2, rlRecallTxtContainer, hosts the main layout in slot 13 and the top
        // layout in slot 14.
        sIncludes.setIncludes(2, 
            new String[] {"layout_chat_main","layout_chat_top"},
            new int[] {13,14},
            new int[] {com.ixnetor.community.R.layout.layout_chat_main,com.ixnetor.community.R.layout.layout_chat_top});
        // Views that have only an id and no bound expression are found by id and placed in slots
        // 16 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.line_view, 16);
        sViewsWithIds.put(com.ixnetor.community.R.id.extend_menu, 17);
        sViewsWithIds.put(com.ixnetor.community.R.id.emojicon_menu_container, 18);
        sViewsWithIds.put(com.ixnetor.community.R.id.btn_expression, 19);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_emoj, 20);
        sViewsWithIds.put(com.ixnetor.community.R.id.recall_tv_tips, 21);
    }
    // views
    public final com.hyphenate.easeui.widget.EaseVoiceRecorderView EaseVoiceRecorderView;
    public final com.ixnetor.community.databinding.LayoutChatBottomBinding bottomLayout;
    public final android.widget.ImageButton btnExpression;
    public final android.widget.FrameLayout emojiconMenuContainer;
    public final com.hyphenate.easeui.widget.EaseChatExtendMenu extendMenu;
    public final android.widget.FrameLayout extendMenuContainer;
    public final com.ixnetor.community.databinding.LayoutChatTopBinding headLayout;
    public final android.widget.ImageView iconRecallAudio;
    public final android.widget.ImageView ivIconRecord;
    public final android.view.View lineView;
    public final com.ixnetor.community.ui.widget.SelectableLayout llSelectable;
    public final com.ixnetor.community.databinding.LayoutChatMainBinding mainLayout;
    /**
     * The private views below are reachable only through this class, but executeBindings still
     * updates most of them.
     */
    private final android.widget.FrameLayout rootLayout;
    private final com.ixnetor.community.ui.widget.keyboardswitch.CustomRootLayout customRootLayout;
    private final android.widget.TextView tvRecallTxt;
    private final android.widget.RelativeLayout rlRecallTxtContainer;
    private final android.widget.TextView tvAudioModel;
    private final android.widget.RelativeLayout rlPanel;
    private final android.widget.RelativeLayout rlRecallAudio;
    public final com.ixnetor.community.ui.widget.RecordTipsView recallTvTips;
    public final android.widget.RelativeLayout rlRecallTvTips;
    public final android.widget.ImageButton tvEmoj;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites this with 0x4000
     * before any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Built once in the constructor and installed on llSelectable only during a pass that has bit
     * 0x4000 set.
     */
    private final com.ixnetor.community.ui.widget.SelectableLayout.OnSelectedListener onSelectedCallback;

    public FragmentSingleChatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 13 here is the number of observable slots that onFieldChange dispatches, numbered 0
        // to 12.
        super(bindingComponent, root, 13);
        // Returns an array of 22 entries indexed by slot, with child bindings at the include slots
        // and plain views at every other slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.EaseVoiceRecorderView = (com.hyphenate.easeui.widget.EaseVoiceRecorderView) bindings[8];
        // Views found through their binding tag have that tag cleared; the id-only views in slots
        // 16 to 21 are left as found.
        this.EaseVoiceRecorderView.setTag(null);
        this.bottomLayout = (com.ixnetor.community.databinding.LayoutChatBottomBinding) bindings[15];
        // Registers the included binding as a child of this one; the child's own bindings are run
        // at the end of executeBindings.
        setContainedBinding(this.bottomLayout);
        this.btnExpression = (android.widget.ImageButton) bindings[19];
        this.emojiconMenuContainer = (android.widget.FrameLayout) bindings[18];
        this.extendMenu = (com.hyphenate.easeui.widget.EaseChatExtendMenu) bindings[17];
        this.extendMenuContainer = (android.widget.FrameLayout) bindings[4];
        this.extendMenuContainer.setTag(null);
        this.headLayout = (com.ixnetor.community.databinding.LayoutChatTopBinding) bindings[14];
        setContainedBinding(this.headLayout);
        this.iconRecallAudio = (android.widget.ImageView) bindings[10];
        this.iconRecallAudio.setTag(null);
        this.ivIconRecord = (android.widget.ImageView) bindings[11];
        this.ivIconRecord.setTag(null);
        this.lineView = (android.view.View) bindings[16];
        this.llSelectable = (com.ixnetor.community.ui.widget.SelectableLayout) bindings[6];
        this.llSelectable.setTag(null);
        this.mainLayout = (com.ixnetor.community.databinding.LayoutChatMainBinding) bindings[13];
        setContainedBinding(this.mainLayout);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.customRootLayout = (com.ixnetor.community.ui.widget.keyboardswitch.CustomRootLayout) bindings[1];
        this.customRootLayout.setTag(null);
        this.tvRecallTxt = (android.widget.TextView) bindings[12];
        this.tvRecallTxt.setTag(null);
        this.rlRecallTxtContainer = (android.widget.RelativeLayout) bindings[2];
        this.rlRecallTxtContainer.setTag(null);
        this.tvAudioModel = (android.widget.TextView) bindings[3];
        this.tvAudioModel.setTag(null);
        this.rlPanel = (android.widget.RelativeLayout) bindings[5];
        this.rlPanel.setTag(null);
        this.rlRecallAudio = (android.widget.RelativeLayout) bindings[7];
        this.rlRecallAudio.setTag(null);
        this.recallTvTips = (com.ixnetor.community.ui.widget.RecordTipsView) bindings[21];
        this.rlRecallTvTips = (android.widget.RelativeLayout) bindings[9];
        this.rlRecallTvTips.setTag(null);
        this.tvEmoj = (android.widget.ImageButton) bindings[20];
        // Attaches this binding to the root view so that later lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        this.onSelectedCallback = new android.databinding.generated.callback.OnSelectedListener(this, 1);
        // Called last, so every final field is assigned before the first binding pass can read it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so all pending bits are replaced by 0x4000 alone. Every
                // section mask in executeBindings includes 0x4000, so the next pass re-reads and
                // applies every value.
                mDirtyFlags = 0x4000L;
        }
        // The children are invalidated too, because their bindings run from inside this binding's
        // executeBindings.
        mainLayout.invalidateAll();
        headLayout.invalidateAll();
        bottomLayout.invalidateAll();
        // Schedules an executeBindings pass instead of running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainLayout.hasPendingBindings()) {
            return true;
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 23 is the only one accepted. Any other id returns false, and a value of the
     * wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null; every read then falls back to 0, false or null, and null is passed on to the
     * children.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Every section mask in executeBindings contains 0x2000, so a new view model makes the
            // next pass re-read and re-register all twelve observables.
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that property 23 changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfRecallTXTVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelOfRecallAudioVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 2 :
                return onChangeHeadLayout((com.ixnetor.community.databinding.LayoutChatTopBinding) object, fieldId);
            case 3 :
                return onChangeViewModelObCancelSelected((com.kelin.mvvmlight.base.CustomObservableBoolean) object, fieldId);
            case 4 :
                return onChangeMainLayout((com.ixnetor.community.databinding.LayoutChatMainBinding) object, fieldId);
            case 5 :
                return onChangeViewModelOfAudioModelVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelOfModeMoreVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelOfRecallIconVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelOfAudioModelText((com.kelin.mvvmlight.base.CustomObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelOfRecordIconVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 10 :
                return onChangeBottomLayout((com.ixnetor.community.databinding.LayoutChatBottomBinding) object, fieldId);
            case 11 :
                return onChangeViewModelOfRecallCancleVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelOfPanelVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is 0, which is a change of the whole value; any other fieldId
     * is ignored. Bit 0x1 refreshes the visibility of tvRecallTxt.
     */
    private boolean onChangeViewModelOfRecallTXTVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfRecallTXTVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 drives the visibility of both iconRecallAudio and rlRecallAudio from the same value.
     */
    private boolean onChangeViewModelOfRecallAudioVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfRecallAudioVisible, int fieldId) {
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
    /**
     * No section in executeBindings tests bit 0x4. It only causes a pass to run, and that pass
     * ends by running headLayout's bindings.
     */
    private boolean onChangeHeadLayout(com.ixnetor.community.databinding.LayoutChatTopBinding HeadLayout, int fieldId) {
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
    /**
     * Bit 0x8 pushes the new boolean to llSelectable through cancelSelected.
     */
    private boolean onChangeViewModelObCancelSelected(com.kelin.mvvmlight.base.CustomObservableBoolean ViewModelObCancelSelected, int fieldId) {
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
    /**
     * Like the head layout, bit 0x10 is not tested by any section and only leads to the
     * executeBindingsOn(mainLayout) step.
     */
    private boolean onChangeMainLayout(com.ixnetor.community.databinding.LayoutChatMainBinding MainLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 covers only the visibility of tvAudioModel; its text has a separate bit, 0x100.
     */
    private boolean onChangeViewModelOfAudioModelVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfAudioModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the visibility of extendMenuContainer.
     */
    private boolean onChangeViewModelOfModeMoreVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfModeMoreVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of ivIconRecord, even though the observable's name mentions
     * recall.
     */
    private boolean onChangeViewModelOfRecallIconVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfRecallIconVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads the string shown in tvAudioModel.
     */
    private boolean onChangeViewModelOfAudioModelText(com.kelin.mvvmlight.base.CustomObservableField<String> ViewModelOfAudioModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x200 drives the visibility of EaseVoiceRecorderView.
     */
    private boolean onChangeViewModelOfRecordIconVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfRecordIconVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x400 is not tested by any section and only leads to the executeBindingsOn(bottomLayout)
     * step.
     */
    private boolean onChangeBottomLayout(com.ixnetor.community.databinding.LayoutChatBottomBinding BottomLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x800 drives the visibility of rlRecallTvTips.
     */
    private boolean onChangeViewModelOfRecallCancleVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfRecallCancleVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the visibility of rlPanel.
     */
    private boolean onChangeViewModelOfPanelVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfPanelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and clears the bits in one locked step. A change that arrives during
        // the pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null.
        int viewModelOfRecallTXTVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfRecallTXTVisible = null;
        int viewModelOfRecallAudioVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfRecallAudioVisible = null;
        boolean viewModelObCancelSelectedGet = false;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelObCancelSelected = null;
        int viewModelOfAudioModelVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfAudioModelVisible = null;
        int viewModelOfModeMoreVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfModeMoreVisible = null;
        int viewModelOfRecallIconVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfRecallIconVisible = null;
        String viewModelOfAudioModelTextGet = null;
        com.kelin.mvvmlight.base.CustomObservableField<String> viewModelOfAudioModelText = null;
        int viewModelOfRecordIconVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfRecordIconVisible = null;
        int viewModelOfRecallCancleVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfRecallCancleVisible = null;
        int viewModelOfPanelVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfPanelVisible = null;
        // Read once, so the whole pass works on one instance even if mViewModel is reassigned
        // while the pass runs.
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;

        // 0x7beb joins the twelve observable bits with 0x2000 and 0x4000, leaving out the include
        // bits 0x4, 0x10 and 0x400. If only 0x10 is dirty, then 0x10 & 0x7beb is 0 and the whole
        // read phase is skipped.
        if ((dirtyFlags & 0x7bebL) != 0) {


            // Each read block tests its own bit plus 0x2000 and 0x4000. If only slot 0 changed,
            // 0x1 & 0x6001 is nonzero, while for example 0x1 & 0x6002 is 0, so nothing else is
            // re-read.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofRecallTXTVisible
                        viewModelOfRecallTXTVisible = viewModel.ofRecallTXTVisible;
                    }
                    // Runs even when the observable is null, so slot 0 moves its listener to the
                    // current observable or drops it. The listener then does not stay on an
                    // observable from a former view model.
                    updateRegistration(0, viewModelOfRecallTXTVisible);


                    if (viewModelOfRecallTXTVisible != null) {
                        // read viewModel.ofRecallTXTVisible.get()
                        viewModelOfRecallTXTVisibleGet = viewModelOfRecallTXTVisible.get();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofRecallAudioVisible
                        viewModelOfRecallAudioVisible = viewModel.ofRecallAudioVisible;
                    }
                    // Slot 1 must match case 1 in onFieldChange, so that a change to this
                    // observable sets bit 0x2.
                    updateRegistration(1, viewModelOfRecallAudioVisible);


                    if (viewModelOfRecallAudioVisible != null) {
                        // read viewModel.ofRecallAudioVisible.get()
                        viewModelOfRecallAudioVisibleGet = viewModelOfRecallAudioVisible.get();
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obCancelSelected
                        viewModelObCancelSelected = viewModel.obCancelSelected;
                    }
                    // Slot 3 is used because slot 2 belongs to headLayout in onFieldChange.
                    updateRegistration(3, viewModelObCancelSelected);


                    if (viewModelObCancelSelected != null) {
                        // read viewModel.obCancelSelected.get()
                        viewModelObCancelSelectedGet = viewModelObCancelSelected.get();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofAudioModelVisible
                        viewModelOfAudioModelVisible = viewModel.ofAudioModelVisible;
                    }
                    // Slot 5 is used because slot 4 belongs to mainLayout.
                    updateRegistration(5, viewModelOfAudioModelVisible);


                    if (viewModelOfAudioModelVisible != null) {
                        // read viewModel.ofAudioModelVisible.get()
                        viewModelOfAudioModelVisibleGet = viewModelOfAudioModelVisible.get();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofModeMoreVisible
                        viewModelOfModeMoreVisible = viewModel.ofModeMoreVisible;
                    }
                    // Registers under slot 6, so a change lands in
                    // onChangeViewModelOfModeMoreVisible and sets 0x40.
                    updateRegistration(6, viewModelOfModeMoreVisible);


                    if (viewModelOfModeMoreVisible != null) {
                        // read viewModel.ofModeMoreVisible.get()
                        viewModelOfModeMoreVisibleGet = viewModelOfModeMoreVisible.get();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofRecallIconVisible
                        viewModelOfRecallIconVisible = viewModel.ofRecallIconVisible;
                    }
                    // Registers under slot 7, which sets 0x80.
                    updateRegistration(7, viewModelOfRecallIconVisible);


                    if (viewModelOfRecallIconVisible != null) {
                        // read viewModel.ofRecallIconVisible.get()
                        viewModelOfRecallIconVisibleGet = viewModelOfRecallIconVisible.get();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofAudioModelText
                        viewModelOfAudioModelText = viewModel.ofAudioModelText;
                    }
                    // Slot 8 holds a CustomObservableField<String>, whose value may be null and is
                    // passed to setText as it is.
                    updateRegistration(8, viewModelOfAudioModelText);


                    if (viewModelOfAudioModelText != null) {
                        // read viewModel.ofAudioModelText.get()
                        viewModelOfAudioModelTextGet = viewModelOfAudioModelText.get();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofRecordIconVisible
                        viewModelOfRecordIconVisible = viewModel.ofRecordIconVisible;
                    }
                    // Registers under slot 9, which sets 0x200.
                    updateRegistration(9, viewModelOfRecordIconVisible);


                    if (viewModelOfRecordIconVisible != null) {
                        // read viewModel.ofRecordIconVisible.get()
                        viewModelOfRecordIconVisibleGet = viewModelOfRecordIconVisible.get();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofRecallCancleVisible
                        viewModelOfRecallCancleVisible = viewModel.ofRecallCancleVisible;
                    }
                    // Slot 11 is used because slot 10 belongs to bottomLayout.
                    updateRegistration(11, viewModelOfRecallCancleVisible);


                    if (viewModelOfRecallCancleVisible != null) {
                        // read viewModel.ofRecallCancleVisible.get()
                        viewModelOfRecallCancleVisibleGet = viewModelOfRecallCancleVisible.get();
                    }
            }
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofPanelVisible
                        viewModelOfPanelVisible = viewModel.ofPanelVisible;
                    }
                    // Registers under slot 12. The mask 0x7000 is 0x1000 | 0x2000 | 0x4000.
                    updateRegistration(12, viewModelOfPanelVisible);


                    if (viewModelOfPanelVisible != null) {
                        // read viewModel.ofPanelVisible.get()
                        viewModelOfPanelVisibleGet = viewModelOfPanelVisible.get();
                    }
            }
        }
        // The apply phase reuses the read masks, so a view is written only when its value was
        // re-read. If only 0x1 is dirty, this block is skipped and EaseVoiceRecorderView keeps its
        // visibility rather than receiving the default 0.
        if ((dirtyFlags & 0x6200L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.EaseVoiceRecorderView, viewModelOfRecordIconVisibleGet);
        }
        // Only a view model change or a full invalidation passes the view model down. Changes to
        // single observables leave the children's view model alone.
        if ((dirtyFlags & 0x6000L) != 0) {

            this.bottomLayout.setViewModel(viewModel);
            this.headLayout.setViewModel(viewModel);
            this.mainLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // Takes the int straight from the observable as the visibility value and applies it
            // through the visibility adapter.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.extendMenuContainer, viewModelOfModeMoreVisibleGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // Both views always share one visibility, because a single observable feeds them.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.iconRecallAudio, viewModelOfRecallAudioVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.rlRecallAudio, viewModelOfRecallAudioVisibleGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.ivIconRecord, viewModelOfRecallIconVisibleGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // Passes the current boolean, or false when there is no view model.
            com.ixnetor.community.ui.bindingadapter.SelectableLayoutBindingAdapter.cancelSelected(this.llSelectable, viewModelObCancelSelectedGet);
        }
        // Bit 0x4000 is set only by invalidateAll, so the listener is installed on the first pass
        // and on each full invalidation, not on every observable change.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.ixnetor.community.ui.bindingadapter.SelectableLayoutBindingAdapter.setOnSelectedListener(this.llSelectable, onSelectedCallback);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // tvRecallTxt is driven only by slot 0, while its container rlRecallTxtContainer gets
            // no value here.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.tvRecallTxt, viewModelOfRecallTXTVisibleGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // The text and the visibility of tvAudioModel are applied independently, so a change
            // to one leaves the other untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAudioModel, viewModelOfAudioModelTextGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.tvAudioModel, viewModelOfAudioModelVisibleGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            // Runs under 0x7000, which means a panel change, a new view model or a full
            // invalidation.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.rlPanel, viewModelOfPanelVisibleGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // The observable read for rlRecallTvTips is ofRecallCancleVisible, not a tips-named
            // field.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.rlRecallTvTips, viewModelOfRecallCancleVisibleGet);
        }
        // The children run after the view model was handed to them above, so they bind against it
        // within the same pass.
        executeBindingsOn(mainLayout);
        executeBindingsOn(headLayout);
        executeBindingsOn(bottomLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnSelected(int sourceId , View callbackArg_0, boolean callbackArg_1) {
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the selection event is dropped; sourceId is not checked because only
        // one callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Forwards the selected view and its boolean state unchanged to the view model.
            viewModel.onInputPanelSelected(callbackArg_0, callbackArg_1);
        }
    }
    /**
     * Builds a binding for an already inflated view, failing fast if the view does not belong to
     * this layout.
     */
    public static FragmentSingleChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this exact string; any other tag, including null, throws before
        // the constructor runs.
        if (!"layout/fragment_single_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSingleChatBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.ofRecallTXTVisible
        flag 1 (0x2L): viewModel.ofRecallAudioVisible
        flag 2 (0x4L): headLayout
        flag 3 (0x8L): viewModel.obCancelSelected
        flag 4 (0x10L): mainLayout
        flag 5 (0x20L): viewModel.ofAudioModelVisible
        flag 6 (0x40L): viewModel.ofModeMoreVisible
        flag 7 (0x80L): viewModel.ofRecallIconVisible
        flag 8 (0x100L): viewModel.ofAudioModelText
        flag 9 (0x200L): viewModel.ofRecordIconVisible
        flag 10 (0x400L): bottomLayout
        flag 11 (0x800L): viewModel.ofRecallCancleVisible
        flag 12 (0x1000L): viewModel.ofPanelVisible
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
