package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the honour title list; no screen reads more than its code yet.
 */
public class ZoneHonorNameEntity extends BaseBean {
}
