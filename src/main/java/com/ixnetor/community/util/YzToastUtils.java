package com.ixnetor.community.util;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;

/**
 * The app's toasts: plain texts, server failures and the network error.
 */
public class YzToastUtils {

    public static void show(int resId) {
        ToastUtils.show(resId);
    }

    public static void show(String msg) {
        ToastUtils.show(msg);
    }

    /** The server's message, or "服务器发生错误" plus the code when it sent none. */
    public static void showFailed(int code, String msg) {
        ToastUtils.show(StringUtils.isEmpty(msg) ? "服务器发生错误" + code : msg);
    }

    public static void showNetWorkError() {
        ToastUtils.show(R.string.net_no_available);
    }
}
