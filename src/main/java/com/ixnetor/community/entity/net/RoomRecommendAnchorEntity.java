package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the room's recommended anchor request: the anchor's room, whether it is live (1) and its
 * play url, as FamilyMemberView takes them. The field names were chosen here.
 */
public class RoomRecommendAnchorEntity extends BaseBean {
    public RoomLiveEntity room;
    public int live;
    public String streamUrl;
}
