/*
 * Gives typed access to a relative layout with two image buttons, back_btn and play_btn, and two
 * text buttons, canel_btn and confirm_btn. bind checks the root's tag, and the constructor maps
 * the four views in one walk and requests a first rebind. The layout declares no variables, so the
 * dirty flag is the only state that rebind passes use.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Preview overlay of the zone video recorder: back and play buttons, and the choice to record
 * again or use the video.
 */
public class LayoutZoneVideoPreviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.play_btn, 2);
        sViewsWithIds.put(R.id.canel_btn, 3);
        // Four ids fill slots 1 to 4 in the order back, play, canel, confirm, and the constructor
        // casts the slots in that same order.
        sViewsWithIds.put(R.id.confirm_btn, 4);
    }

    // views
    public final YzImageView backBtn;
    public final YzTextView canelBtn;
    public final YzTextView confirmBtn;
    public final YzImageView playBtn;
    private final RelativeLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public LayoutZoneVideoPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root plus the four buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mBoundView0 = (RelativeLayout) bindings[0];
        // Drops the root's marker tag after mapping.
        this.mBoundView0.setTag(null);
        this.backBtn = (YzImageView) bindings[1];
        this.playBtn = (YzImageView) bindings[2];
        this.canelBtn = (YzTextView) bindings[3];
        this.confirmBtn = (YzTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The one bit 0x1 stands for the whole layout.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a pass is still due.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false because the layout declares no variables.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flag in one locked step.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static LayoutZoneVideoPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag throws before the constructor casts the four children, and the message
        // names the tag it found.
        if (!"layout/layout_zone_video_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutZoneVideoPreviewBinding(bindingComponent, view);
    }
}
