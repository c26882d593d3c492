package com.ixnetor.common.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixnetor.common.base.BaseApplication;

/**
 * Reads resources through the application context, for code that has no Context of its own.
 */
public class ResourceUtils {

    public static Resources getResource() {
        return BaseApplication.context.getResources();
    }

    public static String getString(int resId) {
        return BaseApplication.context.getString(resId);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.context, colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(BaseApplication.context, drawableId);
    }
}
