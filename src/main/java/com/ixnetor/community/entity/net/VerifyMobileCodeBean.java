package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of asking for the phone binding sms code; only its code is read.
 */
public class VerifyMobileCodeBean extends BaseBean {
}
