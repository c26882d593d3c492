package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.net.HttpUtils;

/**
 * 首页跑马灯广播: 从服务器同步, 每条广播以事件发给广播视图; 记下最近一次同步的时间
 * (内存和 "lastgetBroadcastTime"), 主页据此每 30 分钟最多同步一次
 */
public class LoopBroadcastHelper {

    public static final String KEY_LAST_TIME = "lastgetBroadcastTime";

    private static final LoopBroadcastHelper instance = new LoopBroadcastHelper();

    private long lastTime;

    private LoopBroadcastHelper() {
    }

    public static LoopBroadcastHelper getInstance() {
        return instance;
    }

    /** 内存里记的上次同步时间, 本次启动未同步过时为 0 */
    public long getLastTime() {
        return lastTime;
    }

    public void getLoopBroadcast() {
        HttpUtils.getSyncLoopBroadCast().subscribeHttpRequest(new RxCallbackSubscriber<LoopBroadcastBean>() {
            @Override
            public void onSuccess(LoopBroadcastBean result) {
                lastTime = System.currentTimeMillis();
                SharedPrefUtils.write(KEY_LAST_TIME, lastTime);
                if (result.data == null) {
                    return;
                }
                for (LoopBroadcastBean.RadioEntity entity : result.data) {
                    if (entity != null) {
                        EventBus.get().post(entity);
                    }
                }
            }
        });
    }
}
