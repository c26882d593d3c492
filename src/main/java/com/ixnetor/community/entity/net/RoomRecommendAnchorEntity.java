package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the room's recommended anchor request; no screen reads more than its code yet.
 */
public class RoomRecommendAnchorEntity extends BaseBean {
}
