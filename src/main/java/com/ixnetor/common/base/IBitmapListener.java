package com.ixnetor.common.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Callbacks of an image load.
 */
public interface IBitmapListener {

    /** The image is shown; runs on the main thread. */
    void onUiThreadFinish(Drawable drawable);

    void onFail(Exception e);

    /** The loaded bitmap as it came. */
    void getOriginalBitmap(Bitmap bitmap);

    /** A blurred copy, for loads that ask for one. */
    void getBlurBitmap(Bitmap bitmap);
}
