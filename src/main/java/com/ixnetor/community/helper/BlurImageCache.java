package com.ixnetor.community.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;

/**
 * 聊天图片缩略图的内存缓存, 以本地路径为键; 未缓存时从文件解码(长边不超过 MAX_SIDE).
 * 文件不存在或解码失败返回 null.
 */
public class BlurImageCache {

    private static final int MAX_SIDE = 400;
    private static final BlurImageCache instance = new BlurImageCache();

    private final LruCache<String, Bitmap> cache;

    private BlurImageCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 16);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static BlurImageCache getInstance() {
        return instance;
    }

    public Bitmap get(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            cache.put(path, bitmap);
        }
        return bitmap;
    }
}
