package com.ixnetor.community.ui.widget.gridviewpager;

import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

/**
 * Builds the adapter and the click listener of each GridViewPager page.
 */
public interface AdapterCreator<T> {

    /** @param dataList the items of this page only */
    FocusableAdapter createAdapter(GridView gridView, List<T> dataList);

    /** The position passed to the listener is the position in the page. */
    AdapterView.OnItemClickListener createOnItemClickListener();
}
