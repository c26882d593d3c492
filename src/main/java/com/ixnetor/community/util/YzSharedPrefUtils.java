package com.ixnetor.community.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnetor.community.YzApplication;

/**
 * The app's own switches in the "yz_setting" preferences. Writes are committed at once, since the
 * callers may restart the process right after writing.
 */
public class YzSharedPrefUtils {
    private static final String FILE_NAME = "yz_setting";

    private static SharedPreferences prefs() {
        return YzApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void write(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static boolean readBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
