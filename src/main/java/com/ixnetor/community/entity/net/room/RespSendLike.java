package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of a like in a room: only the code matters (1 liked, -20062 must send a gift first, -101
 * not enough coins).
 */
public class RespSendLike extends BaseBean {
}
