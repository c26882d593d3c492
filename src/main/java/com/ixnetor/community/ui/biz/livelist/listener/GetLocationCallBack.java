/*
 * Turns a location result into the saved account city. On success it takes the located city name,
 * cuts off the trailing "city" text, parses the city code as an int and stores both. On failure it
 * stores a fallback city named "other" with code 0, but only when no city was saved yet. The raw
 * location string from onGetLocalPointer is stored on its own.
 */
package com.ixnetor.community.ui.biz.livelist.listener;

import android.text.TextUtils;

import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.CityEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.BDLocationManager;

/**
 * 拿到地理位置后的回调
 */
public class GetLocationCallBack implements BDLocationManager.BDLocationCallBack {
    @Override
    public void onLocationCallBack(boolean success, BDLocationManager.LocationBean locationBean) {
        // The location listener is removed before either branch runs, so the listener is gone
        // whatever the result.
        BDLocationManager.getInstance().removewBDLocationListener();
        if (success) {
            try {
                String cityName = locationBean.getLocatedCityName();
                if (!TextUtils.isEmpty(cityName)) {
                    // Cuts the name at the last occurrence of the the_city string, dropping that
                    // text and anything after it. A name without it is kept whole.
                    int index = cityName.lastIndexOf(YzApplication.context.getString(R.string.the_city));
                    if (index != -1) {
                        cityName = cityName.substring(0,
                                cityName.lastIndexOf(YzApplication.context.getString(R.string.the_city)));
                    }
                }
                // Integer.valueOf throws for a missing or non-numeric city code. The catch below
                // then swallows it and the saved city is left unchanged.
                CityEntity cityEntity =
                        new CityEntity(cityName, Integer.valueOf(locationBean.getLocatedCityCode()).intValue());
                AccountInfoUtils.setCity(cityEntity);
            } catch (Exception e) {
                // Failures are printed only in debug mode and otherwise ignored.
                if (CommonConfig.DEBUG_MODE) {
                    e.printStackTrace();
                }
            }
        } else {
            // A failed lookup keeps any city saved earlier, so an old location is not replaced by
            // the fallback.
            CityEntity oldCityEntity = AccountInfoUtils.getCity();
            if (oldCityEntity == null) {
                try {
                    CityEntity cityEntity = new CityEntity(YzApplication.context.getString(R.string.other), 0);
                    AccountInfoUtils.setCity(cityEntity);
                } catch (Exception e) {
                    if (CommonConfig.DEBUG_MODE) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onGetLocalPointer(String localPoint) {
        LogUtils.debug("-------------onLocationCallBack------------" + localPoint);
        // The location string is stored exactly as received, with no parsing.
        AccountInfoUtils.setLocationStr(localPoint);
    }
}
