/*
 * Gives typed access to a relative layout with six views: cancel_recorder, switch_camera,
 * flash_toggle, video_text, the time counter and the start button. It also holds one variable, a
 * BasePresenter, which setPresenter or setVariable stores. Storing it sets dirty bit 0x1, notifies
 * property listeners and requests a rebind, while invalidateAll uses bit 0x2. No view reads the
 * presenter, so executeBindings only clears the flags.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.widget.MyChronometer;
import com.ixnetor.common.BR;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Recording overlay of the zone video recorder: cancel, flash and camera switches on top, the
 * time counter and the record button below. The presenter is kept as the layout's variable.
 */
public class LayoutZoneVideoRecorderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_recorder, 1);
        sViewsWithIds.put(R.id.switch_camera, 2);
        sViewsWithIds.put(R.id.flash_toggle, 3);
        sViewsWithIds.put(R.id.video_text, 4);
        sViewsWithIds.put(R.id.time_counter, 5);
        // Six ids fill slots 1 to 6; slot 0 is the root.
        sViewsWithIds.put(R.id.start_recorder_btn, 6);
    }

    // views
    public final YzTextView cancelRecorder;
    public final YzImageView flashToggle;
    public final YzImageView startRecorderBtn;
    public final YzImageView switchCamera;
    public final MyChronometer timeCounter;
    public final YzTextView videoText;
    private final RelativeLayout mBoundView0;
    // variables
    private BasePresenter mPresenter;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutZoneVideoRecorderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root plus the six views, cast below in id order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mBoundView0 = (RelativeLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.cancelRecorder = (YzTextView) bindings[1];
        this.switchCamera = (YzImageView) bindings[2];
        this.flashToggle = (YzImageView) bindings[3];
        this.videoText = (YzTextView) bindings[4];
        this.timeCounter = (MyChronometer) bindings[5];
        this.startRecorderBtn = (YzImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, one above the presenter bit 0x1.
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
            // BR.presenter comes from the common module's BR. A value that is not a BasePresenter
            // throws a ClassCastException on the cast, while null is stored as it is.
            case BR.presenter:
                setPresenter((BasePresenter) variable);
                return true;
            default:
                return false;
        }
    }

    /** The recorder's presenter; no view of this layout binds an expression on it. */
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0x1 records that the presenter changed, separately from the full-refresh bit
            // 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding about the presenter property;
        // requestRebind then schedules a pass, which only clears the flags.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public BasePresenter getPresenter() {
        // Returns null until setPresenter or setVariable has stored a presenter.
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, since super received 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears bits 0x1 and 0x2 together; there is no expression to re-evaluate for either bit.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static LayoutZoneVideoRecorderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes; any other tag throws and names the
        // tag it found.
        if (!"layout/layout_zone_video_recorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutZoneVideoRecorderBinding(bindingComponent, view);
    }
}
