package com.ixnetor.community.entity.im.msgpush;

/**
 * 官方消息 (cid 2031) 和客户服务消息 (cid 2037)。msgType 在收到时设置: 14 官方, 15 客户服务。
 */
public class YzGfMessage {
    public String msgid;
    public int msgType;
    public PushInfoEntity pushInfo;

    public static class PushInfoEntity {
        /**
         * 推送统计用的id, 可为空
         */
        public String pushid;
        public String title;
        public String content;
        /**
         * 收到消息的时间, 取自socket包
         */
        public long MsgTime;
    }
}
