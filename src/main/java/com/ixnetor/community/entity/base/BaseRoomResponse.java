package com.ixnetor.community.entity.base;

import com.ixnetor.common.base.BaseBean;

/**
 * Body of a room push (manager set or cancelled, warning, kick out): code and msg, plus the id of
 * the room the push came from, taken from the socket packet rather than the JSON.
 */
public class BaseRoomResponse extends BaseBean {
    private int fromRoomId;

    public void setFromRoomId(int fromRoomId) {
        this.fromRoomId = fromRoomId;
    }
}
