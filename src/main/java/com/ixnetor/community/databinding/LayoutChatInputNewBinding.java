/*
 * Connects a chat input bar to a SingleChatFragment that acts as its view model. The constructor
 * finds ten views and wraps each click and text-watcher event in a listener that carries a numeric
 * source id. Those ids come back through the _internalCallback methods, which forward each event
 * to a fragment method. Six observable fields of the fragment are watched: a change sets one bit
 * in the shared dirty mask. executeBindings then reads the mask, re-reads only the affected fields
 * and pushes their values into visibility, enabled state, text and soft-keyboard handling, while
 * typed text flows back into the fragment through an inverse listener.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.R;

/**
 * Implementing all four listener interfaces lets this one object receive every wrapped event, and
 * the source id passed with each event tells them apart.
 */
public class LayoutChatInputNewBinding extends ViewDataBinding implements android.databinding.generated.callback.AfterTextChanged.Listener, android.databinding.generated.callback.BeforeTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnTextChanged.Listener {

    /**
     * No nested layouts are included, so null is passed straight to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slot in the bindings array.
     * These three views, at slots 7 to 9, keep their tags, while slots 0 to 6 have their tags
     * cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line_view, 7);
        sViewsWithIds.put(R.id.rl_input, 8);
        sViewsWithIds.put(R.id.sv_input, 9);
    }
    // views
    public final android.widget.Button btnMore;
    public final android.widget.Button btnSend;
    public final android.widget.Button btnSetModeKeyboard;
    public final android.widget.Button btnSetModeVoice;
    /**
     * etInput is the only two-way view: its text is set from ofEtInputText, and the user's edits
     * are written back into that same field.
     */
    public final io.github.rockerhieu.emojicon.EmojiconEditText etInput;
    public final android.widget.ImageView ivFaceNormal;
    public final android.view.View lineView;
    public final android.widget.LinearLayout rlInput;
    public final android.widget.RelativeLayout sendMsgLayout;
    public final android.widget.ScrollView svInput;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when etInput's text changes and copies the current string into ofEtInputText. If
        // the view model or its field is null, the typed text is not stored anywhere. A successful
        // set fires local field id 1, which marks bit 0x2, so the next bind pass writes that text
        // back through setText.
        @Override
        public void onChange() {
            // Inverse of viewModel.ofEtInputText.get()
            //         is viewModel.ofEtInputText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel.ofEtInputText != null
            boolean viewModelOfEtInputTextJavaLangObjectNull = false;
            // viewModel.ofEtInputText
            com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> viewModelOfEtInputText = null;
            // viewModel
            com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfEtInputText = viewModel.ofEtInputText;

                viewModelOfEtInputTextJavaLangObjectNull = (viewModelOfEtInputText) != (null);
                if (viewModelOfEtInputTextJavaLangObjectNull) {




                    // This set is what turns user typing into a model change; without it
                    // ofEtInputText would only ever flow from model to view.
                    viewModelOfEtInputText.set(callbackArg_0);
                }
            }
        }
    };
    // generated callback listeners
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Source ids handed back with each event: 1 voice button, 2 keyboard button, 3 after-text, 4
     * before-text, 5 on-text, 6 face icon, 7 more button, 8 send button. Each wrapper is created
     * once and holds this binding, so the view model is looked up at event time rather than when
     * the listener is attached.
     */
    private final android.view.View.OnClickListener mCallback68;
    private final android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged mCallback65;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback64;
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback66;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback69;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 6 passed to super is the number of observed fields, matching local ids 0 to 5 in
     * onFieldChange. mapBindings fills 10 slots: 0 to 6 come from tagged views and 7 to 9 from
     * sViewsWithIds. The mask starts with every bit set, then invalidateAll narrows it to 0x80 and
     * schedules the first bind.
     */
    public LayoutChatInputNewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnMore = ((android.widget.Button) bindings[5]);
        this.btnMore.setTag(null);
        this.btnSend = ((android.widget.Button) bindings[6]);
        this.btnSend.setTag(null);
        this.btnSetModeKeyboard = ((android.widget.Button) bindings[2]);
        this.btnSetModeKeyboard.setTag(null);
        this.btnSetModeVoice = ((android.widget.Button) bindings[1]);
        this.btnSetModeVoice.setTag(null);
        this.etInput = ((io.github.rockerhieu.emojicon.EmojiconEditText) bindings[3]);
        this.etInput.setTag(null);
        this.ivFaceNormal = ((android.widget.ImageView) bindings[4]);
        this.ivFaceNormal.setTag(null);
        this.lineView = ((android.view.View) bindings[7]);
        this.rlInput = ((android.widget.LinearLayout) bindings[8]);
        this.sendMsgLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.sendMsgLayout.setTag(null);
        this.svInput = ((android.widget.ScrollView) bindings[9]);
        setRootTag(root);
        // listeners
        mCallback67 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback68 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback65 = new android.databinding.generated.callback.BeforeTextChanged(this, 4);
        mCallback64 = new android.databinding.generated.callback.AfterTextChanged(this, 3);
        mCallback66 = new android.databinding.generated.callback.OnTextChanged(this, 5);
        mCallback62 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback63 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback69 = new android.databinding.generated.callback.OnClickListener(this, 8);
        invalidateAll();
    }

    /**
     * Layout of mDirtyFlags: 0x1 ofOtherBtVisible, 0x2 ofEtInputText, 0x4 ofSendVisible, 0x8
     * obBtnInputEnable, 0x10 ofKeyboardVisible, 0x20 ofHideSoftInput, 0x40 view model replaced and
     * 0x80 full rebind. Bits 0x100 to 0x800 are set only on the local copy in executeBindings.
     * Setting just 0x80 is enough here, because every mask tested in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Only schedules executeBindings; the views are not touched inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind pass is still owed, including the lone 0x80 left right
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 23 is accepted. Any other id changes nothing and returns false, so the
        // caller can tell that the variable does not belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is part of every field mask in executeBindings, so a new view model makes all six
     * observables be re-read and re-registered against the new instance. A null view model is
     * allowed: every bound property then falls back to its default, such as a disabled send
     * button.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, and each id maps
        // to one dirty bit; for example, id 4 (ofKeyboardVisible) maps to 0x10. Returning true
        // reports the change as relevant so a rebind follows, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfOtherBtVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelOfEtInputText((com.kelin.mvvmlight.base.CustomObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelOfSendVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelObBtnInputEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelOfKeyboardVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelOfHideSoftInput((com.kelin.mvvmlight.base.CustomObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOfOtherBtVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfOtherBtVisible, int fieldId) {
        // Only fieldId 0, the observable's own value, sets the bit; any other property id is
        // ignored and returns false. The five methods below repeat this pattern with their own
        // bit.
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
    private boolean onChangeViewModelOfEtInputText(com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> ViewModelOfEtInputText, int fieldId) {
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
    private boolean onChangeViewModelOfSendVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfSendVisible, int fieldId) {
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
    private boolean onChangeViewModelObBtnInputEnable(android.databinding.ObservableBoolean ViewModelObBtnInputEnable, int fieldId) {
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
    private boolean onChangeViewModelOfKeyboardVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfKeyboardVisible, int fieldId) {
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
    private boolean onChangeViewModelOfHideSoftInput(com.kelin.mvvmlight.base.CustomObservableBoolean ViewModelOfHideSoftInput, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the mask and clears it under the lock. A change that arrives while
        // the views are being updated then sets a fresh bit and gets its own later pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelObBtnInputEnableGet = false;
        // viewModel == null
        boolean viewModelJavaLangObjectNull = false;
        com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> viewModelOfEtInputText = null;
        boolean viewModelObBtnInputEnableBooleanFalseBooleanTrueViewModelJavaLangObjectNull = false;
        java.lang.String viewModelOfEtInputTextGet = null;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelObBtnInputEnable = null;
        int viewModelOfSendVisibleGet = 0;
        boolean viewModelOfKeyboardVisibleViewVISIBLE = false;
        int viewModelOfKeyboardVisibleGet = 0;
        boolean viewModelOfHideSoftInputGet = false;
        int viewModelOfOtherBtVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfSendVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfKeyboardVisible = null;
        int viewModelOfKeyboardVisibleViewVISIBLEViewGONEViewVISIBLE = 0;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfHideSoftInput = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfOtherBtVisible = null;



        // 0xff covers all eight stored bits; the branch bits from 0x100 upward are added only
        // inside this block.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is the field's own bit 0x1 plus the view-model bit 0x40 plus the
            // full-rebind bit 0x80. The other blocks follow the same pattern, so a change in
            // ofOtherBtVisible alone re-reads only this field and updates only btnMore.
            if (((dirtyFlags & 0xc1L) != 0)) {



                    if (viewModel != null) {
                        // read viewModel.ofOtherBtVisible
                        viewModelOfOtherBtVisible = viewModel.ofOtherBtVisible;
                    }
                // Ties local id 0 to the observable held by the current view model, so that its
                // later changes reach onFieldChange as id 0. The call is made even when that value
                // is null.
                updateRegistration(0, viewModelOfOtherBtVisible);


                if (viewModelOfOtherBtVisible != null) {
                    // read viewModel.ofOtherBtVisible.get()
                    viewModelOfOtherBtVisibleGet = viewModelOfOtherBtVisible.get();
                }
            }
            if (((dirtyFlags & 0xc2L) != 0)) {



                    if (viewModel != null) {
                        // read viewModel.ofEtInputText
                        viewModelOfEtInputText = viewModel.ofEtInputText;
                    }
                updateRegistration(1, viewModelOfEtInputText);


                if (viewModelOfEtInputText != null) {
                    // read viewModel.ofEtInputText.get()
                    viewModelOfEtInputTextGet = viewModelOfEtInputText.get();
                }
            }
            // Records whether the view model exists as one of two local bits: 0x100 when present
            // and 0x200 when absent. Only 0x100 leads to reading obBtnInputEnable further down.
            if (((dirtyFlags & 0xc8L) != 0)) {


                // read viewModel == null
                viewModelJavaLangObjectNull = (viewModel) == (null);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if (((dirtyFlags & 0xc4L) != 0)) {



                    if (viewModel != null) {
                        // read viewModel.ofSendVisible
                        viewModelOfSendVisible = viewModel.ofSendVisible;
                    }
                updateRegistration(2, viewModelOfSendVisible);


                if (viewModelOfSendVisible != null) {
                    // read viewModel.ofSendVisible.get()
                    viewModelOfSendVisibleGet = viewModelOfSendVisible.get();
                }
            }
            // With no view model, viewModelOfKeyboardVisibleGet stays 0, which equals
            // View.VISIBLE. The keyboard button then shows and the voice button becomes GONE.
            if (((dirtyFlags & 0xd0L) != 0)) {



                    if (viewModel != null) {
                        // read viewModel.ofKeyboardVisible
                        viewModelOfKeyboardVisible = viewModel.ofKeyboardVisible;
                    }
                updateRegistration(4, viewModelOfKeyboardVisible);


                if (viewModelOfKeyboardVisible != null) {
                    // read viewModel.ofKeyboardVisible.get()
                    viewModelOfKeyboardVisibleGet = viewModelOfKeyboardVisible.get();
                }
                // read viewModel.ofKeyboardVisible.get() == View.VISIBLE
                viewModelOfKeyboardVisibleViewVISIBLE = (viewModelOfKeyboardVisibleGet) == (android.view.View.VISIBLE);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelOfKeyboardVisibleViewVISIBLE) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.ofKeyboardVisible.get() == View.VISIBLE ? View.GONE : View.VISIBLE
                    viewModelOfKeyboardVisibleViewVISIBLEViewGONEViewVISIBLE = ((viewModelOfKeyboardVisibleViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (((dirtyFlags & 0xe0L) != 0)) {



                    if (viewModel != null) {
                        // read viewModel.ofHideSoftInput
                        viewModelOfHideSoftInput = viewModel.ofHideSoftInput;
                    }
                updateRegistration(5, viewModelOfHideSoftInput);


                if (viewModelOfHideSoftInput != null) {
                    // read viewModel.ofHideSoftInput.get()
                    viewModelOfHideSoftInputGet = viewModelOfHideSoftInput.get();
                }
            }
        }

        // obBtnInputEnable is registered and read only when the view model is present; otherwise
        // viewModelObBtnInputEnableGet keeps its default of false.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.obBtnInputEnable
                    viewModelObBtnInputEnable = viewModel.obBtnInputEnable;
                }
            updateRegistration(3, viewModelObBtnInputEnable);


                if (viewModelObBtnInputEnable != null) {
                    // read viewModel.obBtnInputEnable.get()
                    viewModelObBtnInputEnableGet = viewModelObBtnInputEnable.get();
                }
        }

        // Resolves the send button's enabled state. It is false with no view model, otherwise the
        // field's value, and false again if the field itself is null.
        if ((dirtyFlags & 0xc8L) != 0) {

                // read viewModel == null ? false : viewModel.obBtnInputEnable.get()
                viewModelObBtnInputEnableBooleanFalseBooleanTrueViewModelJavaLangObjectNull = ((viewModelJavaLangObjectNull) ? (false) : (viewModelObBtnInputEnableGet));
        }
        // Listeners are attached only on a full rebind. The wrappers are final and read mViewModel
        // when an event fires, so replacing the view model does not require attaching them again.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnMore.setOnClickListener(mCallback68);
            this.btnSend.setOnClickListener(mCallback69);
            this.btnSetModeKeyboard.setOnClickListener(mCallback63);
            this.btnSetModeVoice.setOnClickListener(mCallback62);
            // One call installs the before, on and after text callbacks together with the inverse
            // listener on etInput.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, mCallback65, mCallback66, mCallback64, etInputandroidTextAttrChanged);
            this.ivFaceNormal.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Enabled state and visibility of btnSend come from separate fields with separate
            // masks, so either one can change without touching the other.
            this.btnSend.setEnabled(viewModelObBtnInputEnableBooleanFalseBooleanTrueViewModelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnSend, viewModelOfSendVisibleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnSetModeKeyboard, viewModelOfKeyboardVisibleGet);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnSetModeVoice, viewModelOfKeyboardVisibleViewVISIBLEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Writes the model text into etInput. After the user types, this value is the one the
            // inverse listener just stored.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelOfEtInputTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Hands the current flag to the app's hideSoftInput adapter each time ofHideSoftInput
            // or the view model changes, whether the flag is true or false.
            com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.hideSoftInput(this.etInput, viewModelOfHideSoftInputGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // btnMore follows ofOtherBtVisible directly, and gets 0 (View.VISIBLE) when no view
            // model or field is present.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnMore, viewModelOfOtherBtVisibleGet);
        }
    }
    /**
     * Dispatches clicks by source id: 6 is the face icon and calls showPanel, 7 is the more button
     * and calls turnOnModeSelect, 1 is the voice button and calls readyRecording, 2 is the
     * keyboard button and calls showkeyboard, and 8 is the send button and calls sendTextMessage.
     * Clicks that arrive while no view model is set are dropped. Ids 3 to 5 belong to the text
     * wrappers and never arrive here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;



        switch(sourceId) {
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showPanel();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.turnOnModeSelect();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.readyRecording();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showkeyboard();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.sendTextMessage();
                }
                break;
            }
        }
    }
    /**
     * Only id 4 takes this path, so sourceId goes unused. etInput is added as the first argument,
     * so the fragment gets the edited view along with the text and the start, count and after
     * values from before the change.
     */
    @Override
    public final void _internalCallbackBeforeTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;



        // viewModel.beforeTextChange(etInput, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.beforeTextChange(etInput, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Only id 3 takes this path. The Editable is passed on unchanged, and with no view model the
     * event is dropped.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;



        // viewModel.afterTextChanged(callbackArg_0)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.afterTextChanged(callbackArg_0);
        }
    }
    /**
     * Only id 5 takes this path. The fragment gets the sequence and the start, before and count
     * values as they are, without the view, unlike beforeTextChange.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;



        // viewModel.onTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Accepts only a root whose tag equals this layout's marker string. A view inflated from
     * another layout then fails right away with its tag in the message, instead of with a cast
     * error inside the constructor.
     */
    public static LayoutChatInputNewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_chat_input_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatInputNewBinding(bindingComponent, view);
    }
}
