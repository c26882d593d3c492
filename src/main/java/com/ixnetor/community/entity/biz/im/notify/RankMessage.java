/*
 * Shared parse for both ranking notices: item 0 is the rank, item 1 the change with its colour,
 * item 2 the value, and item 3 the tips as a colour range. topLevel comes from the push's level.
 * Subclasses set the display type once this constructor returns.
 */
package com.ixnetor.community.entity.biz.im.notify;

import android.text.Spannable;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * 排行消息, 富豪排行和人气排行共用。items 依次为: 排名, 排名变化 (cont 为文字, color 为颜色),
 * 数值, 提示 (name 为文字, cont 为上色范围 "start-end", color 为颜色)。
 */
public class RankMessage extends NotifyMessage {
    private Item<String> rank;
    private Item<GeneralContent> change;
    private Item<String> value;
    private Item<ColorfulSplitItem> tips;
    private int topLevel;

    public RankMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        // There is no count check here. The push must carry at least four items, since
        // entity.items.get(1) is read directly for the change colour.
        rank = new Item<>(getName(entity, 0), getContent(entity, 0));
        change = new Item<>(getName(entity, 1),
                new GeneralContent(entity.items.get(1).color, getContent(entity, 1)));
        value = new Item<>(getName(entity, 2), getContent(entity, 2));
        tips = new Item<>(getName(entity, 3), getColorfulSplitItem(entity, 3));
        topLevel = entity.level;
    }

    public Item<String> getRank() {
        return rank;
    }

    public Item<GeneralContent> getChange() {
        return change;
    }

    public Item<String> getValue() {
        return value;
    }

    public Spannable getColorfulString() {
        // Only the tips item becomes a styled span; rank, change and value are handed out as plain
        // items.
        return getColorfulString(tips);
    }

    /**
     * 榜首的等级, 提示前显示其等级图标
     */
    public int getTopLevel() {
        return topLevel;
    }
}
