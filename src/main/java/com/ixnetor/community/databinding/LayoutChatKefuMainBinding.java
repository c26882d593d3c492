/*
 * Binds the kefu message list: a HookRelativeLayout root wrapping one RecyclerView. The list's
 * adapter, layout manager, pre-draw listener and scroll position come from observable fields on a
 * KeFuFragment view model. Each field has its own dirty bit and observer slot, so executeBindings
 * rereads and reapplies only what changed, while a new view model or a full refresh rereads all
 * four. Scroll, scroll-state and touch events are routed through three callback objects back to
 * the view model, and each callback checks first that the view model is not null.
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
import com.ixnetor.community.ui.bindingadapter.HookRelativeLayoutViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.widget.HookRelativeLayout;

/**
 * Implements the three callback interfaces so the callback objects built in the constructor can
 * call back into this binding.
 */
public class LayoutChatKefuMainBinding extends ViewDataBinding implements OnScrollChangedListener.Listener, OnScrollStateChangedListener.Listener, OnTouchListener.Listener  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView lvMessageRecord;

    private final HookRelativeLayout mboundView0;
    /**
     * The callback objects carry source ids 3, 1 and 2; the _internalCallback methods here receive
     * those ids but do not branch on them.
     */
    private final ViewBindingAdapter.OnScrollStateChangedListener mCallback15;
    private final View.OnTouchListener mCallback13;
    private final ViewBindingAdapter.OnScrollChangedListener mCallback14;
    private KeFuFragment mViewModel;

    /**
     * Bits: 0x1 pre-draw listener field, 0x2 scroll position, 0x4 layout manager, 0x8 adapter,
     * 0x10 view model set, 0x20 full refresh. The field stays -1 until invalidateAll sets it to
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatKefuMainBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, one per view model field, numbered as in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 4);
        // Two view slots: the root at 0 and the RecyclerView at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        lvMessageRecord = (RecyclerView) bindings[1];
        lvMessageRecord.setTag(null);
        mboundView0 = (HookRelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnScrollStateChangedListener(this, 3);
        mCallback13 = new OnTouchListener(this, 1);
        mCallback14 = new OnScrollChangedListener(this, 2);
        // Runs after the callbacks are built, because the first binding pass attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x20 still forces a full reread, because every field mask in
            // executeBindings includes 0x20.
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
            // 0x10 is part of every field mask, so a new view model makes all four fields be
            // reread and their observers move to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration, so each cast matches the
        // object registered in that slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOfOnMessageRecycleViewPreDrawListener((ObservableField<KeFuFragment.OnMessageRecycleViewPreDrawListener>) object, fieldId);
            case 1:
                return onChangeViewModelOfScrollPosition((CustomObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelOfLayoutManager((ObservableField<LinearLayoutManager>) object, fieldId);
            case 3:
                return onChangeViewModelOfAdapter((ObservableField<KefuMessageAdapter>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOfOnMessageRecycleViewPreDrawListener(ObservableField<KeFuFragment.OnMessageRecycleViewPreDrawListener> ViewModelOfOnMessageRecycleViewPreDrawListener, int fieldId) {
        // Only fieldId 0 sets the bit. Other field ids return false and schedule nothing; the
        // three handlers below follow the same rule.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 makes the next pass reread the listener and apply it to the list
                    // again.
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
                    // Bit 0x4 leads to setLayoutManager on the next pass; bit 0x8 below leads to
                    // setAdapter in the same way.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOfAdapter(ObservableField<KefuMessageAdapter> ViewModelOfAdapter, int fieldId) {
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
            // The flags are taken and cleared under the lock, so changes that arrive during this
            // pass set new bits for the next pass.
            mDirtyFlags = 0;
        }
        // These locals default to null or 0, and those defaults are what gets applied to the list
        // when the view model or its field is null.
        KeFuFragment.OnMessageRecycleViewPreDrawListener viewModelOfOnMessageRecycleViewPreDrawListenerGet = null;
        LinearLayoutManager viewModelOfLayoutManagerGet = null;
        KefuMessageAdapter viewModelOfAdapterGet = null;
        ObservableField<KeFuFragment.OnMessageRecycleViewPreDrawListener> viewModelOfOnMessageRecycleViewPreDrawListener = null;
        int viewModelOfScrollPositionGet = 0;
        CustomObservableInt viewModelOfScrollPosition = null;
        ObservableField<LinearLayoutManager> viewModelOfLayoutManager = null;
        ObservableField<KefuMessageAdapter> viewModelOfAdapter = null;
        KeFuFragment viewModel = mViewModel;

        // 0x3f is the union of all six bits, so with no bit set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = pre-draw bit 0x1 + view model 0x10 + full refresh 0x20. A dirty value of 0x2
            // from a scroll change fails this test, and the listener is left as it is.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofOnMessageRecycleViewPreDrawListener
                        viewModelOfOnMessageRecycleViewPreDrawListener = viewModel.ofOnMessageRecycleViewPreDrawListener;
                    }
                    // Registration runs even with null: slot 0 then observes the current field, or
                    // nothing, and stops observing the previous one.
                    updateRegistration(0, viewModelOfOnMessageRecycleViewPreDrawListener);


                if (viewModelOfOnMessageRecycleViewPreDrawListener != null) {
                    // read viewModel.ofOnMessageRecycleViewPreDrawListener.get()
                    viewModelOfOnMessageRecycleViewPreDrawListenerGet = viewModelOfOnMessageRecycleViewPreDrawListener.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofScrollPosition
                        viewModelOfScrollPosition = viewModel.ofScrollPosition;
                    }
                    // Slot 1 follows ofScrollPosition in the same way, so later changes come back
                    // as localFieldId 1.
                    updateRegistration(1, viewModelOfScrollPosition);


                if (viewModelOfScrollPosition != null) {
                    // read viewModel.ofScrollPosition.get()
                    viewModelOfScrollPositionGet = viewModelOfScrollPosition.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofLayoutManager
                        viewModelOfLayoutManager = viewModel.ofLayoutManager;
                    }
                    updateRegistration(2, viewModelOfLayoutManager);


                if (viewModelOfLayoutManager != null) {
                    // read viewModel.ofLayoutManager.get()
                    viewModelOfLayoutManagerGet = viewModelOfLayoutManager.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofAdapter
                        viewModelOfAdapter = viewModel.ofAdapter;
                    }
                    updateRegistration(3, viewModelOfAdapter);


                if (viewModelOfAdapter != null) {
                    // read viewModel.ofAdapter.get()
                    viewModelOfAdapterGet = viewModelOfAdapter.get();
                }
            }
        }
        // The steps run in a fixed order: adapter, then layout manager, then pre-draw listener,
        // then scroll position. A new view model runs all four in that order.
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingAdapter.setAdapter(this.lvMessageRecord, viewModelOfAdapterGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindingAdapter.setLayoutManager(this.lvMessageRecord, viewModelOfLayoutManagerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.onPreDrawListener(this.lvMessageRecord, viewModelOfOnMessageRecycleViewPreDrawListenerGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // If only ofScrollPosition changes, dirty is 0x2, so scrollToPosition is the only
            // apply step that runs, and it uses the freshly read int.
            ViewBindingAdapter.scrollToPosition(this.lvMessageRecord, viewModelOfScrollPositionGet);
        }
        // The listeners are attached only on a full refresh, not on a view model change. This
        // works because the callbacks read mViewModel when an event fires.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindingAdapter.onScrollChange(this.lvMessageRecord, mCallback14, mCallback15);
            HookRelativeLayoutViewBindingAdapter.setOnHookTouchListener(this.mboundView0, mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnScrollStateChanged(int sourceId , int callbackArg_0) {
        // Events go to whichever view model is set when they fire, and are dropped while it is
        // null.
        KeFuFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onMessageRecyclerViewScrollStateChanged(callbackArg_0);
        }
    }
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId , android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        KeFuFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onHookTouch(callbackArg_1)
        boolean viewModelOnHookTouchCallbackArg1 = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnHookTouchCallbackArg1 = viewModel.onHookTouch(callbackArg_1);
        }
        // Returns false when no view model is set, so the touch is not reported as consumed.
        return viewModelOnHookTouchCallbackArg1;
    }
    @Override
    public final void _internalCallbackOnScroll(int sourceId , int callbackArg_0, int callbackArg_1) {
        KeFuFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The two scroll ints are passed on unchanged.
            viewModel.onMessageRecylerViewScroll(callbackArg_0, callbackArg_1);
        }
    }
    public static LayoutChatKefuMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws.
        if (!"layout/layout_chat_kefu_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuMainBinding(bindingComponent, view);
    }
}
