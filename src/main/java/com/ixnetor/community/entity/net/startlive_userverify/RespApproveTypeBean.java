package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the real-name approve type query; only its code is read.
 */
public class RespApproveTypeBean extends BaseBean {
}
