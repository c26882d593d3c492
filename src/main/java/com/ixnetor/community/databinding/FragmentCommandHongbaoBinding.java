/*
 * Binds the fragment_command_hongbao layout so that edits in three text fields and a tap on the
 * submit view reach a CommandHongBaoFragment view model. The constructor resolves six views by
 * index, creates three after-text-changed watchers and one click listener, and requests a first
 * bind. Each listener forwards to one dispatcher per event kind, which uses the listener's source
 * id to pick the view-model method and skips the call while no view model is set. Two dirty bits
 * drive rebinding: setViewModel sets 0x1 and invalidateAll sets 0x2, but executeBindings attaches
 * the listeners only when 0x2 is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.generated.callback.AfterTextChanged;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.ixnetor.community.R;

public class FragmentCommandHongbaoBinding extends android.databinding.ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 is filled by this id lookup, while the other five slots are found by the tags
        // that the constructor then clears, which is why llCountContainer alone keeps its tag.
        sViewsWithIds.put(R.id.ll_count_container, 5);
    }
    // views
    public final android.widget.EditText edtChengzuanCount;
    public final android.widget.EditText edtCommand;
    public final android.widget.EditText edtRedPacketsCount;
    public final android.widget.LinearLayout llCountContainer;
    private final android.widget.LinearLayout rootLayout;
    public final com.ixnetor.community.ui.widget.YzTextView tvSubmit;
    // variables
    private com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment mViewModel;

    public FragmentCommandHongbaoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a six-slot array with indices 0 to 5; each cast below must match the view type at
        // its index, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edtChengzuanCount = (android.widget.EditText) bindings[3];
        this.edtChengzuanCount.setTag(null);
        this.edtCommand = (android.widget.EditText) bindings[1];
        this.edtCommand.setTag(null);
        this.edtRedPacketsCount = (android.widget.EditText) bindings[2];
        this.edtRedPacketsCount.setTag(null);
        this.llCountContainer = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubmit = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.tvSubmit.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // listeners
        mCommandTextWatcher = new AfterTextChanged(this, 1);
        mRedCountTextWatcher = new AfterTextChanged(this, 2);
        mClickListener = new OnClickListener(this, 4);
        mChengzuanTextWatcher = new AfterTextChanged(this, 3);
        // Runs after all four listener fields are assigned, so the bind it requests attaches
        // non-null listeners. It also replaces the all-ones initial flags with 0x2.
        invalidateAll();
    }
    private android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mChengzuanTextWatcher;
    private android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mRedCountTextWatcher;
    private android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCommandTextWatcher;
    private android.view.View.OnClickListener mClickListener;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from setViewModel is dropped; nothing
                // is lost because executeBindings reads only 0x2.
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
            // Only id 23 is accepted, and a value of another type there throws ClassCastException.
            // Any other id returns false, meaning the variable is not part of this layout.
            switch (variableId) {
        case 23 :
            setViewModel((com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment) variable);
            return true;
            }
        return false;
    }

    /**
     * Sets flag 0x1, which executeBindings ignores, so no listener is re-attached. The new view
     * model still takes effect because each callback reads mViewModel when the event fires, and
     * passing null makes later events do nothing.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment ViewModel) {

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
        // Copying and zeroing the flags under the lock keeps any flag set while bindings run for
        // the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }



        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the after-text-changed hook is set; the before and on-change hooks and the
            // inverse listener are null, so no two-way text binding is set up.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtChengzuanCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mChengzuanTextWatcher, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCommand, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCommandTextWatcher, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtRedPacketsCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mRedCountTextWatcher, (android.databinding.InverseBindingListener)null);
            this.tvSubmit.setOnClickListener(mClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment viewModel = mViewModel;


        // The Editable argument is unused; which field changed is known only from sourceId, and an
        // unknown id makes no call.
        switch(sourceId) {
            case 1: {
                // Events that arrive before setViewModel, or after it was given null, are dropped
                // here.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.afterCommandInput();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.afterRedCountTextChange();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.afterChengzuanTextChange();
                }
                break;
            }
        }
    }
    /**
     * Ignores sourceId because the submit view is the only click source in this binding.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment viewModel = mViewModel;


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
    public static FragmentCommandHongbaoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag string; a view from another layout, or
        // one whose tag was overwritten, throws a RuntimeException showing the tag it found.
        if (!"layout/fragment_command_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommandHongbaoBinding(bindingComponent, view);
    }
}
