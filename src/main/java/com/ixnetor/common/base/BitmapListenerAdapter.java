package com.ixnetor.common.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * IBitmapListener that ignores every callback; subclasses override only the ones they need.
 */
public class BitmapListenerAdapter implements IBitmapListener {

    @Override
    public void onUiThreadFinish(Drawable drawable) {
    }

    @Override
    public void onFail(Exception e) {
    }

    @Override
    public void getOriginalBitmap(Bitmap bitmap) {
    }

    @Override
    public void getBlurBitmap(Bitmap bitmap) {
    }
}
