/*
 * Withdrawal notice. All parsing is inherited from GeneralMessage; only the display type changes
 * from 8 to 9 afterwards.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 提现通知 (推送类型 11), 按通用多行布局显示
 */
public class GetCashMessage extends GeneralMessage {
    public GetCashMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(9);
    }
}
