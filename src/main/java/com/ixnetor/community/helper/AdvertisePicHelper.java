package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.AdvertisePicEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.splash.model.SplashModel;

import java.io.File;

import rx.functions.Action1;

/**
 * 启动广告图的校验: 带上本地广告数据的 md5 请求服务器, 记下校验时间; 服务器给出新的广告图时下载到
 * 启动页读取的文件(SplashModel.getLaunchAdPicFile), 下载完成后才记下新的 md5
 */
public class AdvertisePicHelper {

    static final String KEY_SPLASH_MD5 = "splash_ad_md5";
    static final String KEY_VERIFY_TIME = "splash_ad_verify_time";

    private static final AdvertisePicHelper instance = new AdvertisePicHelper();

    private AdvertisePicHelper() {
    }

    public static AdvertisePicHelper getInstance() {
        return instance;
    }

    public void verifyAdPic() {
        String md5 = SharedPrefUtils.readString(KEY_SPLASH_MD5);
        HttpUtils.getAdvertisePic(md5 == null ? "" : md5)
                .subscribeHttpRequest(new RxCallbackSubscriber<AdvertisePicEntity>() {
                    @Override
                    public void onSuccess(final AdvertisePicEntity result) {
                        SharedPrefUtils.write(KEY_VERIFY_TIME, System.currentTimeMillis());
                        if (!result.httpRequestSuccess() || StringUtils.isEmpty(result.img)) {
                            return;
                        }
                        HttpUtils.downLoadFile(result.img, SplashModel.getLaunchAdPicFile().getAbsolutePath()).observable()
                                .subscribe(new Action1<File>() {
                                    @Override
                                    public void call(File file) {
                                        SharedPrefUtils.write(KEY_SPLASH_MD5, result.splashMd5);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        LogUtils.e("launch ad picture not downloaded: " + e);
                                    }
                                });
                    }
                });
    }
}
