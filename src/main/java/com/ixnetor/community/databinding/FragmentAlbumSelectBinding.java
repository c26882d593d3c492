/*
 * Binds an album-selection layout's views to three variables: an AlbumSelectActivity held as
 * mFragment, a list adapter and a grid adapter. Setters and observable-change callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and pushes only the affected values into views. The title text and the list
 * visibility are read from two observables on the activity, and these are re-registered whenever
 * the activity changes. Three click callbacks are built once in the constructor, attached on the
 * first full binding, and forward to the activity only when one is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;

public class FragmentAlbumSelectBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnTitlebarClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the bottom_view resource id to slot 6 of the bindings array, so mapBindings can find
     * that view by id even though no expression binds it.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_view, 6);
    }
    // views
    public final android.widget.RelativeLayout bottomView;
    public final android.widget.ListView listView;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclePicture;
    public final com.ixnetor.community.ui.widget.YzTextView tvPreview;
    public final com.ixnetor.community.ui.widget.YzTextView tvSending;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    // variables
    private AlbumSelectActivity mFragment;
    private com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter mListAdapter;
    private AlbumImageGridAdapter mPhotosAdapters;
    // listeners
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mTitlebarCallback;
    private final android.view.View.OnClickListener mPreviewCallback;
    private final android.view.View.OnClickListener mSendCallback;

    public FragmentAlbumSelectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observables this binding can watch: local field ids 0 (title) and
        // 1 (list visibility) in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // The array has 7 slots: 0 is the root, 1 to 5 are the bound views, and 6 is bottomView,
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomView = (android.widget.RelativeLayout) bindings[6];
        this.listView = (android.widget.ListView) bindings[5];
        // Clears the tag mapBindings used to locate this view, so the view's tag is free for other
        // use; the same is done for each bound view below.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclePicture = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclePicture.setTag(null);
        this.tvPreview = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvPreview.setTag(null);
        this.tvSending = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.tvSending.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mTitlebarCallback = new android.databinding.generated.callback.OnTitlebarClickListener(this, 1);
        mPreviewCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mSendCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets flag 5 (0x20), so the first executeBindings attaches the listeners. Every mask
        // tested there (0x29, 0x2a, 0x24, 0x30, 0x20) contains 0x20, so that pass also pushes
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or observable change until executeBindings takes the flags and
            // zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only ids 10 (list adapter), 8 (activity) and 16 (grid adapter); any other id
        // returns false and stores nothing.
        switch (variableId) {
            case 10 :
                setListAdapter((com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter) variable);
                break;
            case 8 :
                setFragment((com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity) variable);
                break;
            case 16 :
                setPhotosAdapters((com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setListAdapter(com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized(this) {
            // Flag 2 (0x4) is caught only by mask 0x24, so the next pass reapplies just the list
            // adapter. For example, flags 0x4 & 0x2a is 0, so visibility is left alone.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs listeners on this binding itself, and requestRebind
        // schedules executeBindings instead of running it here.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setFragment(com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 3 (0x8) falls in both 0x29 and 0x2a, so a new activity makes the next pass
            // re-read and re-register both the title and the visibility observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setPhotosAdapters(AlbumImageGridAdapter PhotosAdapters) {
        this.mPhotosAdapters = PhotosAdapters;
        synchronized(this) {
            // Flag 4 (0x10) is tested only by mask 0x30, which resets the RecyclerView adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true marks a rebind as
        // needed, and false, which also covers unknown slots, ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFragmentMListViewVisible((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMTitle(android.databinding.ObservableField<String> FragmentMTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the title flag (0x1); any other property id returns false and
            // causes no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentMListViewVisible(android.databinding.ObservableInt FragmentMListViewVisible, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the visibility flag (0x2); any other id is ignored.
            case 0: {
                synchronized(this) {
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
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter listAdapter = mListAdapter;
        android.databinding.ObservableField<String> fragmentMTitle = null;
        java.lang.String fragmentMTitleGet = null;
        com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity fragment = mFragment;
        int fragmentMListViewVisibleGet = 0;
        AlbumImageGridAdapter photosAdapters = mPhotosAdapters;
        android.databinding.ObservableInt fragmentMListViewVisible = null;

        // 0x2b is title (0x1) | visibility (0x2) | activity (0x8) | full (0x20); the activity's
        // observables are read only when one of these is set.
        if ((dirtyFlags & 0x2bL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                if (fragment != null) {
                    // read fragment.mTitle
                    fragmentMTitle = fragment.mTitle;
                }
                // Registers slot 0 on the current mTitle, which may be null, so later changes to
                // it arrive in onFieldChange with localFieldId 0.
                updateRegistration(0, fragmentMTitle);


                // With no activity or no title observable, fragmentMTitleGet stays null and
                // setTitleText receives null.
                if (fragmentMTitle != null) {
                    // read fragment.mTitle.get()
                    fragmentMTitleGet = fragmentMTitle.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {


                    if (fragment != null) {
                        // read fragment.mListViewVisible
                        fragmentMListViewVisible = fragment.mListViewVisible;
                    }
                    // Registers slot 1 on the visibility observable, possibly null, so later
                    // changes reach onChangeFragmentMListViewVisible.
                    updateRegistration(1, fragmentMListViewVisible);


                    // With no activity or no observable, the list gets 0, the value of
                    // View.VISIBLE.
                    if (fragmentMListViewVisible != null) {
                        // read fragment.mListViewVisible.get()
                        fragmentMListViewVisibleGet = fragmentMListViewVisible.get();
                    }
            }
        }
        // Mask 0x2a is visibility | activity | full. A title-only change (0x1) skips it.
        if ((dirtyFlags & 0x2aL) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.listView, fragmentMListViewVisibleGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.kelin.mvvmlight.bindingadapter.abslistview.ViewBindingAdapter.setAdapter(this.listView, listAdapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.setAdapter(this.recyclePicture, photosAdapters);
        }
        // The listeners are attached only on a full pass. They read mFragment at click time, so
        // replacing the activity needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvPreview.setOnClickListener(mPreviewCallback);
            this.tvSending.setOnClickListener(mSendCallback);
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mTitlebarCallback);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Mask 0x29 is title | activity | full, the same bits that led to reading
            // fragmentMTitleGet above.
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, fragmentMTitleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity fragment = mFragment;



        // mFragment is read once into a local before the check, so a click before setFragment, or
        // after it is cleared, does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            // Forwards the title bar's int argument unchanged; the clicked view argument is not
            // used.
            fragment.onTitleBarClick(callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 is tvPreview and source 3 is tvSending. Any other id falls through the switch
        // and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.preview();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.send();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.mTitle
        flag 1 (0x2L): fragment.mListViewVisible
        flag 2 (0x4L): listAdapter
        flag 3 (0x8L): fragment
        flag 4 (0x10L): photosAdapters
        flag 5 (0x20L): null
    flag mapping end*/
}
