package com.ixnetor.community.entity.im.room.msg;

/**
 * 公屏列表的一行。type 0 文本 (TextRoomMessage), 1 进场 (PushSomeoneEnterRoom), 3 提示 (TipsMsg)。
 */
public class BaseLiveChatMsg {
    public int type;
    public Object obj;

    public BaseLiveChatMsg(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
