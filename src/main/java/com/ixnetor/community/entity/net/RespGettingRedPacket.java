package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of opening a red packet; only its code is read.
 */
public class RespGettingRedPacket extends BaseBean {
}
