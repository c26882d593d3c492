/*
 * Audience member whose identity is uid alone, so a set of viewers holds one entry per uid.
 */
package com.ixnetor.community.entity.im.room;

/**
 * 房间里的一个观众。同一个 uid 只算一个观众 (观众列表用集合去重)。
 */
public class RoomUser {
    public int uid;
    public String face;
    public int level;
    public int isnew;
    /**
     * 1 为隐身进场, 主播端不提示
     */
    public int isdisplay;
    /**
     * 进入房间的时间, 同等级同新人状态时先进的排后
     */
    public long enterTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only uid is compared, so users with different face, level or enterTime can still be
        // equal.
        return uid == ((RoomUser) o).uid;
    }

    @Override
    public int hashCode() {
        // uid itself is the hash, consistent with equals.
        return uid;
    }
}
