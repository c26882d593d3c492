package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of taking a user off the blacklist: the friend group the user goes back to.
 */
public class RespCancelDefriend extends BaseBean {
    public String setid;
}
