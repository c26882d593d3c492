/*
 * Gift message in a single chat, with gift name, image, gid and msgid_. The constructor sets
 * msgType to TYPE_GIFT.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleGiftMessage extends BaseSingleContentMessage {
    /**
     * 环信给这条消息的id, 发送有结果后填入
     */
    public String msgid_;
    public String giftname;
    public String giftface;
    public int gid;

    public SingleGiftMessage() {
        msgType = TYPE_GIFT;
    }
}
