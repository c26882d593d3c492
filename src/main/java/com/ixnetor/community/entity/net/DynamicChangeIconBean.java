package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the dynamic (activity) icon request; no screen reads more than its code yet.
 */
public class DynamicChangeIconBean extends BaseBean {
}
