package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of sending a red packet; only its code is read.
 */
public class RespSendHongbao extends BaseBean {
}
