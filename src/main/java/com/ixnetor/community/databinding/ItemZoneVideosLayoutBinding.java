/*
 * Binds one video item. It loads an image from a URL variable into the main image view and shows
 * iconCheck only while the VideosBean's status is 0. Each setter raises its own dirty bit and
 * requests a rebind, and executeBindings updates only the view that the changed variable feeds.
 * There are no listeners, included layouts or observed fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;

public class ItemZoneVideosLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final YzImageView iconCheck;
    private final RelativeLayout mboundView0;
    private final YzImageView mboundView1;
 // variables
    private String mVideoFaceUrl;
    private RespVideoAudioEntity.VideosBean mData;

    public ItemZoneVideosLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: changes inside the data object are not watched, so new values take
        // effect only through the setters.
        super(bindingComponent, root, 0);
        // Three slots, all found by tag: the root at 0, the image at 1 and iconCheck at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconCheck = (YzImageView) bindings[2];
        this.iconCheck.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (YzImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x4 is part of both masks tested later (0x6 and 0x5), so it rebinds both views.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 22:
                setVideoFaceUrl((String) variable);
                break;
            case 7:
                setData((RespVideoAudioEntity.VideosBean) variable);
                break;
            default:
                // Unknown ids are reported as not set.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setVideoFaceUrl(String VideoFaceUrl) {
        this.mVideoFaceUrl = VideoFaceUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setData(RespVideoAudioEntity.VideosBean Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
        // Flags are taken and cleared under the lock, so setters called during the pass queue
        // another rebind rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoFaceUrl = mVideoFaceUrl;
        int dataStatus0ViewVISIBLEViewGONE = 0;
        com.ixnetor.community.entity.net.zone.RespVideoAudioEntity.VideosBean data = mData;
        int dataStatus = 0;
        boolean dataStatus0 = false;

        // Mask 0x6 is the data flag or a full bind. A null data leaves status at 0, so iconCheck
        // is shown. Any other status, for example 1, hides it with GONE, so it takes no layout
        // space.
        if ((dirtyFlags & 0x6L) != 0) {


            if (data != null) {
                // read data.status
                dataStatus = data.getStatus();
            }


            // read data.status == 0
            dataStatus0 = (dataStatus) == (0);
            if ((dirtyFlags & 0x6L) != 0) {
                if (dataStatus0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read data.status == 0 ? View.VISIBLE : View.GONE
            dataStatus0ViewVISIBLEViewGONE = ((dataStatus0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setVisibility(this.iconCheck, dataStatus0ViewVISIBLEViewGONE);
        }
        // Mask 0x5 is the URL flag or a full bind. setVideoFaceUrl alone leaves flags at 0x1, so
        // only the image is reloaded and iconCheck's visibility is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            YzImageViewBindingAdapter.loadImage(this.mboundView1, videoFaceUrl);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoFaceUrl
        flag 1 (0x2L): data
        flag 2 (0x4L): null
        flag 3 (0x8L): data.status == 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): data.status == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/

    public static ItemZoneVideosLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is a string ID calculated from the layout file.
        if (!"layout/item_zone_videos_layout_0".equals(view.getTag())) {
            // Rejects a view whose tag does not match this item's layout, before any view is cast.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZoneVideosLayoutBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // No includes and no id lookups: each bound view is found through its layout tag.
        sViewsWithIds = null;
    }

}
