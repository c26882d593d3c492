package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.net.HttpUtils;

/**
 * 用户使用记录: 把设备信息(机型, 版本, 网络, 分辨率)报给服务器. 一分钟内的重复记录只报一次.
 */
public class LogRecorderHelper {

    public interface LogResultListener {
        void onResult(boolean success);
    }

    static final long MIN_INTERVAL_MS = 60 * 1000;

    private static final LogRecorderHelper instance = new LogRecorderHelper();

    private long lastLogTime;

    private LogRecorderHelper() {
    }

    public static LogRecorderHelper getInstance() {
        return instance;
    }

    /**
     * @param listener 可为 null
     */
    public void logNormal(Context context, final LogResultListener listener) {
        long now = System.currentTimeMillis();
        if (context == null || now - lastLogTime < MIN_INTERVAL_MS) {
            return;
        }
        lastLogTime = now;
        HttpUtils.requestNormalLog(context.getApplicationContext())
                .subscribeHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (listener != null) {
                            listener.onResult(result.httpRequestSuccess());
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        // 失败时允许下一次立即重报
                        lastLogTime = 0;
                        if (listener != null) {
                            listener.onResult(false);
                        }
                    }
                });
    }
}
