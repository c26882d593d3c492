/*
 * Pushed single chat text message: BaseSingleMsg's fields plus the text content.
 */
package com.ixnetor.community.entity.im;

/**
 * 推送过来的单聊文字消息 (cid 2005, extend1 2001)
 */
public class ReceiveSingleTextMsg extends BaseSingleMsg {
    public String content;
}
