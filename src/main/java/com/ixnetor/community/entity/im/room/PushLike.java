package com.ixnetor.community.entity.im.room;

/**
 * 点赞 (cid 11003)
 */
public class PushLike extends RoomPacket {
    /**
     * 本次点赞的次数
     */
    public int num;
}
