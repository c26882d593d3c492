/*
 * Resolves a named subdirectory of the app's external files directory and creates it on each
 * request; when external storage is unavailable it falls back to the internal files directory. The
 * video directory also gets an empty .nomedia file so media scanners skip it. getRootDir is
 * package-visible and StorageUtils uses it too.
 */
package com.ixnetor.community.util;

import android.content.Context;

import com.ixnetor.common.base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * 公共目录管理: 每种用途一个子目录, 放在应用的外部存储目录下(不可用时放内部存储), 取用时自动创建
 */
public class FileDirManager {

    public enum PubDirType {
        PUB_DIR_TYPE_PIC_TEMP("pic_temp"),
        /** 视频目录带 .nomedia, 不被系统相册扫描 */
        PUB_DIR_TYPE_VIDEO_NO_MEDIA("video"),
        PUB_DIR_TYPE_HOT_DATA("hot_data"),
        PUB_DIR_NEW_APK("apk");

        final String dirName;

        PubDirType(String dirName) {
            this.dirName = dirName;
        }
    }

    public static String getPublicDir(PubDirType type) {
        File dir = new File(getRootDir(), type.dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (type == PubDirType.PUB_DIR_TYPE_VIDEO_NO_MEDIA) {
            File noMedia = new File(dir, ".nomedia");
            if (!noMedia.exists()) {
                try {
                    noMedia.createNewFile();
                } catch (IOException ignored) {
                }
            }
        }
        return dir.getAbsolutePath();
    }

    static File getRootDir() {
        Context context = BaseApplication.context;
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not mounted, hence the fallback
        // to the internal files directory.
        return root != null ? root : context.getFilesDir();
    }
}
