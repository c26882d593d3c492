package com.ixnetor.common.util;

import android.os.SystemClock;

/**
 * Guard against double taps, shared by all callers.
 */
public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when this click comes less than 500 ms after the last accepted click; such a click is
     * not recorded, so a stream of fast taps is accepted again only 500 ms after the first.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
