package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleTextMessage extends BaseSingleContentMessage {
    /**
     * 环信给这条消息的id, 发送有结果后填入
     */
    public String msgid_;
    public String content;
    /**
     * Set on texts received while a call or live is going on; those are not shown in the chat.
     */
    public boolean isLiving;

    public SingleTextMessage() {
        msgType = TYPE_TEXT;
    }
}
