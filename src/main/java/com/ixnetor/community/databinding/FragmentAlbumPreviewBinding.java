/*
 * Connects an album preview screen to an AlbumPreviewActivity stored as mFragment. The screen is a
 * RelativeLayout root with a ViewPagerFixedView, a YZTitleBar and a YzTextView. Besides forwarding
 * page selection, title bar clicks and clicks on tvSending, it shows the fragment's observable
 * mTitle as the title bar text. executeBindings registers mTitle in observable slot 0, so each
 * change to it goes through onFieldChange, sets 0x1 and triggers another pass that reapplies the
 * title. The listeners are attached only on the full pass that invalidateAll triggers. The title,
 * however, is reread whenever the fragment, its title or everything is dirty.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;

public class FragmentAlbumPreviewBinding extends ViewDataBinding implements android.databinding.generated.callback.OnPageSelectedListener.Listener, android.databinding.generated.callback.OnTitlebarClickListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * bottom_view is found by id at index 4. The other indexed views are found by their layout
     * tags, which the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_view, 4);
    }

    private final RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView tvSending;
    public final android.widget.RelativeLayout bottomView;
    public final com.ixnetor.community.ui.widget.ViewPagerFixedView viewPager;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    // variables
    private com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity mFragment;
    /**
     * 0x1 means the title changed, 0x2 means a new fragment and 0x4 means a full rebind. The
     * constructor reduces the all-ones start value to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageSelectedListener mCallback49;
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback51;

    public FragmentAlbumPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, the one executeBindings fills with mTitle through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomView = (android.widget.RelativeLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSending = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvSending.setTag(null);
        this.viewPager = (com.ixnetor.community.ui.widget.ViewPagerFixedView) bindings[1];
        this.viewPager.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[2];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new android.databinding.generated.callback.OnPageSelectedListener(this, 1);
        mCallback50 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 2);
        mCallback51 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 and drops other bits. Since 0x4 falls within the 0x7 mask, the full
                // pass also reapplies the title.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 8 is the only accepted id, and it routes to setFragment. Any other id returns false.
            case 8 :
                setFragment((com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Example: with 0x2 set, the next pass finds dirtyFlags & 0x7 = 0x2, which is
            // non-zero. It rereads mTitle and sets the title text, but skips the 0x4 listener
            // block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one in use, so any other slot returns false and doesn't dirty the
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMTitle(android.databinding.ObservableField<java.lang.String> FragmentMTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty. Returning true tells the base class the binding
        // needs another pass.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentMTitleGet = null;
        android.databinding.ObservableField<java.lang.String> fragmentMTitle = null;
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;

        // Any of the three bits means the title may have changed. For example, a title set on the
        // field sets 0x1, and 0x1 & 0x7 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (fragment != null) {
                    // read fragment.mTitle
                    fragmentMTitle = fragment.mTitle;
                }
                // Registers whatever field the fragment holds now, which moves observation from an
                // old fragment's title to the new one. With a null fragment or a null mTitle it
                // registers null, and the title becomes null.
                updateRegistration(0, fragmentMTitle);


                if (fragmentMTitle != null) {
                    // read fragment.mTitle.get()
                    fragmentMTitleGet = fragmentMTitle.get();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are attached only on the 0x4 pass. A new fragment doesn't need them
            // again, because each callback reads mFragment when it fires.
            this.tvSending.setOnClickListener(mCallback51);
            com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.addOnPageChangeListener(this.viewPager, (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrolledListener)null, mCallback49, (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrollStateChangedListener)null);
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback50);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same 0x7 test as above, so the text shown is the value just read, or null
            // if there was nothing to read.
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, fragmentMTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnPageSelected(int sourceId , int position) {
        // localize variables for thread safety
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onPageSelected(position);
        }
    }
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , View view, int status) {
        // localize variables for thread safety
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Page changes, title bar clicks and send clicks made before setFragment are ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onTitleBarClick(view, status);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.send();
        }
    }
    public static FragmentAlbumPreviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's tag throws a RuntimeException that names the tag
        // found, before any cast.
        if (!"layout/fragment_album_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumPreviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment.mTitle
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
