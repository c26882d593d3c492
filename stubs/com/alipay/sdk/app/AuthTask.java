// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves: a billing and identity
// service, so this stand-in never authorizes; every authorization comes back as cancelled (6001)
// with no auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Returns resultStatus, result and memo in a map the caller may add to; here always the
     * cancelled answer.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
