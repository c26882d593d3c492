package com.ixnetor.community.entity.base;

import com.ixnetor.common.base.BaseBean;

/**
 * Base of every hot-data reply (gifts, levels, mounts, banners ...). The reply is stored as JSON
 * in SharedPreferences; hotDataVersion records the app version code it was stored under.
 */
public class BaseHotDataBean extends BaseBean {
    public int hotDataVersion;
}
