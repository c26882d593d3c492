/*
 * Popularity ranking notice. RankMessage does all the parsing, then display type 7 is set, which
 * tells it apart from the rich ranking's 6.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 人气排行 (推送类型 8), 点击提示进入昨日人气排行
 */
public class CharmRankMessage extends RankMessage {
    public CharmRankMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(7);
    }
}
