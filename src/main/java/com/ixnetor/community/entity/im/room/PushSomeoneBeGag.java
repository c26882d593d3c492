package com.ixnetor.community.entity.im.room;

/**
 * 你被禁言了 (cid 10017)
 */
public class PushSomeoneBeGag extends RoomPacket {
}
