package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleVoiceMessage extends BaseSingleContentMessage {
    /**
     * 环信给这条消息的id, 发送有结果后填入
     */
    public String msgid_;
    /**
     * 语音路径: 发送时是本地文件, 接收时是远程地址
     */
    public String voicePath;
    /**
     * 接收的语音下载到本地的路径
     */
    public String localvoice;
    /**
     * 显示用的时长, 例如 "12''"
     */
    public String length;
    /**
     * 时长(秒)
     */
    public int voice_length;
    /**
     * 播放时剩余的秒数
     */
    public int residualDuration;
    /**
     * False while a sent voice is still only a local placeholder.
     */
    public boolean isReal;
    /**
     * 0 未点击(未听), 1 已点击
     */
    public int isClick;
    /**
     * 1 while this voice is playing
     */
    public int isHearing;
    /**
     * 接收的语音的下载状态: 1024 已下载到本地, 2048 下载失败
     */
    public int state;

    public SingleVoiceMessage() {
        msgType = TYPE_VOICE;
    }

    /**
     * 剩余时长的显示文字, 例如 "8''"
     */
    public String getResidualDuration() {
        return residualDuration + "''";
    }

    /**
     * 录音时先放进列表占位的消息 (还不是真正发出的语音)
     */
    public boolean isPreDisplayMessage() {
        return !isReal;
    }
}
