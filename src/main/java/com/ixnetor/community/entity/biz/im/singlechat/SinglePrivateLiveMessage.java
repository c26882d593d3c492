/*
 * Private live invitation carrying the title, text, room id and room key. Typed TYPE_PRIVATE_LIVE
 * on construction.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * 私密直播邀请
 */
public class SinglePrivateLiveMessage extends BaseSingleContentMessage {
    public String title;
    public String content;
    public String roomId;
    public String roomKey;

    public SinglePrivateLiveMessage() {
        msgType = TYPE_PRIVATE_LIVE;
    }
}
