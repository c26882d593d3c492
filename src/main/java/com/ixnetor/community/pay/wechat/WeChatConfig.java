package com.ixnetor.community.pay.wechat;

import com.google.gson.annotations.SerializedName;
import com.ixnetor.common.base.BaseBean;

/**
 * WeChat pay config from the pay server: the app id to register with WeChat and the merchant id
 * that goes into each PayReq as partnerId.
 */
public class WeChatConfig extends BaseBean {
    private String appid;
    // The server may name the merchant id after the PayReq field it fills.
    @SerializedName(value = "mchid", alternate = {"partnerid"})
    private String mchid;

    public String getAppid() {
        return appid;
    }

    public String getMchid() {
        return mchid;
    }
}
