package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * The newest hot fix patch: its md5 and its path on the file host.
 */
public class HotFixBean extends BaseBean {
    public String md5;
    public String path;
}
