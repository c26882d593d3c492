/*
 * Room packet whose one added field, state, carries the new live state.
 */
package com.ixnetor.community.entity.im.room;

/**
 * 直播状态变化 (cid 11004)
 */
public class LiveStateChange extends RoomPacket {
    public int state;
}
