/*
 * Event bus payload that hands a newly received single chat message object to its subscribers.
 */
package com.ixnetor.community.entity.eventbus;

import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;

/**
 * 收到一条新的单聊消息
 */
public class SingleMsgEvent {
    public BaseSingleMessage message;

    public SingleMsgEvent(BaseSingleMessage message) {
        this.message = message;
    }
}
