package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Zone home page reply: the profile of the zone's owner. The replies for one's own zone and for
 * another user's zone share this shape.
 */
public class ZoneHomeDataEntity extends BaseBean {
    private ZoneDataEntity data;

    public ZoneDataEntity getData() {
        return data;
    }
}
