package com.ixnetor.community.entity.biz.im.singlechat;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.entity.biz.im.BaseMessage;
import com.ixnetor.community.helper.AccountInfoUtils;

/**
 * 单聊消息。msgType 决定子类，数据库只存 msgType 和 json，读出时靠 fromJson 还原成对应子类。
 * sendState: 0 已发送, 1 发送失败, 2 已送达未读, 3 (状态不覆盖), 4 正在发送。readState: 1 已读。
 */
public class BaseSingleMessage extends BaseMessage {
    static final int TYPE_TEXT = 1;
    static final int TYPE_PICTURE = 2;
    static final int TYPE_NOTICE = 3;
    static final int TYPE_VOICE = 6;
    static final int TYPE_CALL_VIDEO = 7;
    static final int TYPE_CARD = 8;
    static final int TYPE_HONGBAO = 9;
    static final int TYPE_LOCATION = 10;
    static final int TYPE_CALL_VOICE = 11;
    static final int TYPE_GIFT = 12;
    static final int TYPE_TIPS = 13;
    static final int TYPE_INVITE_CALL = 14;
    static final int TYPE_PRIVATE_LIVE = 17;

    public String msgid;
    public String fromUid;
    public String touid;
    public int msgType;
    public int readState;
    public int sendState;

    /**
     * True when the current account sent this message. With no account logged in nothing is
     * from me.
     */
    public boolean isFromMe() {
        String uid = AccountInfoUtils.getCurrentUid();
        return uid != null && uid.equals(fromUid);
    }

    /**
     * The message class stored under msgType, or null for a type this app does not know.
     */
    public static Class<? extends BaseSingleMessage> getMessageClass(int msgType) {
        switch (msgType) {
            case TYPE_TEXT:
                return SingleTextMessage.class;
            case TYPE_PICTURE:
                return SinglePictureMessage.class;
            case TYPE_NOTICE:
                return SingleNoticeMessage.class;
            case TYPE_VOICE:
                return SingleVoiceMessage.class;
            case TYPE_CALL_VIDEO:
                return SingleCallVideoMessage.class;
            case TYPE_CARD:
                return SingleCardMessage.class;
            case TYPE_HONGBAO:
                return SingleHongBaoMessage.class;
            case TYPE_LOCATION:
                return SingleLocationMessage.class;
            case TYPE_CALL_VOICE:
                return SingleCallVoiceMessage.class;
            case TYPE_GIFT:
                return SingleGiftMessage.class;
            case TYPE_TIPS:
                return SingleTipsMessage.class;
            case TYPE_INVITE_CALL:
                return SingleInviteCallMessage.class;
            case TYPE_PRIVATE_LIVE:
                return SinglePrivateLiveMessage.class;
            default:
                return null;
        }
    }

    /**
     * Rebuilds a stored message. Returns null for an unknown msgType or unreadable json. The
     * stored msgType wins over whatever the json holds.
     */
    public static BaseSingleMessage fromJson(int msgType, String json) {
        Class<? extends BaseSingleMessage> cls = getMessageClass(msgType);
        if (cls == null || json == null) {
            return null;
        }
        BaseSingleMessage message;
        try {
            message = JsonUtils.getBean(cls, json);
        } catch (Exception e) {
            return null;
        }
        if (message != null) {
            message.msgType = msgType;
        }
        return message;
    }

    /**
     * Two messages are the same message when their msgid is, whatever their state; the chat list
     * relies on this to update a message in place.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseSingleMessage)) return false;
        BaseSingleMessage other = (BaseSingleMessage) o;
        return msgid != null ? msgid.equals(other.msgid) : other.msgid == null;
    }

    @Override
    public int hashCode() {
        return msgid != null ? msgid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "msgid='" + msgid + '\'' +
                ", fromUid='" + fromUid + '\'' +
                ", touid='" + touid + '\'' +
                ", msgType=" + msgType +
                ", time=" + time +
                ", readState=" + readState +
                ", sendState=" + sendState +
                '}';
    }
}
