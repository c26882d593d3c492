package com.ixnetor.common.rx;

import rx.Subscriber;

/**
 * A subscriber for local work: items go to onNext, an error's message to onFail.
 */
public abstract class RxCommonSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFail(e.getMessage());
    }

    public abstract void onFail(String msg);
}
