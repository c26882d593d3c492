// Stand-in for the swipe menu list view library (com.swipe.menu), which no registry serves:
// the menu of one row, filled by a SwipeMenuCreator.
package com.swipe.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons shown, left to right, when a row is swiped open.
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
