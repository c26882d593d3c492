/*
 * Binds the single-chat message list layout to a SingleChatFragment view model. Four observables
 * of the model (pre-draw listener, scroll position, layout manager and adapter) are each watched
 * in registration slots 0 to 3, and a change in slot n ORs bit 1<<n into mDirtyFlags. Bit 0x10
 * marks a new view model and 0x20 a full refresh. executeBindings snapshots and clears the flags,
 * rereads only the observables whose bits are set, and pushes them to the RecyclerView through
 * binding adapters. Touch, scroll and scroll-state events return through three listeners created
 * in the constructor and attached only on a full refresh; each one forwards to the current view
 * model when one is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnScrollChangedListener;
import android.databinding.generated.callback.OnScrollStateChangedListener;
import android.databinding.generated.callback.OnTouchListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.kelin.mvvmlight.base.CustomObservableInt;
import com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

public class LayoutChatMainBinding extends ViewDataBinding implements OnScrollChangedListener.Listener, OnScrollStateChangedListener.Listener, OnTouchListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RecyclerView lvMessageRecord;
    private final com.ixnetor.community.ui.widget.HookRelativeLayout mboundView0;
    // variables
    private SingleChatFragment mViewModel;
    // listeners
    private final View.OnTouchListener mCallback74;
    private final ViewBindingAdapter.OnScrollStateChangedListener mCallback76;
    private final ViewBindingAdapter.OnScrollChangedListener mCallback75;

    /**
     * Starts fully set; the constructor's invalidateAll then narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatMainBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observed fields, one for each registration slot 0 to 3 used in
        // executeBindings.
        super(bindingComponent, root, 4);
        // Index 1 is the message RecyclerView and index 0 is the root HookRelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lvMessageRecord = (android.support.v7.widget.RecyclerView) bindings[1];
        this.lvMessageRecord.setTag(null);
        this.mboundView0 = (com.ixnetor.community.ui.widget.HookRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnTouchListener(this, 1);
        mCallback76 = new OnScrollStateChangedListener(this, 3);
        mCallback75 = new OnScrollChangedListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone falls inside every mask tested in executeBindings (0x3f, 0x31, 0x32,
            // 0x34, 0x38, 0x30 and 0x20), so everything is rebound and the listeners are attached.
            mDirtyFlags = 0x20L;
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
            // Example: a new view model sets 0x10, which matches 0x31, 0x32, 0x34, 0x38 and 0x30,
            // so all four observables are re-registered and reread and the touch adapters get the
            // new model; 0x10 & 0x20 is 0, so the listeners are not reattached.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is the pre-draw listener, 1 the scroll
        // position, 2 the layout manager and 3 the adapter; each handler sets its own bit only for
        // property id 0.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOfOnMessageRecycleViewPreDrawListener((ObservableField<SingleChatFragment.OnMessageRecycleViewPreDrawListener>) object, fieldId);
            case 1:
                return onChangeViewModelOfScrollPosition((CustomObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelOfLayoutManager((ObservableField<LinearLayoutManager>) object, fieldId);
            case 3:
                return onChangeViewModelOfAdapter((ObservableField<SingleChatMessageAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfOnMessageRecycleViewPreDrawListener(ObservableField<SingleChatFragment.OnMessageRecycleViewPreDrawListener> ViewModelOfOnMessageRecycleViewPreDrawListener, int fieldId) {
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
    private boolean onChangeViewModelOfScrollPosition(CustomObservableInt ViewModelOfScrollPosition, int fieldId) {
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
    private boolean onChangeViewModelOfLayoutManager(ObservableField<LinearLayoutManager> ViewModelOfLayoutManager, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOfAdapter(ObservableField<SingleChatMessageAdapter> ViewModelOfAdapter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment.OnMessageRecycleViewPreDrawListener> viewModelOfOnMessageRecycleViewPreDrawListener = null;
        int viewModelOfScrollPositionGet = 0;
        android.support.v7.widget.LinearLayoutManager viewModelOfLayoutManagerGet = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfScrollPosition = null;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        ObservableField<android.support.v7.widget.LinearLayoutManager> viewModelOfLayoutManager = null;
        ObservableField<com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter> viewModelOfAdapter = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter viewModelOfAdapterGet = null;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment.OnMessageRecycleViewPreDrawListener viewModelOfOnMessageRecycleViewPreDrawListenerGet = null;

        // Mask 0x3f covers every bit. Each inner block tests its own bit plus 0x30, so a field is
        // reread when it changed, when the view model changed or on a full refresh.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.ofOnMessageRecycleViewPreDrawListener
                    viewModelOfOnMessageRecycleViewPreDrawListener = viewModel.ofOnMessageRecycleViewPreDrawListener;
                }
                // Registering null when there is no view model stops watching any previous
                // observable in this slot.
                updateRegistration(0, viewModelOfOnMessageRecycleViewPreDrawListener);


                if (viewModelOfOnMessageRecycleViewPreDrawListener != null) {
                    // read ViewModel.ofOnMessageRecycleViewPreDrawListener.get()
                    viewModelOfOnMessageRecycleViewPreDrawListenerGet = viewModelOfOnMessageRecycleViewPreDrawListener.get();
                }
            }
            // Example: when ofScrollPosition changes to 12, only 0x2 is set, so this block and the
            // scrollToPosition call below run while the adapter, layout manager and pre-draw
            // blocks are skipped.
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.ofScrollPosition
                    viewModelOfScrollPosition = viewModel.ofScrollPosition;
                }
                updateRegistration(1, viewModelOfScrollPosition);


                // Without a model or observable the position stays 0, and it is still passed to
                // scrollToPosition below.
                if (viewModelOfScrollPosition != null) {
                    // read ViewModel.ofScrollPosition.get()
                    viewModelOfScrollPositionGet = viewModelOfScrollPosition.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.ofLayoutManager
                    viewModelOfLayoutManager = viewModel.ofLayoutManager;
                }
                updateRegistration(2, viewModelOfLayoutManager);


                if (viewModelOfLayoutManager != null) {
                    // read ViewModel.ofLayoutManager.get()
                    viewModelOfLayoutManagerGet = viewModelOfLayoutManager.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.ofAdapter
                    viewModelOfAdapter = viewModel.ofAdapter;
                }
                updateRegistration(3, viewModelOfAdapter);


                if (viewModelOfAdapter != null) {
                    // read ViewModel.ofAdapter.get()
                    viewModelOfAdapterGet = viewModelOfAdapter.get();
                }
            }
        }
        // The adapter is reapplied for its own bit or for 0x30; a null model yields a null
        // adapter.
        if ((dirtyFlags & 0x38L) != 0) {

            com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.setAdapter(this.lvMessageRecord, viewModelOfAdapterGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both the list and the root receive the view model itself rather than an observable
            // value, so only a model change or a full refresh touches them.
            com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.onTouch(this.lvMessageRecord, viewModel);
            com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.onTouch(this.mboundView0, viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.setLayoutManager(this.lvMessageRecord, viewModelOfLayoutManagerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.onPreDrawListener(this.lvMessageRecord, viewModelOfOnMessageRecycleViewPreDrawListenerGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.scrollToPosition(this.lvMessageRecord, viewModelOfScrollPositionGet);
        }
        // The scroll and hook listeners read mViewModel on each event, so they need attaching only
        // once, on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.onScrollChange(this.lvMessageRecord, this.mCallback75, this.mCallback76);
            com.ixnetor.community.ui.bindingadapter.HookRelativeLayoutViewBindingAdapter.setOnHookTouchListener(this.mboundView0, this.mCallback74);
        }
    }
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId, View cb, MotionEvent event) {
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onHookTouch(event)
        boolean viewModelOnHookTouchEvent = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Returns false when no view model is set; otherwise the result of the model's
            // onHookTouch goes back to the root layout's hook listener.
            viewModelOnHookTouchEvent = viewModel.onHookTouch(event);
        }
        return viewModelOnHookTouchEvent;
    }
    @Override
    public final void _internalCallbackOnScrollStateChanged(int sourceId, int newState) {
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Scroll-state changes are dropped while no view model is set.
            viewModel.onMessageRecyclerViewScrollStateChanged(newState);
        }
    }
    @Override
    public final void _internalCallbackOnScroll(int sourceId, int dx, int dy) {
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // dx and dy are passed on unchanged, and only when a view model exists.
            viewModel.onMessageRecylerViewScroll(dx, dy);
        }
    }
    public static LayoutChatMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails at once with a
        // RuntimeException.
        if (!"layout/layout_chat_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatMainBinding(bindingComponent, view);
    }
}
