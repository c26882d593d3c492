package com.ixnetor.community.entity.eventbus;

/**
 * 在直播间时的单聊来电。type: 0 来电 (观众端静音), 1 已拒接 (恢复声音), 2 已接听 (退出直播间)。
 */
public class CallComingEvent {
    public int type;

    public CallComingEvent(int type) {
        this.type = type;
    }
}
