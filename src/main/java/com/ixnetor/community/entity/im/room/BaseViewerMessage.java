/*
 * Room message plus the sending viewer's uid, nickname, level and lev.
 */
package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.im.room.msg.BaseRoomMessage;

/**
 * 观众发出的房间消息, 带发送者资料
 */
public class BaseViewerMessage extends BaseRoomMessage {
    public int uid;
    public String nickname;
    public int level;
    public int lev;
}
