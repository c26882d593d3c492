/*
 * Binds the splash layout: the constructor maps the root and the ad image. A presenter set through
 * setVariable or setPresenter is only stored, because executeBindings updates no view from it. Two
 * dirty bits track work: 0x1 for a new presenter and 0x2 for a full invalidation.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.BR;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.splash.presenter.SplashPresenter;

/**
 * Splash screen: a full-screen background and the ad picture, which the activity shows or
 * hides once the local ad has loaded. The presenter is kept as the layout's variable.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ad image's id maps to slot 1 of the array that mapBindings returns; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.yiv_advertise, 1);
    }

    // views
    public final YzImageView yivAdvertise;
    private final RelativeLayout mBoundView0;
    // variables
    private SplashPresenter mPresenter;
    private long mDirtyFlags = -1L;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the one view with an id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mBoundView0 = (RelativeLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.yivAdvertise = (YzImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending presenter bit is replaced by the invalidation
            // bit; executeBindings clears both anyway.
            mDirtyFlags = 0x2L;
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
            case BR.presenter:
                // The cast throws ClassCastException if the value is not a SplashPresenter; null
                // passes and clears the presenter.
                setPresenter((SplashPresenter) variable);
                return true;
            default:
                return false;
        }
    }

    /** The splash presenter; no view of this layout binds an expression on it. */
    public void setPresenter(SplashPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Setting bit 0x1 is what keeps hasPendingBindings true until the rebind runs; for
            // example, after invalidateAll the flags read 0x2, and after this line they read 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public SplashPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Both bits are cleared together, so any number of presenter changes before the pass
            // cost a single pass.
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that is not tagged with the splash layout's marker, including a null tag, makes
        // bind throw.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
