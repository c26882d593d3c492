package com.ixnetor.community.entity.net;

/**
 * Reply of sending a red packet: its code, and on success the id of the new packet and the balance left.
 */
public class RespSendHongbao extends AccountChangeBean {
    /**
     * 红包id, kept in the message as b_id
     */
    public String bonusid;
}
