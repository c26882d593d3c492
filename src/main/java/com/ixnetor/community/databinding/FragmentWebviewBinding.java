/*
 * Gives typed access to the web page layout: the title bar, the share image and the web view. The
 * constructor maps the inflated tree once into final fields and flags a first rebind. The static
 * bind method is the entry point and checks the root's layout tag before it builds anything. The
 * layout has no variables or bound expressions, so the dirty flag only records whether a rebind is
 * still pending.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Web page: the title bar with a share button beside it, over the web view.
 */
public class FragmentWebviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; index 0 is kept for the root,
        // which is found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yzTitleBar, 1);
        sViewsWithIds.put(R.id.yziv_webpage_share, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    // views
    public final WebView webView;
    public final YZTitleBar yzTitleBar;
    public final YzImageView yzivWebpageShare;
    private final LinearLayout mBoundView0;
    private long mDirtyFlags = -1L;

    public FragmentWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 4 slots, one for the root and one for each of the three ids above. Each cast
        // below must match the type the layout gives that view, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked, now that the root has been mapped.
        this.mBoundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzivWebpageShare = (YzImageView) bindings[2];
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one flag bit stands for the whole layout; requestRebind then schedules a pass of
            // executeBindings.
            mDirtyFlags = 0x1L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag ends here, for example a view inflated from a different layout, and the
        // message shows the tag that was found.
        if (!"layout/fragment_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWebviewBinding(bindingComponent, view);
    }
}
