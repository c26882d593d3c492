// Stand-in for the swipe menu list view library (com.swipe.menu), which no registry serves:
// builds each row's menu.
package com.swipe.menu;

import android.view.View;

/**
 * Called by SwipeMenuListView for every row it shows.
 */
public interface SwipeMenuCreator {

    /** Adds the buttons for the row at position. */
    void create(SwipeMenu menu, int position);

    /** Called with the row's content view each time the adapter hands it out for index. */
    void invokeIntGetView(View view, int index);
}
