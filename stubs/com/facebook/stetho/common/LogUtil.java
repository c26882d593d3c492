// Stand-in for Facebook Stetho (com.facebook.stetho:stetho), which no registry serves:
// only the LogUtil calls the app makes, written to android.util.Log.
package com.facebook.stetho.common;

import android.util.Log;

/**
 * Static logging under one tag.
 */
public class LogUtil {

    private static final String TAG = "stetho";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
