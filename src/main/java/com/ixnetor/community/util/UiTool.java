/*
 * Small UI helpers: a one-row divider bitmap, showing and hiding the soft keyboard, and builders
 * that turn stored picture paths into full URLs. The builders add the server prefix to relative
 * paths and a _mini suffix for the medium-size variant.
 */
package com.ixnetor.community.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.net.HttpUrls;

public class UiTool {
    /**
     * Draws only on the bitmap's top row: fillColor from x 0 to fill_width, then strokeColor up to
     * total_width. Only fill_width is converted from dp. Example: 16 at density 2 gives 32, so on
     * a 720 px bitmap 0–32 is fill and 32–720 is stroke.
     */
    public static Drawable getDividerBitmap(Context context, int strokeColor, Integer fillColor, int total_width, int total_height, int fill_width) {
        fill_width = DensityUtil.dip2px(context, fill_width);

        Bitmap bitmap = Bitmap.createBitmap(total_width, total_height, Bitmap.Config.ARGB_4444);
        Canvas cas = new Canvas(bitmap);
        Paint paint = new Paint();
        if (fillColor != null) {
            paint.setColor(fillColor);
            cas.drawLine(0, 0, fill_width, 0, paint);
        }
        paint.setColor(strokeColor);
        cas.drawLine(fill_width, 0, total_width, 0, paint);
        return new BitmapDrawable(bitmap);
    }

    /**
     * 收起键盘
     *
     * @param context
     */
    public static boolean hideKeyboard(Activity context) {
        // Needs a focused view; with nothing focused, nothing is hidden.
        View v = context.getCurrentFocus();
        if (v == null) {
            return false;
        }
        return hideKeyboard(v);
    }

    /**
     * Returns the input method manager's result; HIDE_NOT_ALWAYS does not hide a keyboard that was
     * shown with SHOW_FORCED.
     */
    public static boolean hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }


    private static String getPreFix(String picUrl) {
        if (!TextUtils.isEmpty(picUrl) && !picUrl.startsWith("http://") && !picUrl.startsWith("https://")) {
            return HttpUrls.ALI_SERVER_ADDRESS;
        }

        return "";
    }

    /**
     * 获取中等大小的图片
     */
    public static String getMiddleSizePic(String picUrl) {
        if (!StringUtils.isEmpty(picUrl)) {
            // Only names ending exactly in png or jpg, case-sensitive, get _mini: a/b.jpg becomes
            // prefix + a/b.jpg_mini, while a/b.gif only gets the prefix.
            if (picUrl.endsWith("png") || picUrl.endsWith("jpg")) {
                picUrl = getPreFix(picUrl) + picUrl + "_mini";
            } else {
                picUrl = getPreFix(picUrl) + picUrl;
            }
        }
        return picUrl;
    }
    /**
     * 获取原大图
     */
    public static String getSrcPic(String picUrl) {
        return getPreFix(picUrl) + picUrl;
    }

    public static String fixCommonUrl(String url) {
        return getPreFix(url) + url;
    }

    /**
     * 获取中等大小的消息图片
     */
    public static String getMsgMiddlePic(String picUrl) {
        // Always relative to the configured local header, and _mini is added whatever the
        // extension.
        return YzConfig.getUrlLocalHeader() + "/msg/img/down/" + picUrl + "_mini";
    }

    /**
     * 获取原大小消息图片
     */
    public static String getMsgSrcPic(String picUrl) {
        return YzConfig.getUrlLocalHeader() + "/msg/img/down/" + picUrl;
    }
}
