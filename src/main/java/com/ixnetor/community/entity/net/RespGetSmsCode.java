package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of asking for an sms code: the session id the registration is then sent with.
 */
public class RespGetSmsCode extends BaseBean {
    public String ssid;
}
