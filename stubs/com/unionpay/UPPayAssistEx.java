// Stand-in for the UnionPay payment plugin SDK (com.unionpay), which no registry serves: a billing
// service, so this stand-in never reports paid; the plugin is always reported as not installed.
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    /** Starts the plugin for the order tn; here the plugin is never found. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
