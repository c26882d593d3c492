/*
 * Room packet giving the leaving uid and the updated audience count.
 */
package com.ixnetor.community.entity.im.room;

/**
 * 有人离开房间 (cid 10001)
 */
public class PushSomeOneExitRoom extends RoomPacket {
    public int uid;
    /**
     * 房间当前人数
     */
    public int num;
}
