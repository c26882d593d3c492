/*
 * Refund notice for a declined friend request. GeneralMessage parses every line, then the display
 * type is overwritten from 8 to 11.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 宅友申请未通过退还钻石 (推送类型 15), 按通用多行布局显示
 */
public class FriendApplyRefundDiamondMsg extends GeneralMessage {
    public FriendApplyRefundDiamondMsg(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(11);
    }
}
