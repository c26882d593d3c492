/*
 * Binds a frame that holds a camera surface and two included layouts, whose own bindings become
 * fields here. invalidateAll, hasPendingBindings and executeBindings each act on this binding and
 * then on both included bindings, so one call on the parent covers the whole tree. Bits 0x1 and
 * 0x2 of the dirty flag record changes reported through onFieldChange for local fields 0 and 1,
 * and 0x4 stands for a full refresh.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.community.R;

/**
 * Zone video recorder: the camera surface, with the recording overlay and the preview
 * overlay (shown after recording) laid over it.
 */
public class FragmentZoneVideoLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 4 to match the bindings array; the includes are declared under the root at index
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The two included layouts go into slots 2 and 3, paired by position with their layout
        // resources; mapBindings creates their bindings in those slots.
        sIncludes.setIncludes(0,
                new String[]{"layout_zone_video_recorder", "layout_zone_video_preview"},
                new int[]{2, 3},
                new int[]{R.layout.layout_zone_video_recorder, R.layout.layout_zone_video_preview});
        sViewsWithIds = new SparseIntArray();
        // Only the surface needs an id entry, because the included layouts are placed through
        // sIncludes.
        sViewsWithIds.put(R.id.video_surfaceview, 1);
    }

    // views
    public final LayoutZoneVideoRecorderBinding recorderAboveView;
    public final LayoutZoneVideoPreviewBinding revideoPreviewView;
    public final SurfaceView videoSurfaceview;
    private final FrameLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentZoneVideoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 2 observed fields: the included bindings, local ids from 0.
        super(bindingComponent, root, 2);
        // Slot 0 is the root, slot 1 the surface, and slots 2 and 3 the included bindings, so
        // their casts are to binding classes and not to views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundView0 = (FrameLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.videoSurfaceview = (SurfaceView) bindings[1];
        this.recorderAboveView = (LayoutZoneVideoRecorderBinding) bindings[2];
        // Registers this binding as the container of the included one, so that child is tied to
        // this binding's passes.
        setContainedBinding(this.recorderAboveView);
        this.revideoPreviewView = (LayoutZoneVideoPreviewBinding) bindings[3];
        setContainedBinding(this.revideoPreviewView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit above the two child-change bits, so a full refresh cannot be mistaken
            // for a reported change.
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated as well, so a full refresh also resets their flags and
        // requests their rebinds.
        recorderAboveView.invalidateAll();
        revideoPreviewView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending for this binding, even when its own
        // flag is zero.
        if (recorderAboveView.hasPendingBindings()) {
            return true;
        }
        if (revideoPreviewView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 sets a bit. For example, local id 1 with field id 0 sets mDirtyFlags |=
        // 0x2 and returns true, while local id 1 with field id 5 returns false and leaves the flag
        // unchanged.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        // Any other local id is not observed by this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression, so a pass only runs the included bindings.
        executeBindingsOn(recorderAboveView);
        // Runs the recorder's pass first, then the preview's, after this binding has taken its own
        // flags.
        executeBindingsOn(revideoPreviewView);
    }

    public static FragmentZoneVideoLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; otherwise a RuntimeException is thrown
        // before the included bindings are built.
        if (!"layout/fragment_zone_video_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZoneVideoLayoutBinding(bindingComponent, view);
    }
}
