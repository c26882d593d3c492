/*
 * Binds the fragment_common_hongbao layout so that edits in two count fields and a tap on the
 * submit view reach a CommonHongBaoFragment view model. The constructor resolves six views,
 * creates two after-text-changed watchers and one click listener, and requests a first bind. The
 * listeners forward to per-kind dispatchers that choose a view-model method by source id and do
 * nothing while the view model is null. setViewModel marks flag 0x1 and invalidateAll flag 0x2,
 * and executeBindings attaches the listeners only when 0x2 is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.generated.callback.AfterTextChanged;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.ixnetor.community.R;

public class FragmentCommonHongbaoBinding extends android.databinding.ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_count_container, 4);
        // Slots 4 and 5 are found by id, so llCountContainer and edtRedPacketsMsg keep their tags.
        // edtRedPacketsMsg also gets no watcher, so typing in it triggers nothing in this class.
        sViewsWithIds.put(R.id.edt_red_packets_msg, 5);
    }
    // views
    public final android.widget.EditText edtChengzuanCount;
    public final android.widget.EditText edtRedPacketsCount;
    public final android.widget.EditText edtRedPacketsMsg;
    public final android.widget.LinearLayout llCountContainer;
    private final android.widget.LinearLayout rootLayout;
    public final com.ixnetor.community.ui.widget.YzTextView tvSubmit;
    // variables
    private com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment mViewModel;

    public FragmentCommonHongbaoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The six slots run from 0 to 5, and each cast below must match the view found at its
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edtChengzuanCount = (android.widget.EditText) bindings[2];
        this.edtChengzuanCount.setTag(null);
        this.edtRedPacketsCount = (android.widget.EditText) bindings[1];
        this.edtRedPacketsCount.setTag(null);
        this.edtRedPacketsMsg = (android.widget.EditText) bindings[5];
        this.llCountContainer = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubmit = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mChengzuanTextWatcher = new AfterTextChanged(this, 2);
        mClickListener = new OnClickListener(this, 3);
        mRedCountTextWatcher = new AfterTextChanged(this, 1);
        // Comes after the listeners are created so that the first bind does not attach null
        // watchers.
        invalidateAll();
    }
    private android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mChengzuanTextWatcher;
    private android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mRedCountTextWatcher;
    private android.view.View.OnClickListener mClickListener;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, discarding 0x1, which executeBindings never
                // reads.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            switch (variableId) {
        // Accepts only id 23, cast to CommonHongBaoFragment; a value of the wrong type throws
        // ClassCastException, and any other id returns false.
        case 23 :
            setViewModel((com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment) variable);
            return true;
            }
        return false;
    }

    /**
     * Only stores the reference and marks 0x1; listeners are not re-attached, but the callbacks
     * read mViewModel on each event, so they use the new value at once.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed atomically, so a flag raised during this pass survives to
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }



        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Only after-text-changed watchers are attached, with no inverse listener, so nothing
            // is written back into these fields.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtChengzuanCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mChengzuanTextWatcher, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtRedPacketsCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mRedCountTextWatcher, (android.databinding.InverseBindingListener)null);
            this.tvSubmit.setOnClickListener(mClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment viewModel = mViewModel;


        // Dispatches on the id given when the watcher was built; the Editable is ignored.
        switch(sourceId) {
            case 1: {
                // A null view model, before setViewModel or after it was given null, drops the
                // event.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.afterRedCountTextChange();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.afterChengzuanTextChange();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked because the submit view is the only click listener here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clickGiving();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L)viewModel - true
        flag 1 (0x2L)null
    flag mapping end*/
    public static FragmentCommonHongbaoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag string, throwing a RuntimeException
        // that shows the tag it found.
        if (!"layout/fragment_common_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommonHongbaoBinding(bindingComponent, view);
    }
}
