package com.ixnetor.community.helper;

import com.ixnetor.community.entity.im.SocketPacketBean;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.socket.YzMessage;

/**
 * 发往直播间的 socket 消息
 */
public class RoomImSender {

    /** 点赞, the same cid the server pushes the like to the room with */
    public static final int CID_LIKE = 11003;

    /**
     * 点赞一次. The server passes it on to everyone in the room (the sender too) as a PushLike,
     * which plays the like animation.
     */
    public static void sendLike(int roomId) {
        YzMessage yzMessage = new YzMessage.Builder()
                .setCid(CID_LIKE)
                .setUid(AccountInfoUtils.getIntUid())
                .addKV("uid", AccountInfoUtils.getCurrentUid())
                .addKV("roomId", roomId)
                .addKV("num", 1)
                .build();
        // sendRoomMessage puts roomId into extend1 and drops the like when the room is left.
        MySocketService.sendRoomMessage(new SocketPacketBean(yzMessage), roomId);
    }
}
