// Stand-in for MVVMLight (com.kelin.mvvmlight), which no registry serves: the RecyclerView binding
// adapters the app's bindings call, and their scroll listener types.
package com.kelin.mvvmlight.bindingadapter.recyclerview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public interface OnScrollChangedListener {
        void onScroll(int dx, int dy);
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(int newState);
    }

    @BindingAdapter({"adapter"})
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @BindingAdapter({"layoutManager"})
    public static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Negative positions are ignored. */
    @BindingAdapter({"scrollToPosition"})
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Adds one scroll listener passing scrolls and scroll state changes on; either may be null. */
    @BindingAdapter(value = {"onScrollChange", "onScrollStateChanged"}, requireAll = false)
    public static void onScrollChange(RecyclerView recyclerView, final OnScrollChangedListener onScrollChangedListener,
                                      final OnScrollStateChangedListener onScrollStateChangedListener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScrollStateChangedListener != null) {
                    onScrollStateChangedListener.onScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.onScroll(dx, dy);
                }
            }
        });
    }
}
