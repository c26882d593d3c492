/*
 * Room packet with the entering RoomUser, the new audience count and a ready-made welcome tip.
 */
package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.im.room.msg.TipsMsg;

/**
 * 有人进入房间 (cid 10024)
 */
public class PushSomeoneEnterRoom extends RoomPacket {
    public RoomUser user;
    /**
     * 房间当前人数
     */
    public int num;
    /**
     * 公屏上的欢迎提示
     */
    public TipsMsg tips;
}
