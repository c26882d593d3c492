/*
 * Event bus payload carrying a follow state, which subscribers compare with the two STATE
 * constants declared here.
 */
package com.ixnetor.community.entity.eventbus.room;

/**
 * 关注状态变化
 */
public class FollowEvent {
    public static final int STATE_NON_FOLLOW = 0;
    public static final int STATE_FOLLOWED = 1;

    public int state;

    public FollowEvent(int state) {
        this.state = state;
    }
}
