package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the splash advertisement request: the current ad picture and the md5 of the ad data
 * (code -2 when the local md5 is still current). The field names were chosen here.
 */
public class AdvertisePicEntity extends BaseBean {
    public String splashMd5;
    public String img;
}
