package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of binding a phone number; only its code is read.
 */
public class VerifyMobileBindBean extends BaseBean {
}
