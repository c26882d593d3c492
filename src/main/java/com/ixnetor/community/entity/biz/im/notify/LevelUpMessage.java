/*
 * Reads the first two pushed items as the current level and the next-level target, copies the
 * message time, and sets display type 1.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 等级提升 (推送类型 14)。items 依次为: 当前等级, 下一等级目标; content 为提示。
 */
public class LevelUpMessage extends NotifyMessage {
    private String msgTime;
    private Item<String> level;
    private Item<String> nextLevelTarget;

    public LevelUpMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(1);
        msgTime = entity.msgTime;
        int size = entity.items == null ? 0 : entity.items.size();
        // Each slot is filled only when the push has that many items. With one item
        // nextLevelTarget stays null; with none both do, so callers must check for null.
        if (size > 0) level = new Item<>(getName(entity, 0), getContent(entity, 0));
        if (size > 1) nextLevelTarget = new Item<>(getName(entity, 1), getContent(entity, 1));
    }

    public String getMsgTime() {
        return msgTime;
    }

    public Item<String> getLevel() {
        return level;
    }

    public Item<String> getNextLevelTarget() {
        return nextLevelTarget;
    }
}
