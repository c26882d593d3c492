// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: a billing
// service, so this stand-in never reports paid; its API answers that WeChat is not installed and
// no request was sent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/** The app's handle on WeChat. */
public interface IWXAPI {

    /** Registers the app id with WeChat; false when WeChat is not there. */
    boolean registerApp(String appId);

    /** Hands a request to WeChat; false when it was not sent. */
    boolean sendReq(PayReq req);
}
