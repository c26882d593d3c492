package com.ixnetor.community.entity.im.room.msg;

/**
 * 公屏消息 (cid 9999 的 msg)。type: 1 文本, 12 提示。
 */
public class BaseRoomMessage {
    public int type;
    public String msg;
}
