package com.ixnetor.common.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects the subscriptions of one owner so they can be cancelled together. After unsubscribe
 * the instance is spent: anything added later is unsubscribed at once, so owners make a new one.
 */
public class RxManage {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    public void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
