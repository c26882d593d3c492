/*
 * Wraps a room's viewer reply, adding only its users list of RoomUser entries to BaseBean.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.RoomUser;

import java.util.List;

/**
 * The viewers of a room.
 */
public class RespRoomAllViewer extends BaseBean {
    public List<RoomUser> users;
}
