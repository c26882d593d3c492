/*
 * Rich ranking notice. RankMessage does all the parsing, then display type 6 is set, which tells
 * it apart from the popularity ranking's 7.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 富豪排行 (推送类型 12), 点击提示进入富豪排行
 */
public class RichRankMessage extends RankMessage {
    public RichRankMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(6);
    }
}
