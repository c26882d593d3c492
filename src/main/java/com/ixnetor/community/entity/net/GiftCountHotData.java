package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

/**
 * Gift count hot data; md5 is sent back when checking for changes.
 */
public class GiftCountHotData extends BaseHotDataBean {
    public String md5;
}
