package com.ixnetor.common.rx;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Wraps an rx Observable so requests read as one chain: the operators used here keep returning a
 * wrapper, and the subscribe* methods pick the threads. observable() gives the plain Observable.
 */
public class ObservableWrapper<T> {

    private final Observable<T> observable;

    public ObservableWrapper(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> ObservableWrapper<T> create(Observable.OnSubscribe<T> onSubscribe) {
        return new ObservableWrapper<T>(Observable.create(onSubscribe));
    }

    public static <T> ObservableWrapper<T> just(T value) {
        return new ObservableWrapper<T>(Observable.just(value));
    }

    /** Emits the two values in order, then completes. */
    public static <T> ObservableWrapper<T> just(T first, T second) {
        return new ObservableWrapper<T>(Observable.just(first, second));
    }

    public Observable<T> observable() {
        return observable;
    }

    /**
     * Applies a transformer that keeps the item type, such as RxSchedulers.io_main(). Its type
     * argument is not checked, so a scheduler transformer also fits a wrapper of Progress items.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ObservableWrapper<T> compose(Observable.Transformer transformer) {
        return new ObservableWrapper<T>((Observable<T>) transformer.call(observable));
    }

    public <R> ObservableWrapper<R> map(Func1<? super T, ? extends R> func) {
        return new ObservableWrapper<R>(observable.map(func));
    }

    public <R> ObservableWrapper<R> flatMap(Func1<? super T, ? extends Observable<? extends R>> func) {
        return new ObservableWrapper<R>(observable.flatMap(func));
    }

    public ObservableWrapper<T> doOnNext(Action1<? super T> onNext) {
        return new ObservableWrapper<T>(observable.doOnNext(onNext));
    }

    public ObservableWrapper<T> subscribeOn(Scheduler scheduler) {
        return new ObservableWrapper<T>(observable.subscribeOn(scheduler));
    }

    public ObservableWrapper<T> observeOn(Scheduler scheduler) {
        return new ObservableWrapper<T>(observable.observeOn(scheduler));
    }

    public Subscription subscribe() {
        return observable.subscribe();
    }

    public Subscription subscribe(Action1<? super T> onNext) {
        return observable.subscribe(onNext);
    }

    public Subscription subscribe(Action1<? super T> onNext, Action1<Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }

    public Subscription subscribe(Subscriber<? super T> subscriber) {
        return observable.subscribe(subscriber);
    }

    /** Runs the request on the io pool and delivers every callback on the main thread. */
    public Subscription subscribeUiHttpRequest(Subscriber<? super T> subscriber) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Starts the request on the calling thread (the network call itself is asynchronous) and
     * delivers every callback on the main thread.
     */
    public Subscription subscribeHttpRequest(Subscriber<? super T> subscriber) {
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /** For uploads: progress items and the final result arrive on the main thread. */
    public Subscription subscribeProgress(Subscriber<? super T> subscriber) {
        return subscribeUiHttpRequest(subscriber);
    }
}
