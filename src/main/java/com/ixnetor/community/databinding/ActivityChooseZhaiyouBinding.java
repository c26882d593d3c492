/*
 * Binds the choose-contact screen's title bar to a ChooseZhaiYouActivity view model; the other ten
 * views are only located and exposed as fields. Setting the view model or changing its ofTitle
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings reapplies the title text, and
 * on the first pass it also installs the title-bar listener. That listener forwards clicks to the
 * view model whenever one is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.chat.activity.ChooseZhaiYouActivity;
import com.ixnetor.community.ui.widget.BladeView;
import com.ixnetor.community.ui.widget.SearchEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class ActivityChooseZhaiyouBinding extends ViewDataBinding implements OnTitlebarClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids have no binding expressions and are kept only so mapBindings can place them at
        // indices 2 to 10.
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.fr_list, 3);
        sViewsWithIds.put(R.id.mListView, 4);
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.title_layout_catalog, 6);
        sViewsWithIds.put(R.id.dialog, 7);
        sViewsWithIds.put(R.id.rl_right, 8);
        sViewsWithIds.put(R.id.mListView_right, 9);
        sViewsWithIds.put(R.id.title_layout_no_friends, 10);
    }
    // views
    public final TextView dialog;
    public final SearchEditText etInput;
    public final RelativeLayout frList;
    public final ListView mListView;
    public final BladeView mListViewRight;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlRight;
    public final LinearLayout titleLayout;
    public final TextView titleLayoutCatalog;
    public final LinearLayout titleLayoutNoFriends;
    public final YZTitleBar yzTitleBar;
    // variables
    private ChooseZhaiYouActivity mViewModel;
    // listeners
    private final YZTitleBar.OnTitlebarClickListener mCallback88;

    public ActivityChooseZhaiyouBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observable slot, used for ofTitle.
        super(bindingComponent, root, 1);
        // Builds an 11-element array: the root at 0, the title bar at 1 and the id-only views at 2
        // to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dialog = (TextView) bindings[7];
        this.etInput = (SearchEditText) bindings[2];
        this.frList = (RelativeLayout) bindings[3];
        this.mListView = (ListView) bindings[4];
        this.mListViewRight = (BladeView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root and the title bar have their tags cleared; the id-only views keep whatever
        // tags they already have.
        this.mboundView0.setTag(null);
        this.rlRight = (RelativeLayout) bindings[8];
        this.titleLayout = (LinearLayout) bindings[5];
        this.titleLayoutCatalog = (TextView) bindings[6];
        this.titleLayoutNoFriends = (LinearLayout) bindings[10];
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback88 = new OnTitlebarClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 exists only to mark the first full pass; it falls within 0x7, so the
                // title is also read.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // 23 is the only id handled here; any other id returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 23 :
                setViewModel((ChooseZhaiYouActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ChooseZhaiYouActivity viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is the view model bit; it falls within 0x7, so the ofTitle registration
            // moves to the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfTitle((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfTitle(ObservableField<String> ofTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the title dirty (bit 0x1); any other id is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock means a change that arrives mid-pass
            // sets new bits and leads to another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOfTitleGet = null;
        com.ixnetor.community.ui.biz.chat.activity.ChooseZhaiYouActivity viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelOfTitle = null;

        // 0x7 covers all three bits, so every pass that runs rereads the title.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.ofTitle
                    viewModelOfTitle = viewModel.ofTitle;
                }
                // This runs even when the view model is null; slot 0 then watches nothing.
                updateRegistration(0, viewModelOfTitle);


                if (viewModelOfTitle != null) {
                    // read viewModel.ofTitle.get()
                    viewModelOfTitleGet = viewModelOfTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the first pass (0x4) attaches the listener, which looks up mViewModel again on
            // each click.
            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback88);

        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The title becomes null when the view model or ofTitle is missing.
            YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, viewModelOfTitleGet);
        }
    }
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ChooseZhaiYouActivity viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the title bar's int argument through unchanged; if no view model is set, the
            // click is dropped.
            viewModel.onTitlebarClick(callbackArg_1);
        }
    }

    public static ActivityChooseZhaiyouBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag throws a RuntimeException instead of being
        // bound.
        if (!"layout/activity_choose_zhaiyou_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseZhaiyouBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ofTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
