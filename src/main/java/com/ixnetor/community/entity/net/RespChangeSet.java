package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of moving a friend to another group; only its code is read.
 */
public class RespChangeSet extends BaseBean {
}
