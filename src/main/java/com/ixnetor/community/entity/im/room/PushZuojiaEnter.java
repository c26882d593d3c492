/*
 * Room packet announcing a mount entrance: the rider's profile plus zid for the mount hot data.
 */
package com.ixnetor.community.entity.im.room;

/**
 * 坐骑进场 (cid 10044)
 */
public class PushZuojiaEnter extends RoomPacket {
    public int uid;
    public String nickname;
    public String face;
    public int level;
    /**
     * 坐骑id, 对应坐骑热数据
     */
    public int zid;
}
