package com.ixnetor.common.rx;

import com.ixnetor.common.util.LogUtils;

import rx.Subscriber;

/**
 * Receives an upload as Progress items: those without data report progress, the one with data
 * is the parsed reply and goes to onSuccess.
 */
public abstract class RxProgressSubscriber<T> extends Subscriber<RxProgressSubscriber.Progress<T>> {

    @Override
    public void onNext(Progress<T> progress) {
        if (progress.getData() != null) {
            onSuccess(progress.getData());
        } else {
            onProgress(progress.getCurrent(), progress.getTotal());
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("upload exception: " + e);
    }

    public abstract void onProgress(long current, long total);

    public abstract void onSuccess(T result);

    /** Bytes sent so far and in total, or the reply once the upload is done. */
    public static class Progress<T> {
        private long current;
        private long total;
        private T data;

        public Progress() {
        }

        public Progress(long current, long total, T data) {
            this.current = current;
            this.total = total;
            this.data = data;
        }

        public long getCurrent() {
            return current;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }
}
