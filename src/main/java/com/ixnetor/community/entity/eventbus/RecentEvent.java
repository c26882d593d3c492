/*
 * Event bus payload naming which conversation type in recent chats changed.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 最近聊天有变化, recentType 为变化的会话类型
 */
public class RecentEvent {
    public int recentType;

    public RecentEvent(int recentType) {
        this.recentType = recentType;
    }
}
