package com.ixnetor.community.entity.net.zone;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a zone video upload: the address the video is downloaded from.
 */
public class RespVideoUpLoadEntity extends BaseBean {
    public String downUrl;
}
