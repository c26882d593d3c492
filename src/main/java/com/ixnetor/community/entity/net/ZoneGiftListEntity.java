package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the list of gifts a user has sent; no screen reads more than its code yet.
 */
public class ZoneGiftListEntity extends BaseBean {
}
