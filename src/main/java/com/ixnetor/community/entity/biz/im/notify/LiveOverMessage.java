/*
 * Maps pushed items by position onto five fixed display slots and sets display type 5. The getters
 * return null for any slot the push did not supply.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 直播结束 (推送类型 7)。content 为魅力排名变化; items 依次为: 直播时长, 收到宅券, 围观人数,
 * 新增关注, 结束提示。缺少的栏为 null。
 */
public class LiveOverMessage extends NotifyMessage {
    private Item<String> liveDuration;
    private Item<String> receivedZhaiquan;
    private Item<String> onlookers;
    private Item<String> increasedFollow;
    private Item<String> liveOverTips;

    public LiveOverMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(5);
        // Each slot below needs size greater than its index. A push with three items fills
        // duration, zhaiquan and onlookers, leaving increasedFollow and liveOverTips null. Items
        // after the fifth are never read.
        int size = entity.items == null ? 0 : entity.items.size();
        if (size > 0) liveDuration = new Item<>(getName(entity, 0), getContent(entity, 0));
        if (size > 1) receivedZhaiquan = new Item<>(getName(entity, 1), getContent(entity, 1));
        if (size > 2) onlookers = new Item<>(getName(entity, 2), getContent(entity, 2));
        if (size > 3) increasedFollow = new Item<>(getName(entity, 3), getContent(entity, 3));
        if (size > 4) liveOverTips = new Item<>(getName(entity, 4), getContent(entity, 4));
    }

    public Item<String> getLiveDuration() {
        return liveDuration;
    }

    public Item<String> getReceivedZhaiquan() {
        return receivedZhaiquan;
    }

    public Item<String> getOnlookers() {
        return onlookers;
    }

    public Item<String> getIncreasedFollow() {
        return increasedFollow;
    }

    public Item<String> getLiveOverTips() {
        return liveOverTips;
    }
}
