package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of sending a red packet: its code, and on success the id of the new packet.
 */
public class RespSendHongbao extends BaseBean {
    /**
     * 红包id, kept in the message as b_id
     */
    public String bonusid;
}
