/*
 * Accepts an image path only if it names a non-empty file of at most 10 MiB whose decoded bounds
 * are at least 100 pixels on each side.
 */
package com.ixnetor.community.util;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 认证照片的尺寸检查: 文件要能解码, 边长不小于 MIN_SIDE, 大小不超过 MAX_BYTES
 */
public class CheckImageSIze {

    public static final int MIN_SIDE = 100;
    public static final long MAX_BYTES = 10L * 1024 * 1024;

    public static boolean isPicSizeOk(String imagePath) {
        if (imagePath == null) {
            return false;
        }
        File file = new File(imagePath);
        if (!file.isFile() || file.length() == 0 || file.length() > MAX_BYTES) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are read, so no pixel memory is allocated; if decoding fails, outWidth
        // and outHeight are -1 and the check fails.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options.outWidth >= MIN_SIDE && options.outHeight >= MIN_SIDE;
    }
}
