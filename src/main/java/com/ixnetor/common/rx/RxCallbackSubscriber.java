package com.ixnetor.common.rx;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.ToastUtils;

import rx.Subscriber;

/**
 * Splits a reply by its code: a BaseBean whose request succeeded (code 1, or -2 for no data) and
 * any item that is not a BaseBean go to onSuccess; any other code goes to onFailed(code, msg),
 * which shows the server's message unless the caller overrides it. An upload's reply, the data
 * of its last Progress item, is split the same way. An error goes to onException. onComplete
 * runs last on every path, error included.
 */
public abstract class RxCallbackSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        Object reply = t instanceof RxProgressSubscriber.Progress ? ((RxProgressSubscriber.Progress) t).getData() : t;
        if (reply instanceof BaseBean && !((BaseBean) reply).httpRequestSuccess()) {
            BaseBean bean = (BaseBean) reply;
            onFailed(bean.code, bean.msg);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
        onComplete();
    }

    @Override
    public void onCompleted() {
        onComplete();
    }

    public abstract void onSuccess(T result);

    /** The server answered with a failure code: its message is shown as a toast. */
    public void onFailed(int code, String msg) {
        LogUtils.i("request failed, code " + code + ": " + msg);
        toastDetail(code, msg);
    }

    /** The request itself failed (no connection, bad reply, ...); only logged here. */
    public void onException(Throwable e) {
        LogUtils.e("request exception: " + e);
    }

    public void onComplete() {
    }

    /** Toasts the server message, or "服务器发生错误" plus the code when there is none. */
    protected void toastDetail(int code, String msg) {
        ToastUtils.show(StringUtils.isEmpty(msg) ? "服务器发生错误" + code : msg);
    }
}
