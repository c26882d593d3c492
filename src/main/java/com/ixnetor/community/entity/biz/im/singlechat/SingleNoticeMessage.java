/*
 * Notice message whose noticeType records the triggering event; both constructors leave msgType as
 * TYPE_NOTICE.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * 通知消息 (例如被删除、被拉黑), 不分发送方向, 只用一种布局显示。
 */
public class SingleNoticeMessage extends BaseSingleContentMessage {
    /**
     * 标志是由于什么事情导致通知
     */
    public int noticeType;

    public SingleNoticeMessage() {
        msgType = TYPE_NOTICE;
    }

    public SingleNoticeMessage(int noticeType) {
        // Chaining to this() first sets msgType before the notice type is stored.
        this();
        this.noticeType = noticeType;
    }
}
