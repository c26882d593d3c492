package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the splash advertisement request; no screen reads more than its code yet.
 */
public class AdvertisePicEntity extends BaseBean {
}
