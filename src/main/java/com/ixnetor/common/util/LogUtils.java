package com.ixnetor.common.util;

import android.util.Log;

/**
 * 日志工具, over android.util.Log. Messages longer than one logcat entry are split into pieces so
 * long JSON replies are not cut off.
 */
public class LogUtils {
    private static final String TAG = "Yz";
    private static final String TAG_IM = "YzIm";
    /** logcat drops the rest of an entry past about 4000 bytes. */
    private static final int MAX_CHUNK = 3000;

    public static void debug(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void e(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        print(Log.ERROR, TAG, msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * 即时通讯（socket）相关的日志, under their own tag so they can be filtered apart.
     */
    public static void logIm(String msg) {
        print(Log.INFO, TAG_IM, msg);
    }

    private static void print(int priority, String tag, String msg) {
        String text = String.valueOf(msg);
        if (text.length() <= MAX_CHUNK) {
            Log.println(priority, tag, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_CHUNK) {
            Log.println(priority, tag, text.substring(start, Math.min(text.length(), start + MAX_CHUNK)));
        }
    }
}
