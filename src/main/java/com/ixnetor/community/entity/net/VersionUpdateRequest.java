package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the version update check: the server's newest version, when it offers one (code -2
 * means none). The field names were chosen here; nothing else in the code names them.
 */
public class VersionUpdateRequest extends BaseBean {
    public int versionCode;
    public String url;
    public String desc;
}
