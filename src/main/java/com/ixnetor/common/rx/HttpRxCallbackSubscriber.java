package com.ixnetor.common.rx;

import com.ixnetor.common.util.LogUtils;

import rx.Subscriber;

/**
 * Hands every reply to onSuccess whatever its code (the caller checks it) and an error to
 * onFailed(Throwable). onComplete runs last on every path, error included.
 */
public abstract class HttpRxCallbackSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
        onComplete();
    }

    @Override
    public void onCompleted() {
        onComplete();
    }

    public abstract void onSuccess(T result);

    /** The request itself failed; only logged here. */
    public void onFailed(Throwable e) {
        LogUtils.e("request exception: " + e);
    }

    public void onComplete() {
    }
}
