/*
 * Plain holder for one friend request. It carries the applicant's Friend profile plus time, type,
 * reason, way of applying, read state, acceptance state and the expiry flag.
 */
package com.ixnetor.community.entity.biz;

/**
 * 一条好友申请: 申请人的资料和申请的状态 (对应 Table.FriendApplicationBean)
 */
public class FriendApplication {
    public Friend friend;
    public long time;
    public int type;
    public String reason;
    /**
     * 申请加好友的方式
     */
    public int applyWay;
    public int readState;
    /**
     * 对方是否已经接受
     */
    public int accessState;
    /**
     * 是否已过期
     */
    public boolean isDeadline;
}
