/*
 * Maps exactly seven pushed items by position onto fixed slots and sets display type 2. Amount,
 * method, order, time and reminder stay text, while the credited diamonds and the bonus become
 * IconEntity values.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 充值成功 (推送类型 5)。items 依次为: 充值金额, 充值方式, 交易单号, 到账钻石(带图标),
 * 赠送(带图标, 数量为 0 时不显示), 充值时间, 温馨提示。七栏都必须有。
 */
public class RechargeSuccessMessage extends NotifyMessage {
    private Item<String> rechargeMoney;
    private Item<String> rechargeType;
    private Item<String> dealOrder;
    private Item<IconEntity> rechargeDiamond;
    private Item<IconEntity> freeOfCharge;
    private Item<String> chargeTime;
    private Item<String> kindlyReminder;

    public RechargeSuccessMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(2);
        // There is no size check: indexes 0 through 6 are all read unconditionally, so every push
        // of this kind must carry seven items.
        rechargeMoney = new Item<>(getName(entity, 0), getContent(entity, 0));
        rechargeType = new Item<>(getName(entity, 1), getContent(entity, 1));
        dealOrder = new Item<>(getName(entity, 2), getContent(entity, 2));
        // The diamond and bonus slots go through getIconEntity rather than getContent, so they
        // carry an icon along with the amount.
        rechargeDiamond = new Item<>(getName(entity, 3), getIconEntity(entity, 3));
        // The bonus is stored even when its amount is zero; this constructor does not filter it
        // out.
        freeOfCharge = new Item<>(getName(entity, 4), getIconEntity(entity, 4));
        chargeTime = new Item<>(getName(entity, 5), getContent(entity, 5));
        kindlyReminder = new Item<>(getName(entity, 6), getContent(entity, 6));
    }

    public Item<String> getRechargeMoney() {
        return rechargeMoney;
    }

    public Item<String> getRechargeType() {
        return rechargeType;
    }

    public Item<String> getDealOrder() {
        return dealOrder;
    }

    public Item<IconEntity> getRechargeDiamond() {
        return rechargeDiamond;
    }

    public Item<IconEntity> getFreeOfCharge() {
        return freeOfCharge;
    }

    public Item<String> getChargeTime() {
        return chargeTime;
    }

    public Item<String> getKindlyReminder() {
        return kindlyReminder;
    }
}
