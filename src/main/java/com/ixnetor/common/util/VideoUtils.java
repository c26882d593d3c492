package com.ixnetor.common.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.ixnetor.common.base.BaseApplication;

import java.io.File;

/**
 * Video helpers.
 */
public class VideoUtils {
    private static final String THUMB_DIR = "video_thumb";

    /**
     * Saves the video's first frame as a JPEG in the app cache ("video_thumb/", named by the MD5 of
     * the video path) and returns that file's path; null if the frame cannot be read or saved.
     */
    public static String getVideoThumbnail(String videoPath) {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            LogUtils.e("getVideoThumbnail cannot read " + videoPath, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            return null;
        }
        File dir = new File(BaseApplication.context.getCacheDir(), THUMB_DIR);
        String name = MD5Utils.getMD5Str16byte(videoPath) + ".jpg";
        boolean saved = ImageUtil.saveBitmap2file(Bitmap.CompressFormat.JPEG, frame, name, dir.getAbsolutePath(), 80);
        frame.recycle();
        return saved ? new File(dir, name).getAbsolutePath() : null;
    }
}
