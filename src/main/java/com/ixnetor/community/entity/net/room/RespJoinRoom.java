package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.im.room.RoomUser;

import java.util.List;

/**
 * Reply of joining (or rejoining) a room: the room, the viewers online now, and, when the live
 * has already ended (code -20036), the summary of the ended live in result.
 */
public class RespJoinRoom extends BaseBean {
    public EnterRoomResult room;
    public List<RoomUser> users;
    public Result result;

    public static class Result {
        public long looknum;
        public boolean liked;
        public String nickname;
        public String face;
        public int cause;

        /**
         * The end screen of the room roomId built from this summary.
         */
        public EndLive transToEndLive(int roomId) {
            EndLive endLive = new EndLive();
            endLive.roomId = roomId;
            endLive.looknum = looknum;
            endLive.liked = liked;
            endLive.nickname = nickname;
            endLive.face = face;
            endLive.cause = cause;
            return endLive;
        }
    }
}
