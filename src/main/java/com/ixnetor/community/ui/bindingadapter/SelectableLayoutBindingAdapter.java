package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.ui.widget.SelectableLayout;

public class SelectableLayoutBindingAdapter {

    @BindingAdapter(value = {"onSelected"})
    public static void setOnSelectedListener(SelectableLayout layout, SelectableLayout.OnSelectedListener listener) {
        layout.setOnSelectedListener(listener);
    }

    /**
     * true clears the selected button (the screen sets it each time it closes a panel); false
     * leaves the selection alone.
     */
    @BindingAdapter(value = {"cancelSelected"})
    public static void cancelSelected(SelectableLayout layout, boolean cancel) {
        if (cancel) {
            layout.cancelSelected();
        }
    }
}
