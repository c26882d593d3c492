/*
 * Tip line in a chat holding only context text; the constructor sets TYPE_TIPS.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * 聊天中的提示文字, 例如发送宅友申请的提示
 */
public class SingleTipsMessage extends BaseSingleMessage {
    public String context;

    public SingleTipsMessage() {
        msgType = TYPE_TIPS;
    }
}
