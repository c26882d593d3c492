/*
 * Lets layouts attach a touch listener to a HookRelativeLayout through the onHookTouch attribute.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.View;

import com.ixnetor.community.ui.widget.HookRelativeLayout;

public class HookRelativeLayoutViewBindingAdapter {

    /**
     * The listener is passed straight to setOnHookTouchListener, and a null listener is passed on
     * unchanged.
     */
    @BindingAdapter(value = {"onHookTouch"})
    public static void setOnHookTouchListener(HookRelativeLayout layout, View.OnTouchListener listener) {
        layout.setOnHookTouchListener(listener);
    }
}
