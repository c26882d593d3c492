package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.ui.widget.CircleTextView;

public class CircleTextViewBindingAdapter {

    /**
     * The linkText attribute sets the text drawn on the circle, usually the user's grade.
     */
    @BindingAdapter("linkText")
    public static void setLinkText(CircleTextView circleTextView, String text) {
        circleTextView.setTextContent(text);
    }
}
