/*
 * Room push packet with updated bonds, gold, guard counts and a nested Act holding complete, num,
 * processcode and total; fields only.
 */
package com.ixnetor.community.entity.im.room;

public class PushGiftChange extends RoomPacket {
    
    public int bonds;
    public int gold;
    /**
     * 周守护数量
     **/
    public int weekGuard;
    /**
     * 月守护数量
     **/
    public int monGuard;
    /**
     * 用户守护崇拜值
     **/
    public int guard;
    public Act act;
    
    public static class Act {
        public int complete;
        public int num;
        public int processcode;
        public int total;
    }
}
