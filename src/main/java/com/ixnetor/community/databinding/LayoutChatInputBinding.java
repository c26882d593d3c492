/*
 * Connects a chat input layout to a KeFuFragment that serves as its view model. The constructor
 * locates the views, creates four listener objects that call back into this instance, and
 * schedules a first bind. A new view model, or a change in any of four observable fields on it,
 * sets bits in mDirtyFlags. executeBindings then takes and clears those bits and refreshes only
 * the affected views: send button enablement, input text, soft-keyboard hiding and selection
 * cancelling. User clicks, text watching, text edits and panel selection flow back to the view
 * model, but only once setViewModel or setVariable has supplied one.
 */
package com.ixnetor.community.databinding;

import com.ixnetor.community.R;

public class LayoutChatInputBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.AfterTextChanged.Listener, android.databinding.generated.callback.BeforeTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnSelectedListener.Listener {


    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 through 10 of the bindings array that mapBindings fills; slots 0 to
     * 3 hold the root and the three views this class binds to.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_view, 4);
        sViewsWithIds.put(R.id.rl_input, 5);
        sViewsWithIds.put(R.id.sv_input, 6);
        sViewsWithIds.put(R.id.ibtn_camera, 7);
        sViewsWithIds.put(R.id.btn_expression, 8);
        sViewsWithIds.put(R.id.btn_hong_bao, 9);
        sViewsWithIds.put(R.id.btn_live, 10);
    }
    // views
    public final android.widget.ImageButton btnExpression;
    public final com.ixnetor.community.ui.widget.DispatchSelectedLayout btnHongBao;
    public final android.widget.ImageButton btnLive;
    public final android.widget.Button btnSend;
    public final android.widget.EditText etInput;
    public final android.widget.ImageButton ibtnCamera;
    public final android.view.View lineView;
    public final com.ixnetor.community.ui.widget.SelectableLayout llSelectable;
    public final android.widget.RelativeLayout rlInput;
    public final android.widget.RelativeLayout sendMsgLayout;
    public final android.widget.ScrollView svInput;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Each listener wrapper carries a source id (3, 1, 4, 2) and routes its event to the matching
     * _internalCallback method on this instance, which ignores that id.
     */
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback3;
    private final com.ixnetor.community.ui.widget.SelectableLayout.OnSelectedListener mCallback6;
    private final android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged mCallback4;
    /**
     * Two-way binding for etInput: every text change reads the current text and writes it into the
     * view model's ofEtInputText, so the field follows what the user types.
     */
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ofEtInputText.get()
            //         is viewModel.ofEtInputText.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel
            com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model or no ofEtInputText field, the typed text is simply not stored
            // anywhere.
            if (viewModelJavaLangObjectNull) {
                // viewModel.ofEtInputText != null
                boolean viewModelOfEtInputTextJavaLangObjectNull = false;
                // viewModel.ofEtInputText
                com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> viewModelOfEtInputText = null;
                // viewModel.ofEtInputText
                viewModelOfEtInputText = viewModel.ofEtInputText;

                viewModelOfEtInputTextJavaLangObjectNull = (viewModelOfEtInputText) != (null);
                if (viewModelOfEtInputTextJavaLangObjectNull) {




                    // The set fires the field's change notification, which reaches onFieldChange
                    // slot 0 and marks bit 0x1 so the text is pushed back on the next bind.
                    viewModelOfEtInputText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Bitfield for dirty flags.
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutChatInputBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 4 is the number of observable-field slots, matching localFieldId 0 to 3 in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 4);
        // 11 is the total slot count: tagged views 0 to 3 plus the seven id-mapped views 4 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnExpression = (android.widget.ImageButton) bindings[8];
        this.btnHongBao = (com.ixnetor.community.ui.widget.DispatchSelectedLayout) bindings[9];
        this.btnLive = (android.widget.ImageButton) bindings[10];
        this.btnSend = (android.widget.Button) bindings[2];
        // Clearing the tags on the four tagged views removes their binding markers once they have
        // been located.
        this.btnSend.setTag(null);
        this.etInput = (android.widget.EditText) bindings[1];
        this.etInput.setTag(null);
        this.ibtnCamera = (android.widget.ImageButton) bindings[7];
        this.lineView = (android.view.View) bindings[4];
        this.llSelectable = (com.ixnetor.community.ui.widget.SelectableLayout) bindings[3];
        this.llSelectable.setTag(null);
        this.rlInput = (android.widget.RelativeLayout) bindings[5];
        this.sendMsgLayout = (android.widget.RelativeLayout) bindings[0];
        this.sendMsgLayout.setTag(null);
        this.svInput = (android.widget.ScrollView) bindings[6];
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback3 = new android.databinding.generated.callback.AfterTextChanged(this, 1);
        mCallback6 = new android.databinding.generated.callback.OnSelectedListener(this, 4);
        mCallback4 = new android.databinding.generated.callback.BeforeTextChanged(this, 2);
        // Runs after every field is assigned, because it schedules executeBindings, which reads
        // the views and callbacks.
        invalidateAll();
    }

    /**
     * Setting only 0x20 is enough to refresh everything, since every mask tested in
     * executeBindings (0x31, 0x32, 0x34, 0x38 and 0x3f) contains 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including one left by setViewModel or a field change that has not yet been
     * bound, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 23, so callers can tell that this layout has no variable
     * by that id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // 23 is the same id that setViewModel passes to notifyPropertyChanged.
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; then the click, text and selection callbacks do nothing, and the send button
     * is disabled on the next bind.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is part of each per-field mask, so a new view model rereads all four fields
            // and re-registers listeners on the new objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, slots 0 to 3 below; unknown slots
     * return false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfEtInputText((com.kelin.mvvmlight.base.CustomObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObCancelSelected((com.kelin.mvvmlight.base.CustomObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelObBtnInputEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelOfHideSoftInput((com.kelin.mvvmlight.base.CustomObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change with fieldId 0, a notification for the whole field, marks the text dirty;
     * other ids return false and are ignored.
     */
    private boolean onChangeViewModelOfEtInputText(com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> ViewModelOfEtInputText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1: a whole-field change sets bit 0x2, which feeds cancelSelected.
     */
    private boolean onChangeViewModelObCancelSelected(com.kelin.mvvmlight.base.CustomObservableBoolean ViewModelObCancelSelected, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which recomputes the send button's enabled state.
     */
    private boolean onChangeViewModelObBtnInputEnable(android.databinding.ObservableBoolean ViewModelObBtnInputEnable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which reapplies hideSoftInput.
     */
    private boolean onChangeViewModelOfHideSoftInput(com.kelin.mvvmlight.base.CustomObservableBoolean ViewModelOfHideSoftInput, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means changes that arrive during
            // this bind set fresh bits and trigger another bind, so they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel == null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.ofEtInputText.get()
        java.lang.String viewModelOfEtInputTextGet = null;
        // viewModel.obBtnInputEnable
        android.databinding.ObservableBoolean viewModelObBtnInputEnable = null;
        // viewModel.ofEtInputText
        com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> viewModelOfEtInputText = null;
        // viewModel.ofHideSoftInput
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfHideSoftInput = null;
        // viewModel.obBtnInputEnable.get()
        boolean viewModelObBtnInputEnableGet = false;
        // viewModel.obCancelSelected
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelObCancelSelected = null;
        // viewModel.ofHideSoftInput.get()
        boolean viewModelOfHideSoftInputGet = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
        // viewModel.obCancelSelected.get()
        boolean viewModelObCancelSelectedGet = false;
        // btnInputEnable
        boolean btnInputEnable = false;

        // 0x3f covers the four field bits, the view model bit 0x10 and the full-refresh bit 0x20;
        // with none of them set, none of the values are reread.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // viewModel.ofEtInputText
                            viewModelOfEtInputText = viewModel.ofEtInputText;
                        }
                        // Registering even a null field detaches the listener from the previous
                        // object, so a replaced or missing field stops triggering rebinds.
                        updateRegistration(0, viewModelOfEtInputText);


                        if (viewModelOfEtInputText != null) {
                            // read viewModel.ofEtInputText.get()
                            viewModelOfEtInputTextGet = viewModelOfEtInputText.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // viewModel.obCancelSelected
                            viewModelObCancelSelected = viewModel.obCancelSelected;
                        }
                        updateRegistration(1, viewModelObCancelSelected);


                        if (viewModelObCancelSelected != null) {
                            // read viewModel.obCancelSelected.get()
                            viewModelObCancelSelectedGet = viewModelObCancelSelected.get();
                        }
                }
                // Picks which branch of the enabled expression is needed: 0x80 when there is no
                // view model, 0x40 to read obBtnInputEnable. For example, flags 0x10 with a
                // non-null view model become 0x50.
                if ((dirtyFlags & 0x34L) != 0) {
                    // viewModel == null
                    viewModelJavaLangObjectNull = (viewModel) == (null);
                    // Repeats the outer test; the result is the same, so this inner check has no
                    // effect.
                    if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModelJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // viewModel.ofHideSoftInput
                            viewModelOfHideSoftInput = viewModel.ofHideSoftInput;
                        }
                        updateRegistration(3, viewModelOfHideSoftInput);


                        if (viewModelOfHideSoftInput != null) {
                            // read viewModel.ofHideSoftInput.get()
                            viewModelOfHideSoftInputGet = viewModelOfHideSoftInput.get();
                        }
                }
        }

        // obBtnInputEnable is only read when the view model is present
        if ((dirtyFlags & 0x40L) != 0) {

                // Entered only through bit 0x40, so with a null view model slot 2 is not
                // re-registered here and keeps any earlier registration.
                if (viewModel != null) {
                    // viewModel.obBtnInputEnable
                    viewModelObBtnInputEnable = viewModel.obBtnInputEnable;
                }
                updateRegistration(2, viewModelObBtnInputEnable);


                if (viewModelObBtnInputEnable != null) {


                    viewModelObBtnInputEnableGet = viewModelObBtnInputEnable.get();
                }
        }

        // With no view model the button is forced off; otherwise it takes obBtnInputEnable, which
        // stays false if that field is null.
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModelJavaLangObjectNull) {
                        btnInputEnable = false;
                }
                else {
                        btnInputEnable = viewModelObBtnInputEnableGet;
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.btnSend.setEnabled(btnInputEnable);
        }
        // Listeners are attached only on a full refresh (0x20), which happens first from the
        // constructor; later field changes never re-attach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSend.setOnClickListener(mCallback5);
            // OnTextChanged is null, so only the before- and after-text callbacks and the inverse
            // listener are wired up.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)mCallback4, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback3, etInputandroidTextAttrChanged);
            com.ixnetor.community.ui.bindingadapter.SelectableLayoutBindingAdapter.setOnSelectedListener(this.llSelectable, (com.ixnetor.community.ui.widget.SelectableLayout.OnSelectedListener)mCallback6);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The value is null when there is no view model or no text field, and that null is
            // passed to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelOfEtInputTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Reapplied whenever ofHideSoftInput or the view model changes, using false when
            // either is missing.
            com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.hideSoftInput(this.etInput, viewModelOfHideSoftInputGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Passes the current obCancelSelected value, or false, to the selectable layout each
            // time bit 0x2, 0x10 or 0x20 is set.
            com.ixnetor.community.ui.bindingadapter.SelectableLayoutBindingAdapter.cancelSelected(this.llSelectable, viewModelObCancelSelectedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {



        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

        // Reads mViewModel once into a local so a concurrent setViewModel cannot make it null
        // between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The send button only asks the view model to send; the text to send is not passed, so
            // the view model is expected to use its own ofEtInputText.
            viewModel.sendTextMessage();
        }
    }
    /**
     * Fires after each edit of etInput and passes the Editable straight through; with no view
     * model the event is dropped.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {



        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.afterTextChanged(callbackArg_0);
        }
    }
    /**
     * Forwards the selected view and its selected state from the selectable layout to the view
     * model.
     */
    @Override
    public final void _internalCallbackOnSelected(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {



        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onInputPannelSelected(callbackArg_0, callbackArg_1);
        }
    }
    /**
     * Passes etInput itself along with the text, start, count and after values, so the view model
     * can act on the field before it changes.
     */
    @Override
    public final void _internalCallbackBeforeTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {



        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.beforeTextChange(etInput, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Accepts only a view tagged with the string this layout's root carries; any other tag,
     * including null, throws.
     */
    public static LayoutChatInputBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_chat_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatInputBinding(bindingComponent, view);
    }
}
