/*
 * Single-chat message carrying sender profile fields; tips and call invites extend the bare base
 * instead.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * 带发送者资料的单聊消息。读出时 SingleChatMessageManager 用好友资料或自己的资料补全这些字段。
 */
public class BaseSingleContentMessage extends BaseSingleMessage {
    public String nickname;
    public String face;
    public int sex;
    public int age;
    public String constellation;
}
