package com.ixnetor.community.entity.net.pay;

/**
 * The WeChat part of a pay order: what WeChat's PayReq needs besides the app id and merchant id.
 * All values are strings, as WeChat takes them.
 */
public class WxOrderBean {
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packinfo;
    private String sign;

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackinfo() {
        return packinfo;
    }

    public String getSign() {
        return sign;
    }
}
