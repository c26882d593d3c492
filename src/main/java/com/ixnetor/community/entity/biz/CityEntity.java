/*
 * Plain holder pairing a city name with an integer code; CITY_CODE_UNKNOWN is a mutable static set
 * to 0.
 */
package com.ixnetor.community.entity.biz;

public class CityEntity{
    public static int CITY_CODE_UNKNOWN = 0;
    private String cityName;
    private int    cityCode;

    public CityEntity() {
    }

    public CityEntity(String cityName, int cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public int getCityCode() {
        return cityCode;
    }
}
