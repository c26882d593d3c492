package com.ixnetor.community.entity.im.msgpush;

import java.util.List;

/**
 * 通知消息 (cid 2034)。pushInfo.type 决定显示成哪种 NotifyMessage, items 按显示顺序给出各栏内容。
 */
public class YzNotifyMessage {
    public String msgid;
    public PushInfoEntity pushInfo;

    public static class PushInfoEntity {
        /**
         * 通知类型, 见 NotifyMessage.fromPushInfoEntity
         */
        public int type;
        public String title;
        public String content;
        /**
         * 事件发生时间的文字, 由服务器给出
         */
        public String msgTime;
        /**
         * 排行消息中榜首的等级
         */
        public int level;
        /**
         * 收到消息的时间, 取自socket包
         */
        public long topTime;
        public List<ItemsEntity> items;
    }

    /**
     * 一栏内容: name 为标题, cont 为内容 (上色时是 "start-end"), icon 为 "diamond" 或 "coin",
     * color 为不带 '#' 的颜色。
     */
    public static class ItemsEntity {
        public String name;
        public String cont;
        public String icon;
        public String color;
    }
}
