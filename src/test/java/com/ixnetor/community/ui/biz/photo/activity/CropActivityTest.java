/*
 * Checks the static CropActivity.crop on blank ARGB bitmaps: the crop frame is clipped to the
 * picture, and a result with a side over 640 pixels is scaled down while a smaller one keeps its
 * size.
 */
package com.ixnetor.community.ui.biz.photo.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CropActivityTest {

    /** The frame is clipped to the picture, and the result is cut down to OUTPUT_MAX_SIZE a side. */
    @Test
    public void cropClipsToPictureAndLimitsSize() {
        Bitmap source = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        Bitmap square = CropActivity.crop(source, new Rect(500, 0, 1500, 1000));
        assertEquals(640, square.getWidth());
        assertEquals(640, square.getHeight());
        // The frame 1500..2500 is clipped to 1500..2000, leaving 500 by 1000; scaling the longer
        // side to 640 gives 320 by 640.
        Bitmap clipped = CropActivity.crop(source, new Rect(1500, 0, 2500, 1000));
        assertEquals(320, clipped.getWidth());
        assertEquals(640, clipped.getHeight());
        Bitmap small = CropActivity.crop(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), new Rect(0, 0, 200, 200));
        assertEquals(200, small.getWidth());
        assertEquals(200, small.getHeight());
    }
}
