// Stand-in for MVVMLight (com.kelin.mvvmlight), which no registry serves: the list/grid binding
// adapters the app's bindings call.
package com.kelin.mvvmlight.bindingadapter.abslistview;

import android.databinding.BindingAdapter;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    @BindingAdapter({"adapter"})
    public static void setAdapter(AbsListView listView, ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @BindingAdapter({"onItemClick"})
    public static void setOnItemClickListener(AbsListView listView, AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
