package com.ixnetor.community.entity.biz;

/**
 * 最近聊天列表的一项 (对应 Table.RecentBean)。chatType: 0 单聊, 10 好友申请, 14 官方消息,
 * 15 客户服务, 18 礼物动态, 20 系统通知, 21 我的客户; targetId 为单聊对方的uid。
 */
public class RecentChat {
    public int chatType;
    public String targetId;
    public long time;
    public String title;
    /**
     * 最后一条消息的预览
     */
    public String content;
    public String face;
    public int level;
    public int lev;
    /**
     * 未发出的草稿
     */
    public String draft;
    public int unreadCount;
    /**
     * 最后一条消息的json, 单聊时从中读出发送状态
     */
    public String json;
}
