/*
 * Adds the anchor's room and profile to the base push fields for actionType 1.
 */
package com.ixnetor.community.entity.im.msgpush;

/**
 * 关注的主播开播了 (actionType 1)
 */
public class PushAnchorLiveBean extends BasePushBean {
    public int roomId;
    public String uid;
    public String nickname;
    public String face;
}
