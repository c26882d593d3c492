package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.ixnetor.community.ui.widget.YZTitleBar;

public class YzTitleBarBindingAdapter {

    /**
     * The titleText attribute sets the bar's title; null clears it.
     */
    @BindingAdapter("titleText")
    public static void setTitleText(YZTitleBar titleBar, String title) {
        ((TextView) titleBar.getTitleView()).setText(title);
    }

    /**
     * The onTitlebarClick attribute receives the bar's button clicks with their click ids.
     */
    @BindingAdapter("onTitlebarClick")
    public static void setOnTitlebarClickListener(YZTitleBar titleBar, YZTitleBar.OnTitlebarClickListener listener) {
        titleBar.setOnTitlebarClickListener(listener);
    }
}
