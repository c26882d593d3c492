package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Reply of the room family member list request: the members as rooms, with whether each is live
 * (1) and its play url at the same index, as FamilyAdapter takes them. The field names were chosen
 * here.
 */
public class RoomFamilyMemberEntity extends BaseBean {
    public List<RoomLiveEntity> members;
    public List<Integer> lives;
    public List<String> streamUrls;
}
