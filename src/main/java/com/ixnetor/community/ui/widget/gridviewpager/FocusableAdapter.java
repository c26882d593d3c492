package com.ixnetor.community.ui.widget.gridviewpager;

import android.widget.BaseAdapter;

/**
 * Adapter of one GridViewPager page that can show one of its cells as focused (selected).
 * focusedId is the focused position in the page, -1 for none.
 */
public abstract class FocusableAdapter extends BaseAdapter {

    protected int focusedId = -1;

    /** Moves the focus; subclasses may update only the two cells concerned. */
    public void setFocusedId(int focusedId) {
        if (this.focusedId != focusedId) {
            this.focusedId = focusedId;
            notifyDataSetChanged();
        }
    }
}
