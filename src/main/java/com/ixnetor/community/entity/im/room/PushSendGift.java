/*
 * Room push packet for a gift: gift id and count plus two user records, fromuser and touser,
 * sharing one shape.
 */
package com.ixnetor.community.entity.im.room;

public class PushSendGift extends RoomPacket {
    
    /**
     * 礼物id
     */
    public int gid;
    /**
     * 礼物数量
     */
    public int num;
    public UserEntity fromuser;
    public UserEntity touser;
    
    public static class UserEntity {
        public String face;
        public int isnew;
        public String nickname;
        public String uid;
        public int level;
    }
}
