package com.ixnetor.common.util;

/**
 * URLs that Android loaders understand for packaged files.
 */
public class AndroidUrlUtils {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /**
     * URL of a file in the app's assets folder, e.g. "a.gif" gives "file:///android_asset/a.gif".
     */
    public static String getAssetFileUrl(String fileName) {
        String name = fileName.startsWith("/") ? fileName.substring(1) : fileName;
        return ASSET_PREFIX + name;
    }
}
