/*
 * Prepares a picture for sending. process checks the source, stores its rotation and writes an
 * upright thumbnail through scaleTo. process_kefu runs process first, then writes a larger upload
 * copy that replaces object_path. scaleTo decodes at a power-of-two sample size, scales down to
 * the target long side, rotates, and saves a JPEG at quality 80 in the temp picture directory.
 */
package com.ixnetor.community.helper.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.helper.BlurImageCache;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 发送图片前的处理: 读出原图的旋转角度, 在图片临时目录生成转正的中等图(缩略图)。
 * 客服图片还要另存一份压缩过的上传图。原图读不出来时返回 false。
 */
public class PictureUploadPrecess {

    /** 缩略图长边 */
    static final int THUMBNAIL_SIDE = 400;
    /** 客服上传图长边 */
    static final int UPLOAD_SIDE = 1280;

    /**
     * 单聊(环信)图片: 原图原样发送, 这里只生成缩略图
     */
    public boolean process(SinglePictureMessage message, String originImagePath) {
        // A null or missing path fails before any field of the message is changed.
        if (originImagePath == null || !new File(originImagePath).isFile()) {
            LogUtils.e("picture not found: " + originImagePath);
            return false;
        }
        message.rotation = ImageUtil.exifDegrees(originImagePath);
        String thumbnail = scaleTo(originImagePath, message.rotation, THUMBNAIL_SIDE, "thumb_");
        if (thumbnail == null) {
            return false;
        }
        message.thumbnail_path = thumbnail;
        // 缩略图还没进缓存时先用原图
        message.thumbnail_path_temp = originImagePath;
        BlurImageCache.getInstance().get(thumbnail);
        return true;
    }

    /**
     * 客服图片: 缩略图之外再生成压缩的上传图, 作为 object_path
     */
    public boolean process_kefu(SinglePictureMessage message, String originImagePath) {
        if (!process(message, originImagePath)) {
            return false;
        }
        // Uses the rotation read by process, before it is reset below.
        String upload = scaleTo(originImagePath, message.rotation, UPLOAD_SIDE, "upload_");
        if (upload == null) {
            return false;
        }
        message.object_path = upload;
        // 上传图已经转正
        message.rotation = 0;
        return true;
    }

    /**
     * 把图片缩到长边不超过 maxSide 并转正, 存成 jpg; 返回新文件路径, 失败返回 null
     */
    static String scaleTo(String path, int rotation, int maxSide, String prefix) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            LogUtils.e("picture can not be decoded: " + path);
            return null;
        }
        int sample = 1;
        // Doubles the sample while the decoded long side would stay at least maxSide: a 4000x3000
        // image gives sample 8 (500x375) for maxSide 400, and sample 2 (2000x1500) for 1280.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Finishes the reduction exactly and never enlarges: 500x375 at 400 scales by 0.8 to
        // 400x300, and 2000x1500 at 1280 by 0.64 to 1280x960; a smaller image keeps scale 1.
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File out = new File(FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP),
                prefix + MD5Utils.getMD5Str32byte(path + new File(path).lastModified()) + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            LogUtils.e("save picture failed: " + e);
            return null;
        } finally {
            // createBitmap can return the source itself when nothing changes, so result is
            // recycled on its own only when it is a new bitmap.
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
