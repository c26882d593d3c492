/*
 * Builds file locations under FileDirManager's root: per-user directories under
 * user_<uid>/<purpose>, shared directories named by purpose, and files inside them. Each directory
 * is created before it is returned.
 */
package com.ixnetor.community.util;

import java.io.File;

/**
 * 文件存储位置: 每个用户一份私有目录(按 uid 分开), 以及不分用户的公共目录.
 * 根目录同 FileDirManager, 目录在取用时创建.
 */
public class StorageUtils {

    /** 目录用途 */
    public enum DirType {
        DIR_TYPE_PHOTO("photo"),
        PUB_DIR_MSG_PIC_TEMP("msg_pic_temp");

        final String dirName;

        DirType(String dirName) {
            this.dirName = dirName;
        }
    }

    /** 公共目录 */
    public enum PubDirType {
        PUB_DIR_TYPE_HOT_DATA("hot_data"),
        PUB_DIR_HOT_FIX_PATCH("hot_fix");

        final String dirName;

        PubDirType(String dirName) {
            this.dirName = dirName;
        }
    }

    public static File getUserDir(String uid, DirType type) {
        // Example: uid 42 with DIR_TYPE_PHOTO resolves to <root>/user_42/photo; a null uid gives
        // user_null, because it is concatenated.
        return mkdirs(new File(new File(FileDirManager.getRootDir(), "user_" + uid), type.dirName));
    }

    public static File getUserFile(String uid, DirType type, String fileName) {
        return new File(getUserDir(uid, type), fileName);
    }

    /** 不分用户的目录里的文件 */
    public static File getExternalFile(DirType type, String fileName) {
        // Uses the DirType name with no user folder, so msg_pic_temp here sits directly under the
        // root and all users share it.
        return new File(mkdirs(new File(FileDirManager.getRootDir(), type.dirName)), fileName);
    }

    public static File getPublicDir(PubDirType type) {
        return mkdirs(new File(FileDirManager.getRootDir(), type.dirName));
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
