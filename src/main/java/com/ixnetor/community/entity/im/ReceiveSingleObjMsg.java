package com.ixnetor.community.entity.im;

/**
 * 推送过来的单聊图片消息 (cid 2005, extend1 2002). The picture itself is on the http server under
 * objkey.
 */
public class ReceiveSingleObjMsg extends BaseSingleMsg {
    public String objkey;
    public String content;
}
