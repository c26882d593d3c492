package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of registering by phone; only its code is read.
 */
public class RespRegisterPlat extends BaseBean {
}
