package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a friend application sent with a gift; only its code is read.
 */
public class RespAddFriendVerifyInfoBean extends BaseBean {
}
