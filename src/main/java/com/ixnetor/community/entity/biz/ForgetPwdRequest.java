package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

/**
 * 找回密码时获取短信验证码的返回, uuid 和 ssid 在修改密码时回传
 */
public class ForgetPwdRequest extends BaseBean {
    public String uuid;
    public String ssid;
}
