package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the room red packet rain request; only its code is read.
 */
public class RespGetActiveHongbao extends BaseBean {
}
