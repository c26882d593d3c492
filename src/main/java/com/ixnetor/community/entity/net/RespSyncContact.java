package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of uploading the phone contacts; only its code is read.
 */
public class RespSyncContact extends BaseBean {
}
