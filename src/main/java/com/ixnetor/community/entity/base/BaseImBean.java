package com.ixnetor.community.entity.base;

import com.ixnetor.common.base.BaseBean;

/**
 * Body of a socket message: the same code/msg envelope as an http reply.
 */
public class BaseImBean extends BaseBean {
}
