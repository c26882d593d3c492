/*
 * Enum singleton that times operations by type. saveStartData stores the start time for an optype.
 * sendFailure takes and clears that time, computes the elapsed milliseconds and posts a failure
 * record with the current network type. The server's reply is ignored.
 */
package com.ixnetor.community.helper;

import android.util.SparseArray;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.net.HttpUtils;

/**
 * 操作统计, 报给应用自己的服务器(HttpUtils.sendStatistics): saveStartData 记下一类操作
 * (optype, 如 1 开播)的开始时间, sendFailure 报告该操作失败及耗时.
 */
public enum StatisticsHelper {
    Instance;

    public static final int RET_FAILURE = 1;

    private final SparseArray<Long> startTimes = new SparseArray<>();

    public synchronized void saveStartData(int optype) {
        startTimes.put(optype, System.currentTimeMillis());
    }

    /** 未记开始时间时耗时报 0 */
    public void sendFailure(int optype, int servercode, String log) {
        long costtime;
        // The read and the removal share one lock, so a concurrent saveStartData cannot land
        // between them. A second failure for the same optype without a new start reports 0.
        synchronized (this) {
            Long start = startTimes.get(optype);
            startTimes.remove(optype);
            costtime = start == null ? 0 : System.currentTimeMillis() - start;
        }
        // The network type is reported as 0 when no application context is set.
        int network = BaseApplication.context == null ? 0 : SystemTool.getNetWorkType(BaseApplication.context);
        HttpUtils.sendStatistics(optype, network, servercode, RET_FAILURE, costtime, -1, log)
                .subscribeHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                    }
                });
    }
}
