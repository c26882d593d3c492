package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

/**
 * Mount (座驾) hot data; motringMd5 is sent back when checking for changes.
 */
public class ZuojiaHotData extends BaseHotDataBean {
    public String motringMd5;
}
