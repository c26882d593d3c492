package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the version update check; no screen reads more than its code yet.
 */
public class VersionUpdateRequest extends BaseBean {
}
