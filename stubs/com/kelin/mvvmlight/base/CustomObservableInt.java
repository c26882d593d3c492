// Stand-in for MVVMLight (com.kelin.mvvmlight), which no registry serves: an ObservableInt that
// tells its observers on every set, also when the value is unchanged.
package com.kelin.mvvmlight.base;

import android.databinding.ObservableInt;

/**
 * Every set reaches the bindings, so setting the same value again acts as an event (e.g. scroll
 * to position 0 once more).
 */
public class CustomObservableInt extends ObservableInt {

    public CustomObservableInt() {
        super();
    }

    public CustomObservableInt(int value) {
        super(value);
    }

    @Override
    public void set(int value) {
        if (value == get()) {
            notifyChange();
        } else {
            super.set(value);
        }
    }
}
