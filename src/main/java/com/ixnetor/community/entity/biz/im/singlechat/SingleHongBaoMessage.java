package com.ixnetor.community.entity.biz.im.singlechat;

import com.google.gson.annotations.SerializedName;

/**
 * 红包消息。type: 1 普通红包, 2 口令红包, 4 红包被领取的回执。state: 0 未打开, 1 已打开, 2 已领完。
 */
public class SingleHongBaoMessage extends BaseSingleContentMessage {
    public String msgid_;
    /**
     * 红包id. Stored as "bId", the key SingleChatPresenter looks messages up by.
     */
    @SerializedName("bId")
    public String b_id;
    public int diamond;
    /**
     * 口令
     */
    public String command;
    public String content;
    public int type;
    public int state;

    public SingleHongBaoMessage() {
        msgType = TYPE_HONGBAO;
    }
}
