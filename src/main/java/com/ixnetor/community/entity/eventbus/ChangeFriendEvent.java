/*
 * Event bus payload reporting a friend profile edit; subscribers check type before reading value.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 好友资料被修改。type 1: 备注名改为 value。
 */
public class ChangeFriendEvent {
    public int type;
    public String value;

    public ChangeFriendEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
