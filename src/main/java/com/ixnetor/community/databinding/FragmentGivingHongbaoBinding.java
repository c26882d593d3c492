/*
 * Binds the giving-hongbao fragment layout. It looks up a LinearLayout root, a title bar, two
 * buttons, two line views and a ViewPager, and forwards title bar clicks to the
 * GivingHongBaoFragment set as its view model. The constructor maps the views, creates one click
 * callback and calls invalidateAll. Its dirty bit 0x2 makes the first executeBindings attach that
 * callback to the title bar. setViewModel only stores the fragment and sets bit 0x1. Clicks read
 * mViewModel at the moment they happen, so a later view model receives them without any rebinding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentGivingHongbaoBinding extends ViewDataBinding implements OnTitlebarClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 and 1, the root and the title
     * bar, have no id entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_command_redpackets, 2);
        sViewsWithIds.put(R.id.command_line, 3);
        sViewsWithIds.put(R.id.btn_common_redpackets, 4);
        sViewsWithIds.put(R.id.common_line, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    public final Button btnCommandRedpackets;
    public final Button btnCommonRedpackets;
    public final View commandLine;
    public final View commonLine;
    public final ViewPager viewpager;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The initial -1 sets every
     * bit until the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final YZTitleBar titleBar;
    private final YZTitleBar.OnTitlebarClickListener titlebarClickCallback;
    private GivingHongBaoFragment mViewModel;

    public FragmentGivingHongbaoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the title bar and the five id-mapped views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCommandRedpackets = (Button) bindings[2];
        this.btnCommonRedpackets = (Button) bindings[4];
        this.commandLine = (View) bindings[3];
        this.commonLine = (View) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (YZTitleBar) bindings[1];
        this.titleBar.setTag(null);
        this.viewpager = (ViewPager) bindings[6];
        setRootTag(root);
        // Source id 1 comes back into _internalCallbackOnTitlebarClick, which ignores it because
        // this binding has only this one callback.
        titlebarClickCallback = new OnTitlebarClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2 rather than ORing, and 0x2 is the one bit
            // executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 23 carries the view model; any other id is rejected with false.
            case 23:
                setViewModel((GivingHongBaoFragment) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(GivingHongBaoFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        GivingHongBaoFragment viewModel = mViewModel;
        // Only a full invalidation reattaches the listener. A view model change alone (bit 0x1)
        // does nothing here, since the callback looks up mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.titleBar, (titlebarClickCallback));
        }
    }

    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId, View view, int position) {
        // Reads the field once so the null check and the call see the same value. Clicks that
        // arrive before setViewModel, or after it is set to null, are ignored.
        final GivingHongBaoFragment viewModel = mViewModel;
        final boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            viewModel.onTitlebarClick(position);
        }
    }

    public static FragmentGivingHongbaoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including null, raises a
        // RuntimeException that names the tag it found.
        if ("layout/fragment_giving_hongbao_0".equals(view.getTag())) {
            return new FragmentGivingHongbaoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
