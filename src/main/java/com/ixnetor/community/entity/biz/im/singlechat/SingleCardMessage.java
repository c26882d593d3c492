package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleCardMessage extends BaseSingleContentMessage {
    
    public String msgid_;
    public String friendUid;
    public String friendnickname;
    public String friendface;
    public int friendsex;
    public String friendage;
    
    public SingleCardMessage() {
        // Every card message is tagged with its type when it is created.
        msgType = TYPE_CARD;
    }
}
