package com.ixnetor.community.entity.net.room;

import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.EndLive;

/**
 * Reply of leaving a room. For the anchor it carries the summary of the live that ended.
 */
public class RespLeaveRoom extends BaseBean {
    public long likenum;// 新增关注
    public long looknum;// 围观人数
    public long bonds;// 收到的宅券
    public long times;// 直播时长

    /**
     * The anchor's end screen: this summary plus the room's id, name, face and follow state from
     * the join reply (left out when joinRoom or its room is null), over loadingBitmap.
     */
    public EndLive transToEndLive(RespJoinRoom joinRoom, Bitmap loadingBitmap) {
        EndLive endLive = new EndLive();
        endLive.likenum = likenum;
        endLive.looknum = looknum;
        endLive.bonds = bonds;
        endLive.times = times;
        if (joinRoom != null && joinRoom.room != null) {
            endLive.roomId = joinRoom.room.roomId;
            endLive.nickname = joinRoom.room.nickname;
            endLive.face = joinRoom.room.face;
            endLive.liked = joinRoom.room.liked;
        }
        endLive.loadingbitmap = loadingBitmap;
        return endLive;
    }
}
