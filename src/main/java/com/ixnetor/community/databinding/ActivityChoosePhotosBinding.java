/*
 * Binds the choose-photos screen's views to a ChoosePhotosActivity view model and two adapters by
 * way of a bitmask of dirty flags. Setters and observable-change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the mask under the lock
 * and updates only the views whose bits are set. The 0x20 bit is set only by invalidateAll, and it
 * installs the click, item-click and title-bar listeners. Those listeners call back into the
 * _internalCallback methods, which forward to the view model and do nothing while it is null.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnItemClickListener;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.abslistview.ViewBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.photo.activity.ChoosePhotosActivity;
import com.ixnetor.community.ui.biz.photo.adapter.ChooseAlbumAdapter;
import com.ixnetor.community.ui.biz.photo.adapter.ChoosePhotosAdapter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class ActivityChoosePhotosBinding extends ViewDataBinding implements OnClickListener.Listener, OnItemClickListener.Listener, OnTitlebarClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression are listed here so that mapBindings still places
     * them; bottom_view lands at index 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_view, 6);
    }
    // views
    public final RelativeLayout bottomView;
    public final GridView gridView;
    public final ListView listView;
    private final RelativeLayout mboundView0;
    public final YzTextView tvPreview;
    public final YzTextView tvSending;
    public final YZTitleBar yzTitleBar;
    // variables
    private ChooseAlbumAdapter mAlbumAdapter;
    private ChoosePhotosAdapter mPhotosAdapter;
    private ChoosePhotosActivity mViewModel;
    // listeners
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback60;
    private final YZTitleBar.OnTitlebarClickListener mCallback58;
    private final AdapterView.OnItemClickListener mCallback61;

    public ActivityChoosePhotosBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots used with updateRegistration: slot 0 for
        // ofAlbumVisible and slot 1 for ofTitle.
        super(bindingComponent, root, 2);
        // Gives a 7-element array: bound views at indices 0 to 5 and the id-only bottom view at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomView = (RelativeLayout) bindings[6];
        this.gridView = (GridView) bindings[2];
        // Each bound view's tag is cleared once the view has been located in the array.
        this.gridView.setTag(null);
        this.listView = (ListView) bindings[5];
        this.listView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPreview = (YzTextView) bindings[3];
        this.tvPreview.setTag(null);
        this.tvSending = (YzTextView) bindings[4];
        this.tvSending.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 2);
        mCallback60 = new OnClickListener(this, 3);
        mCallback58 = new OnTitlebarClickListener(this, 1);
        mCallback61 = new OnItemClickListener(this, 4);
        // The constructor ends by scheduling the first full pass, so the views are filled and the
        // listeners installed before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x20 is part of every mask tested in
                // executeBindings (0x33, 0x31, 0x32, 0x28, 0x24, 0x20), so one bit makes every
                // branch run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids 3, 15 and 23 match the ids each setter passes to notifyPropertyChanged. An
        // unknown id returns false, and a value of the wrong type fails in the cast.
        switch(variableId) {
            case 3 :
                setAlbumAdapter((ChooseAlbumAdapter) variable);
                break;
            case 15 :
                setPhotosAdapter((ChoosePhotosAdapter) variable);
                break;
            case 23 :
                setViewModel((ChoosePhotosActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAlbumAdapter(ChooseAlbumAdapter albumAdapter) {
        this.mAlbumAdapter = albumAdapter;
        synchronized(this) {
            // The album adapter bit 0x4 only reaches the 0x24 branch, so the list view's adapter
            // is reapplied and nothing else changes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPhotosAdapter(ChoosePhotosAdapter photosAdapter) {
        this.mPhotosAdapter = photosAdapter;
        synchronized(this) {
            // The photos adapter bit 0x8 only reaches the 0x28 branch, which reapplies the grid
            // view's adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(ChoosePhotosActivity viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The view model bit 0x10 falls in both 0x31 and 0x32, so a new view model rereads
            // ofAlbumVisible and ofTitle and moves both registrations to its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Returning true asks for
        // a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfAlbumVisible((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelOfTitle((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfAlbumVisible(ObservableInt ofAlbumVisible, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks ofAlbumVisible dirty (bit 0x1); any other id returns false and
            // schedules nothing.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOfTitle(ObservableField<String> ofTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A change to ofTitle sets bit 0x2, which only the title branches test.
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
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. A change that arrives
            // during this pass sets fresh bits and gets its own pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt viewModelOfAlbumVisible = null;
        ChooseAlbumAdapter albumAdapter = mAlbumAdapter;
        java.lang.String viewModelOfTitleGet = null;
        ChoosePhotosAdapter photosAdapter = mPhotosAdapter;
        ChoosePhotosActivity viewModel = mViewModel;
        int viewModelOfAlbumVisibleGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelOfTitle = null;

        // 0x33 is the union of the two read masks below, so the view model is only read when one
        // of them applies.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofAlbumVisible
                        viewModelOfAlbumVisible = viewModel.ofAlbumVisible;
                    }
                    // This runs even when the view model is null, so slot 0 always follows the
                    // current view model's observable, or holds none.
                    updateRegistration(0, viewModelOfAlbumVisible);


                    // If the observable is missing, the value stays 0, which equals View.VISIBLE,
                    // so the album list is shown.
                    if (viewModelOfAlbumVisible != null) {
                        // read viewModel.ofAlbumVisible.get()
                        viewModelOfAlbumVisibleGet = viewModelOfAlbumVisible.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofTitle
                        viewModelOfTitle = viewModel.ofTitle;
                    }
                    updateRegistration(1, viewModelOfTitle);


                    if (viewModelOfTitle != null) {
                        // read viewModel.ofTitle.get()
                        viewModelOfTitleGet = viewModelOfTitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

            // Runs for the photos adapter bit 0x8 or the first pass (0x20). A null adapter is
            // passed through to the binding adapter as it is.
            ViewBindingAdapter.setAdapter(this.gridView, photosAdapter);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            ViewBindingAdapter.setAdapter(this.listView, albumAdapter);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed only on the first pass. The callback reads mViewModel at click time, so a
            // later view model change does not need a new listener.
            ViewBindingAdapter.setOnItemClickListener(this.listView, mCallback61);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Uses the int exactly as the view model holds it. For example, if ofAlbumVisible
            // holds 8 (View.GONE), the album list is hidden.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.listView, viewModelOfAlbumVisibleGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // These three listeners share the first-pass condition; each one reaches the view
            // model through a callback object created in the constructor.
            this.tvPreview.setOnClickListener(mCallback59);
            this.tvSending.setOnClickListener(mCallback60);
            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback58);

        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The title is null when the view model or its ofTitle is null.
            YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, viewModelOfTitleGet);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 2: {
            // localize variables for thread safety
            ChoosePhotosActivity viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.clickPreviewPhotos();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            ChoosePhotosActivity viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // sourceId 3 belongs to the send view's listener (mCallback60); if no view model
                // is set, the click does nothing.
                viewModel.clickSend();
            }
            break;
        }
        }
    }
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ChoosePhotosActivity viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The int reported by the title bar is passed through unchanged; sourceId and the view
            // are not used.
            viewModel.onTitlebarClick(callbackArg_1);
        }
    }
    public final void _internalCallbackOnItemClick(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        ChoosePhotosActivity viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {









            // Only the clicked position is forwarded; the parent, the row view and the row id are
            // dropped.
            viewModel.onAlbumItemClick(callbackArg_2);
        }
    }

    public static ActivityChoosePhotosBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including null, throws before
        // a binding is built.
        if (!"layout/activity_choose_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChoosePhotosBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ofAlbumVisible
        flag 1 (0x2L): viewModel.ofTitle
        flag 2 (0x4L): albumAdapter
        flag 3 (0x8L): photosAdapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
