/*
 * Binds a layout made of a fragment container, a bottom bar and three clickable areas to one
 * shared View.OnClickListener. setOnClickListener stores the listener, marks bit 0x1 and requests
 * a rebind. executeBindings then attaches that same listener to btnRoom, relativeContentZhaixin
 * and relativeContentZone, so the listener must tell clicks apart by the view it receives. The
 * remaining views carry no bindings and are only exposed as fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;

public class LayoutSlidingContentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 8 of the bindings array for views that have no binding
     * expression and so are found by id; slots 0 to 3 are found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_fragment_container, 4);
        sViewsWithIds.put(R.id.rl_bottom, 5);
        sViewsWithIds.put(R.id.layout_bottom_container, 6);
        sViewsWithIds.put(R.id.btn_zhaixin, 7);
        sViewsWithIds.put(R.id.btn_myzone, 8);
    }
    // views
    public final ImageView btnMyzone;
    public final ImageView btnRoom;
    public final ImageView btnZhaixin;
    public final FrameLayout flFragmentContainer;
    public final LinearLayout layoutBottomContainer;
    public final RelativeLayout relativeContentZhaixin;
    public final RelativeLayout relativeContentZone;
    public final RelativeLayout rlBottom;
    public final RelativeLayout rlMainRoot;
    // variables
    private View.OnClickListener mOnClickListener;

    // runtime flags
    private long mDirtyFlags = -1L;
    
    public LayoutSlidingContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots in all: 0 to 3 from tags, 4 to 8 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Only the views found by tag have their tags cleared; btnMyzone, btnZhaixin,
        // flFragmentContainer, layoutBottomContainer and rlBottom keep theirs and get no listener
        // here.
        this.btnMyzone = (ImageView) bindings[8];
        this.btnRoom = (ImageView) bindings[3];
        this.btnRoom.setTag(null);
        this.btnZhaixin = (ImageView) bindings[7];
        this.flFragmentContainer = (FrameLayout) bindings[4];
        this.layoutBottomContainer = (LinearLayout) bindings[6];
        this.relativeContentZhaixin = (RelativeLayout) bindings[1];
        this.relativeContentZhaixin.setTag(null);
        this.relativeContentZone = (RelativeLayout) bindings[2];
        this.relativeContentZone.setTag(null);
        this.rlBottom = (RelativeLayout) bindings[5];
        this.rlMainRoot = (RelativeLayout) bindings[0];
        this.rlMainRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x2 alone suffices because executeBindings tests the mask 0x3, which covers
                    // both a full invalidate and a new listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 13 is the id of the onClickListener variable; other ids return false.
            case 13 :
                setOnClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 13 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together keeps a listener set mid-bind from being
            // missed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // The same listener, null included, is passed as is to all three views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnRoom.setOnClickListener(onClickListener);
            this.relativeContentZhaixin.setOnClickListener(onClickListener);
            this.relativeContentZone.setOnClickListener(onClickListener);
        }
    }

    public static LayoutSlidingContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker with a RuntimeException naming the
        // tag found.
        if (!"layout/layout_sliding_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSlidingContentBinding(bindingComponent, view);
    }
}
