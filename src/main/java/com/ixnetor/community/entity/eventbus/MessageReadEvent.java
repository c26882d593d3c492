/*
 * Event bus payload telling subscribers the other side has read messages.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 对方已读。type 0: 单聊消息已读。
 */
public class MessageReadEvent {
    public int type;

    public MessageReadEvent(int type) {
        this.type = type;
    }
}
