package com.ixnetor.community.helper;

import android.os.Handler;
import android.os.Looper;

import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;

/**
 * 相册大图预览的网络图片: 下载到缓存目录(文件名为 url 的 MD5), 已下载过的直接用缓存
 */
public class LoadImageHelper {

    public interface OnLoadImageListener {
        void onSuccess(String picPath);

        void onFailure();
    }

    /** 相册图片缓存目录 */
    public static final String oldPicPath =
            FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP) + "/album";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 下载在后台线程, 回调在主线程 */
    public static void load(final String url, final OnLoadImageListener listener) {
        final File dir = new File(oldPicPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File target = new File(dir, MD5Utils.getMD5Str32byte(url) + ".jpg");
        if (target.isFile() && target.length() > 0) {
            listener.onSuccess(target.getAbsolutePath());
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.downloadFile(target, url, new FileUtil.FileDownloadListener() {
                    @Override
                    public void success() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(target.getAbsolutePath());
                            }
                        });
                    }

                    @Override
                    public void onProgressUpdate(long totalSize, long downloadSize) {
                    }

                    @Override
                    public void onFail() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /** 清空相册图片缓存 */
    public static void clearCacheAlbum() {
        File[] files = new File(oldPicPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
