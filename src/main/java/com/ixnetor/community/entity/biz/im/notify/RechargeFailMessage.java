/*
 * Maps pushed items by position onto five slots: money, order number, cause, time and reminder.
 * Sets display type 3.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 充值失败 (推送类型 4)。items 依次为: 充值金额, 交易单号, 失败原因, 充值时间, 温馨提示。
 * 缺少的栏为 null。
 */
public class RechargeFailMessage extends NotifyMessage {
    private Item<String> rechargeMoney;
    private Item<String> dealOrder;
    private Item<String> cause;
    private Item<String> rechargeTime;
    private Item<String> kindlyReminder;

    public RechargeFailMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(3);
        // Null items count as zero. Each slot needs size greater than its index, so four items
        // fill everything but kindlyReminder, which stays null. Items after the fifth are ignored.
        int size = entity.items == null ? 0 : entity.items.size();
        if (size > 0) rechargeMoney = new Item<>(getName(entity, 0), getContent(entity, 0));
        if (size > 1) dealOrder = new Item<>(getName(entity, 1), getContent(entity, 1));
        if (size > 2) cause = new Item<>(getName(entity, 2), getContent(entity, 2));
        if (size > 3) rechargeTime = new Item<>(getName(entity, 3), getContent(entity, 3));
        if (size > 4) kindlyReminder = new Item<>(getName(entity, 4), getContent(entity, 4));
    }

    public Item<String> getRechargeMoney() {
        return rechargeMoney;
    }

    public Item<String> getDealOrder() {
        return dealOrder;
    }

    public Item<String> getCause() {
        return cause;
    }

    public Item<String> getRechargeTime() {
        return rechargeTime;
    }

    public Item<String> getKindlyReminder() {
        return kindlyReminder;
    }
}
