/*
 * Maps up to five pushed items onto slots and sets display type 0. The reached level and the next
 * level are parsed from text into Integer, and the next target becomes an IconEntity. Missing
 * slots stay null, and msgTime is copied as is.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 富豪等级提升 (推送类型 9)。items 依次为: 已达到的富豪等级 (cont 为等级数), 特权,
 * 下一级目标 (带图标, cont 为数量), 下一富豪等级 (cont 为等级数), 下一级特权。缺少的栏为 null。
 */
public class RichLevelUpMessage extends NotifyMessage {
    private String msgTime;
    private Item<Integer> reached;
    private Item<String> privilege;
    private Item<IconEntity> nextTarget;
    private Item<Integer> richNextLevel;
    private Item<String> privilegeRichNextLevel;

    public RichLevelUpMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(0);
        msgTime = entity.msgTime;
        int size = entity.items == null ? 0 : entity.items.size();
        // Integer.parseInt turns the cont text into a number, so "12" becomes 12. A non-numeric,
        // empty or null cont throws NumberFormatException out of the constructor.
        if (size > 0) reached = new Item<>(getName(entity, 0), Integer.parseInt(getContent(entity, 0)));
        if (size > 1) privilege = new Item<>(getName(entity, 1), getContent(entity, 1));
        if (size > 2) nextTarget = new Item<>(getName(entity, 2), getIconEntity(entity, 2));
        // The next level uses the same text-to-Integer parse and the same failure on non-numeric
        // text.
        if (size > 3) richNextLevel = new Item<>(getName(entity, 3), Integer.parseInt(getContent(entity, 3)));
        if (size > 4) privilegeRichNextLevel = new Item<>(getName(entity, 4), getContent(entity, 4));
    }

    public String getMsgTime() {
        return msgTime;
    }

    public Item<Integer> getReached() {
        return reached;
    }

    public Item<String> getPrivilege() {
        return privilege;
    }

    public Item<IconEntity> getNextTarget() {
        return nextTarget;
    }

    public Item<Integer> getRichNextLevel() {
        return richNextLevel;
    }

    public Item<String> getPrivilegeRichNextLevel() {
        return privilegeRichNextLevel;
    }
}
