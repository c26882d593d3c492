// Stand-in for MVVMLight (com.kelin.mvvmlight), which no registry serves: an ObservableBoolean
// that tells its observers on every set, also when the value is unchanged.
package com.kelin.mvvmlight.base;

import android.databinding.ObservableBoolean;

/**
 * Every set reaches the bindings, so setting the same value again acts as an event (e.g. hide the
 * soft keyboard once more).
 */
public class CustomObservableBoolean extends ObservableBoolean {

    public CustomObservableBoolean() {
        super();
    }

    public CustomObservableBoolean(boolean value) {
        super(value);
    }

    @Override
    public void set(boolean value) {
        if (value == get()) {
            notifyChange();
        } else {
            super.set(value);
        }
    }
}
