package com.ixnetor.common.util;

import rx.functions.Action1;

/**
 * Shared RxJava 1 callbacks.
 */
public class RxUtils {

    /**
     * Ignores each item; subscribe with it when only the stream's side effects matter.
     */
    public static final Action1<Object> EMPTY_ACTION1 = new Action1<Object>() {
        @Override
        public void call(Object o) {
        }
    };
}
