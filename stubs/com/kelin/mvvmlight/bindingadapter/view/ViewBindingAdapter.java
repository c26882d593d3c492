// Stand-in for MVVMLight (com.kelin.mvvmlight), which no registry serves: the View binding
// adapters the app's bindings call.
package com.kelin.mvvmlight.bindingadapter.view;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    @BindingAdapter({"visibility"})
    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Runs listener once, on the view's next pre-draw, then removes it; each new listener set by
     * the binding therefore acts once. Null does nothing.
     */
    @BindingAdapter({"onPreDrawListener"})
    public static void onPreDrawListener(final View view, final ViewTreeObserver.OnPreDrawListener listener) {
        if (listener == null) {
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return listener.onPreDraw();
            }
        });
    }
}
