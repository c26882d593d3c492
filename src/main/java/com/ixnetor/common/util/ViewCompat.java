package com.ixnetor.common.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers.
 */
public class ViewCompat {

    /**
     * Enables or disables the view and, for a group, every child in it, so a compound button
     * stops taking taps as a whole.
     */
    public static void setEnable(View view, boolean enable) {
        if (view == null) {
            return;
        }
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnable(group.getChildAt(i), enable);
            }
        }
    }
}
