package com.ixnetor.common.util;

import android.os.Handler;

/**
 * Debounce on a Handler: each call drops whatever the handler still has pending and schedules the
 * new runnable, so only the last of a burst of calls runs, delay ms after it.
 */
public class HandlerDelayUtil {

    /**
     * The handler should be dedicated to this use, since all its pending callbacks and messages
     * are removed.
     */
    public static void setDelayRunnable(Handler handler, Runnable runnable, long delayMillis) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, delayMillis);
    }
}
