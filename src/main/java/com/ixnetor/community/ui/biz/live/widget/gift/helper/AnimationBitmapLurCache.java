/*
 * Process-wide LRU cache of drawn bitmaps, created lazily under a lock and sized in kilobytes.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 礼物动画画好的图缓存，按字节数计，最多用可用内存的 1/16
 */
public class AnimationBitmapLurCache extends LruCache<String, Bitmap> {

    private static AnimationBitmapLurCache sInstance;

    private AnimationBitmapLurCache(int maxKb) {
        super(maxKb);
    }

    public static synchronized AnimationBitmapLurCache getInstance() {
        if (sInstance == null) {
            // The budget is in KB: a 256 MB heap gives 262144 / 16 = 16384 KB.
            sInstance = new AnimationBitmapLurCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 16));
        }
        return sInstance;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Each bitmap is counted in KB, at least 1, to match the budget's unit.
        return Math.max(1, value.getByteCount() / 1024);
    }
}
