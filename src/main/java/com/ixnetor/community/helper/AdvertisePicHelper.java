package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.entity.net.AdvertisePicEntity;
import com.ixnetor.community.net.HttpUtils;

/**
 * 启动广告图的校验: 带上本地广告数据的 md5 请求服务器, 记下校验时间和结果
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
                    public void onSuccess(AdvertisePicEntity result) {
                        SharedPrefUtils.write(KEY_VERIFY_TIME, System.currentTimeMillis());
                    }
                });
    }
}
