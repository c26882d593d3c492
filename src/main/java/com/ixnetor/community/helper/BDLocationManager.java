package com.ixnetor.community.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * 定位. 这里没有定位设备/定位 SDK 可用: 这是一个平实的替身, 每次定位都在主线程回报
 * "没有定位结果"(success = false, 城市未知), 不编造任何坐标, 让调用方按定位失败的分支继续运行.
 */
public class BDLocationManager {

    public interface BDLocationCallBack {
        void onLocationCallBack(boolean success, LocationBean locationBean);

        /** The located point as text; called only with a fix, so never by this stand-in. */
        void onGetLocalPointer(String localPoint);
    }

    /** 定位结果; 未定位时城市名为空, 城市编码为 "0"(未知) */
    public static class LocationBean {
        private String locatedCityName = "";
        private String locatedCityCode = "0";

        public String getLocatedCityName() {
            return locatedCityName;
        }

        public String getLocatedCityCode() {
            return locatedCityCode;
        }
    }

    private static final BDLocationManager instance = new BDLocationManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDLocationCallBack callBack;

    private BDLocationManager() {
    }

    public static BDLocationManager getInstance() {
        return instance;
    }

    public void startLocation(BDLocationCallBack callBack) {
        this.callBack = callBack;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocationCallBack current = BDLocationManager.this.callBack;
                if (current != null) {
                    current.onLocationCallBack(false, new LocationBean());
                }
            }
        });
    }

    public void removewBDLocationListener() {
        callBack = null;
    }
}
