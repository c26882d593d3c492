package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.base.BaseRoomResponse;

/**
 * A packet the room server pushes over the socket (cid 5555 and above). code 1 on the 5555
 * reply means the server has registered this client in the room.
 */
public class RoomPacket extends BaseRoomResponse {
}
