/*
 * Loads the launch advertisement picture from one fixed file in the public hot-data directory and
 * delivers it as a Bitmap. The file is located through a static helper, so the same path can be
 * built without a model instance. Nothing is read until the observable is subscribed. The
 * subscription then emits one bitmap and completes, or emits an error, before the result is moved
 * to the main thread.
 */
package com.ixnetor.community.ui.biz.splash.model;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.ui.biz.splash.contract.SplashContract;
import com.ixnetor.community.util.StorageUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class SplashModel implements SplashContract.Model {

    /** 启动广告图在公共热数据目录里的文件名 */
    public static final String LAUNCH_AD_PIC_NAME = "launch_ad.jpg";

    /**
     * A static method, so the same path can be built without a SplashModel instance.
     */
    public static File getLaunchAdPicFile() {
        return new File(StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_TYPE_HOT_DATA), LAUNCH_AD_PIC_NAME);
    }

    /**
     * Decodes the saved picture on the io thread; a missing or unreadable file ends in an error,
     * so the splash keeps its space empty.
     */
    @Override
    public ObservableWrapper<Bitmap> loadLocalAdPic() {
        return ObservableWrapper.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                File file = getLaunchAdPicFile();
                // isFile is false both when the path is missing and when it names a directory.
                if (!file.isFile()) {
                    subscriber.onError(new RxException("没有本地广告图"));
                    return;
                }
                Bitmap bitmap = ImageUtil.decodeBitmapFromFile(file.getAbsolutePath());
                if (bitmap == null) {
                    subscriber.onError(new RxException("广告图解码失败"));
                    return;
                }
                // A single value is followed straight by completion, so subscribers get one bitmap
                // at most.
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<Bitmap>io_main());
    }
}
