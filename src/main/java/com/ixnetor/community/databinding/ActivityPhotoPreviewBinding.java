/*
 * Connects a photo preview screen made of a RelativeLayout root, a ViewPager, a YZTitleBar and a
 * YzTextView to a PreviewPhotoActivity. Page selection goes to its onPageSelected, title bar
 * clicks go to onTitleBarClick and clicks on tvSending go to send. The constructor maps the views,
 * builds three callback wrappers with source ids 1 to 3 and calls invalidateAll. That first pass
 * through executeBindings attaches the wrappers to the views. Each wrapper reads mViewModel only
 * when its event fires, so setViewModel never needs to reattach anything.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;

public class ActivityPhotoPreviewBinding extends ViewDataBinding implements android.databinding.generated.callback.OnTitlebarClickListener.Listener, android.databinding.generated.callback.OnPageSelectedListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts bottom_view at binding index 4 so mapBindings can find it by id. The other indexed
     * views are found through their layout tags, which is why the constructor clears those tags
     * with setTag(null).
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_view, 4);
    }

    private final RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView tvSending;
    public final android.widget.RelativeLayout bottomView;
    public final android.support.v4.view.ViewPager viewPager;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    // variables
    private com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity mViewModel;
    /**
     * Starts with every bit set. Bit 0x1 means a new view model and bit 0x2 means a full rebind,
     * as the flag mapping at the end of the class shows.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback87;
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback86;
    private final com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageSelectedListener mCallback85;

    public ActivityPhotoPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns five slots, and the indexes match the casts below. A view of another type at any
        // index fails here with ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomView = (android.widget.RelativeLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSending = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvSending.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.viewPager.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[2];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback86 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 2);
        mCallback85 = new android.databinding.generated.callback.OnPageSelectedListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it in, which replaces any pending flags with the
                // single flag that attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // 23 is the only id this binding accepts. Any other id returns false so the caller can
            // tell that the variable doesn't belong to this layout.
            case 23 :
                setViewModel((com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id 23, then schedules executeBindings.
        // The flag 0x1 set above is not tested there, so the views themselves don't change.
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
        // Copies the flags and clears them under the lock. A change made during this pass then
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            this.tvSending.setOnClickListener(mCallback87);
            // Only the page-selected listener is given; the scrolled and scroll-state listeners
            // are passed as null.
            com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.addOnPageChangeListener(this.viewPager, (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrolledListener)null, mCallback85, (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrollStateChangedListener)null);
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback86);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Events that arrive before setViewModel are dropped.
        if (viewModelJavaLangObjectNull) {
            viewModel.send();
        }
    }
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , View view, int status) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onTitleBarClick(view, status);
        }
    }
    @Override
    public final void _internalCallbackOnPageSelected(int sourceId , int position) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.photo.activity.PreviewPhotoActivity viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPageSelected(position);
        }
    }
    public static ActivityPhotoPreviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view whose tag isn't this layout's tag, and reports the tag it found before
        // any view is cast.
        if (!"layout/activity_photo_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoPreviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
