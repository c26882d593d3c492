package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Result list of the add-friend search. Touching the results closes the soft keyboard of the
 * search box so the list gets the whole screen.
 */
public class SearchAddFriendPullToRefreshListView extends PullToRefreshListView {

    public SearchAddFriendPullToRefreshListView(Context context) {
        super(context);
    }

    public SearchAddFriendPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
