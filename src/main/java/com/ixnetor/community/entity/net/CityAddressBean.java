package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the city lookup by ip and location; no screen reads more than its code yet.
 */
public class CityAddressBean extends BaseBean {
}
