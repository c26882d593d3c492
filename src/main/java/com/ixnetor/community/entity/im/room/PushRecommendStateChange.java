package com.ixnetor.community.entity.im.room;

/**
 * 推荐主播开播或下播 (cid 11005)
 */
public class PushRecommendStateChange extends RoomPacket {
    /**
     * 1 直播, 0 下播
     */
    public int live;
    /**
     * 主播uid
     */
    public int uid;
    public String streamUrl;
}
