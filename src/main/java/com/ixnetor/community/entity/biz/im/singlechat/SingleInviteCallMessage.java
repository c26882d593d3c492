/*
 * Call invitation without sender profile fields. callType picks voice or video, and the
 * constructor sets TYPE_INVITE_CALL.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * 通话邀请
 */
public class SingleInviteCallMessage extends BaseSingleMessage {
    /**
     * 1 语音通话, 2 视频通话
     */
    public int callType;

    public SingleInviteCallMessage() {
        msgType = TYPE_INVITE_CALL;
    }
}
