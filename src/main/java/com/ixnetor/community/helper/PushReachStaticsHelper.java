/*
 * Reports a push event for one push id to the app's server and logs the outcome. Success, a server
 * failure and an exception each only write a log line, and nothing is retried. One lazily created
 * instance is shared by all callers.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.net.HttpUtils;

/**
 * 推送到达/点击统计, 报给应用自己的服务器 (HttpUtils.getPushReachClickStatics, /data/push.html).
 * type 1 报到达. 统计失败只记日志, 不重试.
 */
public class PushReachStaticsHelper {

    /** 推送已送达 */
    public static final int TYPE_REACH = 1;

    private static volatile PushReachStaticsHelper instance;

    private PushReachStaticsHelper() {
    }

    public static PushReachStaticsHelper getInstance() {
        // Double-checked locking: because the field is volatile, an instance written inside the
        // lock is visible to threads that skip the lock.
        if (instance == null) {
            synchronized (PushReachStaticsHelper.class) {
                if (instance == null) {
                    instance = new PushReachStaticsHelper();
                }
            }
        }
        return instance;
    }

    public void pushReachStatics(final String pushid, final int type) {
        // A null id returns before any request is made, so neither a callback nor a log line
        // follows.
        if (pushid == null) {
            return;
        }
        // type is sent unchanged; for example, TYPE_REACH sends 1.
        HttpUtils.getPushReachClickStatics(pushid, type)
                .subscribeHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        LogUtils.i("push statics sent: pushid=" + pushid + " type=" + type);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtils.e("push statics failed: pushid=" + pushid + " type=" + type + " " + code + " " + msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        LogUtils.e("push statics failed: pushid=" + pushid + " type=" + type, e);
                    }
                });
    }
}
