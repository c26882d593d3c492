package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

/**
 * The signed parameter string that starts Alipay's authorization.
 */
public class RespAliLogin extends BaseBean {
    public String params;
}
