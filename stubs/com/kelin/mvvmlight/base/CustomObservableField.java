// Stand-in for MVVMLight (com.kelin.mvvmlight), which no registry serves: an ObservableField that
// tells its observers on every set, also when the value is unchanged.
package com.kelin.mvvmlight.base;

import android.databinding.ObservableField;

/**
 * Every set reaches the bindings, so setting the same value again rebinds it (e.g. an input text
 * the user has edited since).
 */
public class CustomObservableField<T> extends ObservableField<T> {

    public CustomObservableField() {
        super();
    }

    public CustomObservableField(T value) {
        super(value);
    }

    @Override
    public void set(T value) {
        if (value == get()) {
            notifyChange();
        } else {
            super.set(value);
        }
    }
}
