package com.ixnetor.community.ui.biz.photo.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;

import java.io.File;
import java.io.Serializable;

/**
 * Shows one chat picture full screen: the big picture when its file is on the device, else the
 * small one, turned by PhotoViewExtra.rotation. A tap anywhere closes the screen.
 * Started with a PhotoViewExtra under "extra_photo_view".
 */
public class PhotoViewActivity extends Activity {

    public static final String EXTRA_PHOTO_VIEW = "extra_photo_view";

    /** What the chat passes for the picture to show. */
    public static class PhotoViewExtra implements Serializable {
        private static final long serialVersionUID = 1L;
        /** 服务器上的图片key */
        public String imgKey;
        /** 缩略图路径 */
        public String smallimgPath;
        /** 大图路径 */
        public String bigimgPath;
        /** 显示时需要旋转的角度 */
        public int rotation;
        /** 1 自己发的, 0 收到的 */
        public int send_receive_state;
    }

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ImageView imageView = (ImageView) findViewById(R.id.iv_photo_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PhotoViewExtra extra = (PhotoViewExtra) getIntent().getSerializableExtra(EXTRA_PHOTO_VIEW);
        if (extra == null) {
            return;
        }
        String path = choosePath(extra);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (new File(path).isFile()) {
            bitmap = ImageUtil.decodeBitmapFromFile(path, ScreenUtils.getScreenWidth(this),
                    ScreenUtils.getScreenHeight(this));
        }
        if (bitmap != null) {
            bitmap = rotate(bitmap, extra.rotation);
            imageView.setImageBitmap(bitmap);
        } else {
            // Not a readable local file (e.g. a remote address): let the loader fetch it.
            imageView.setRotation(extra.rotation);
            ImageLoaderHelper.getInstance().showMiddleImage(path, imageView, -1);
        }
    }

    /** The big picture when its file exists, otherwise the small one. */
    static String choosePath(PhotoViewExtra extra) {
        if (!TextUtils.isEmpty(extra.bigimgPath) && new File(extra.bigimgPath).isFile()) {
            return extra.bigimgPath;
        }
        return extra.smallimgPath;
    }

    private static Bitmap rotate(Bitmap source, int degrees) {
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (rotated != source) {
            source.recycle();
        }
        return rotated;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            ((ImageView) findViewById(R.id.iv_photo_view)).setImageDrawable(null);
            bitmap.recycle();
            bitmap = null;
        }
    }
}
