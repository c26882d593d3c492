package com.ixnetor.community.entity.biz.im;

/**
 * What every chat message row shows above its bubble: the time, and whether to show it.
 */
public class BaseMessage {
    /**
     * Message time in milliseconds.
     */
    public long time;
    /**
     * 1 shows the time above the message, 0 hides it. Builders set 1 when the message comes more
     * than three minutes after the conversation's latest one.
     */
    public int timeState;
}
