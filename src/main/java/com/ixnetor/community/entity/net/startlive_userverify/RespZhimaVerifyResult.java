package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

/**
 * Outcome of a Zhima verification: true when it passed.
 */
public class RespZhimaVerifyResult extends BaseBean {
    public boolean result;
}
