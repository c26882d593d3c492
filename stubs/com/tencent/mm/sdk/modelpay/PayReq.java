// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: a billing
// service, so this stand-in never reports paid; this is only the pay request the app fills in.
package com.tencent.mm.sdk.modelpay;

/** A WeChat pay request, built from the server's order. */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
