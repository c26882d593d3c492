package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wallet screens' name for the list row: a label, an optional value and an arrow, as in
 * CommonListItemView.
 */
public class CommonListItem extends CommonListItemView {

    public CommonListItem(Context context) {
        super(context);
    }

    public CommonListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
