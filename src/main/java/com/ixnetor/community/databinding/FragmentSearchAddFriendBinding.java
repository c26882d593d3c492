/*
 * Wraps the inflated add-friend search layout. mapBindings fills one array with the tagged root
 * and four id'd views, and the constructor copies them into final fields before it requests a
 * rebind. The dirty flag, guarded by the object's lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings. bind accepts only a root whose tag names this
 * layout.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.SearchAddFriendPullToRefreshListView;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Search for friends to add: the search box with its cancel button, the "search for" hint row
 * and the result list.
 */
public class FragmentSearchAddFriendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns ids to slots 1 to 4; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search_add_friend, 1);
        sViewsWithIds.put(R.id.btn_cancel_search, 2);
        sViewsWithIds.put(R.id.yztv_add_friend_hint, 3);
        sViewsWithIds.put(R.id.search_add_friend_listview, 4);
    }

    // views
    public final View btnCancelSearch;
    public final EditText etSearchAddFriend;
    public final SearchAddFriendPullToRefreshListView searchAddFriendListview;
    public final YzTextView yztvAddFriendHint;
    private final LinearLayout mBoundView0;
    /**
     * All bits are set at start; the constructor's invalidateAll immediately lowers it to 1, and
     * any nonzero value means pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchAddFriendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 is one root slot plus four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        // Clearing the tag marks the root as bound, so bind refuses the same view later.
        this.mBoundView0.setTag(null);
        this.etSearchAddFriend = (EditText) bindings[1];
        // Cast only to View, so any widget type can sit behind the cancel id without breaking the
        // cast.
        this.btnCancelSearch = (View) bindings[2];
        this.yztvAddFriendHint = (YzTextView) bindings[3];
        this.searchAddFriendListview = (SearchAddFriendPullToRefreshListView) bindings[4];
        setRootTag(root);
        // Runs last so that the rebind it queues sees all the fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind runs later, not inside this call, so the flag stays set until
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                // Every id is refused, because no variable is declared.
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so the result is always no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag under the lock ends the pending state.
            mDirtyFlags = 0;
        }
        // No view of this layout shows a bound expression.
    }

    public static FragmentSearchAddFriendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: a root already bound here has a null tag, so this throws with "view tag isn't
        // correct on view:null".
        if (!"layout/fragment_search_add_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchAddFriendBinding(bindingComponent, view);
    }
}
