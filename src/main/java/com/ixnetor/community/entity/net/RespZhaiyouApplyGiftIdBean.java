package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Ids of the gifts one of which must go with a friend application to this user.
 */
public class RespZhaiyouApplyGiftIdBean extends BaseBean {
    public List<Integer> gift;
}
