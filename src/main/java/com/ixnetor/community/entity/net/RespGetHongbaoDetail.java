package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Detail of a chat red packet: its message, total amount and who got a share. The sender's side
 * (name, face, sex, packet type, time) comes from the chat message.
 */
public class RespGetHongbaoDetail extends BaseBean {
    public String content;
    public int diamond;// 总额, 橙钻
    public List<RespRoomHongbaoDetail.GetterUser> users;

    /**
     * The detail screen's data: this reply plus the sender data taken from the chat message.
     */
    public RespRoomHongbaoDetail toRoomRedPacketDetailInfo(boolean fromMe, String nickname, String uid,
                                                           String face, int type, int sex, long time) {
        RespRoomHongbaoDetail info = new RespRoomHongbaoDetail();
        info.fromMe = fromMe;
        info.nickname = nickname;
        info.uid = uid;
        info.face = face;
        info.type = type;
        info.sex = sex;
        info.time = time;
        info.content = content;
        info.diamond = diamond;
        info.users = users;
        return info;
    }
}
