/*
 * Measures and clears the app's local storage through the application context held in
 * YzApplication.context. getAllCashSize sums the internal files and cache directories with
 * getDirSize and renders the total through formatFileSize. deleteCache empties the cache and files
 * directories, plus the external cache directory when external storage is mounted, using the
 * recursive deleteFilesByDirectory. It then drops the WebView databases and saves the current time
 * under lastCleanTime.
 */
package com.ixnetor.common.util;

import android.os.Environment;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.YzApplication;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 清除缓存
 */
public class CleanCacheUtil {
    /**
     * 计算缓存大小
     *
     * @return
     */
    public static String getAllCashSize() {
        long fileSize = 0;
        String cacheSize = null;
        File filesDir = YzApplication.context.getFilesDir();
        File cacheDir = YzApplication.context.getCacheDir();

        fileSize += getDirSize(filesDir);
        fileSize += getDirSize(cacheDir);

		// When both directories add up to 0 bytes the method returns null rather than a size
		// string, so callers must handle null.
		if (fileSize> 0) {
			cacheSize = formatFileSize(fileSize);
		}
		return cacheSize;
    }

    /**
     * Recursive byte count in which a null path, a plain file or an unreadable directory
     * (listFiles gives null) counts as 0. For each subdirectory both the entry's own length() and
     * the size of its contents are added.
     */
    public static long getDirSize(File file) {
        //判断是否为目录
        if (null != file && file.isDirectory()) {
            //如果是目录调用自身算出长度
            long size = 0;
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return 0;
            }
            for (File aFileList : fileList) {
                if (aFileList.isFile()) {
                    size += aFileList.length();
                } else if (aFileList.isDirectory()) {
                    size += aFileList.length();
                    size += getDirSize(aFileList);
                }
            }
            return size;
        } else {
            return 0;
        }
    }

    public static void deleteCache() {
        //清理 cache
        File file = YzApplication.context.getCacheDir();
        deleteFilesByDirectory(file);
        //清理 file 下 文件
        deleteFilesByDirectory(YzApplication.context.getFilesDir());
        // 清理外部缓存
        if (Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null, and deleteFilesByDirectory ignores a null
            // argument.
            deleteFilesByDirectory(YzApplication.context
                    .getExternalCacheDir());
        }
        // 清理webView缓存
        clearwebCache();

        //**************存进去清除缓存的时间**************
        SharedPrefUtils.write("lastCleanTime", System.currentTimeMillis());
        LogUtils.i("当前清除的时间" + System.currentTimeMillis());
    }

    /**
     * 清理webview多余数据
     */
    public static void clearwebCache() {
        // deleteDatabase removes each named database from the app's database directory; the -shm
        // and -wal names cover SQLite's shared-memory and write-ahead log companions.
        YzApplication.context.deleteDatabase("webview.db");
        YzApplication.context.deleteDatabase("webview.db-shm");
        YzApplication.context.deleteDatabase("webview.db-wal");
        YzApplication.context.deleteDatabase("webviewCache.db");
        YzApplication.context.deleteDatabase("webviewCache.db-shm");
        YzApplication.context.deleteDatabase("webviewCache.db-wal");
    }

    /**
     * 手机的缓存根据大小返回相应的单位
     *
     * @param fileS
     * @return
     */
    public static String formatFileSize(long fileS) {
        // The pattern keeps two decimals and the thresholds are 1024, 1024² and 1024³; for example
        // 1536 bytes gives 1536 / 1024 = 1.5, formatted as 1.50KB.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Depth-first: children are removed before their parent because File.delete fails on a
     * non-empty directory. The directory passed in is deleted as well, and delete results are not
     * checked, so anything that cannot be removed just stays.
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null) {
            if (directory.isFile()) {
                directory.delete();
            } else if (directory.isDirectory()) {
                File[] childFile = directory.listFiles();
                if (childFile == null || childFile.length == 0) {
                    directory.delete();
                    return;
                }
                for (File f : childFile) {
                    deleteFilesByDirectory(f);
                }
                directory.delete();
            }
        }
    }
}
