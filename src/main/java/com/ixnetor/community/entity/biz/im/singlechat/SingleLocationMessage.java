/*
 * Shared location in a single chat: address, detail text, and latitude and longitude as doubles.
 * Typed TYPE_LOCATION on construction.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleLocationMessage extends BaseSingleContentMessage {
    /**
     * 环信给这条消息的id, 发送有结果后填入
     */
    public String msgid_;
    public String address;
    public String location_detail;
    public double latitude;
    public double longitude;

    public SingleLocationMessage() {
        msgType = TYPE_LOCATION;
    }
}
