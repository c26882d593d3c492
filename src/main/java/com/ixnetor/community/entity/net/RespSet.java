package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the friend group list request; no screen reads more than its code yet.
 */
public class RespSet extends BaseBean {
}
