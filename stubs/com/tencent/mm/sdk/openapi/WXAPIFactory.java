// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: a billing
// service, so this stand-in never reports paid; the API it makes behaves as if WeChat were not
// installed: registering fails and no pay request is sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
