package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * Reply of the room family member list request; no screen reads more than its code yet.
 */
public class RoomFamilyMemberEntity extends BaseBean {
}
