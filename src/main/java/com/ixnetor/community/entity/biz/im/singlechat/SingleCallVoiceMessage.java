/*
 * Voice call record holding result text, length and a click flag. The no-argument constructor
 * fixes msgType to TYPE_CALL_VOICE for every new instance.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * 语音通话记录
 */
public class SingleCallVoiceMessage extends BaseSingleContentMessage {
    /**
     * 通话结果的文字, 例如通话时长或已取消
     */
    public String context;
    public String length;
    /**
     * 0 不响应点击, 1 点击可回拨
     */
    public int isClick;

    public SingleCallVoiceMessage() {
        msgType = TYPE_CALL_VOICE;
    }
}
