package com.ixnetor.community.entity.im.msgpush;

/**
 * 推送通知 (cid 2033)。actionType 说明点击通知后做什么, 1 为主播开播, 这时整条消息按
 * PushAnchorLiveBean 解析。
 */
public class BasePushBean {
    /**
     * 用于过滤重复推送
     */
    public String msgid;
    public int actionType;
    public String title;
    public String content;
}
