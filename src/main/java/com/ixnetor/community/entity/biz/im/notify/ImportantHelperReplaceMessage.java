/*
 * Turns each pushed line into an Item of its name plus a ColorfulSplitItem with the colour range,
 * keeping push order. getColorfulString passes the whole list to the NotifyMessage helper to build
 * a single Spannable.
 */
package com.ixnetor.community.entity.biz.im.notify;

import android.text.Spannable;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 重要助手更换 (推送类型 6)。每个 item 是一行: name 为文字, cont 为上色范围 "start-end",
 * color 为颜色。
 */
public class ImportantHelperReplaceMessage extends NotifyMessage {
    private List<Item<ColorfulSplitItem>> colorfulContent = new ArrayList<>();

    public ImportantHelperReplaceMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(4);
        // With null items the count is zero and colourfulContent stays an empty list.
        int size = entity.items == null ? 0 : entity.items.size();
        for (int i = 0; i < size; i++) {
            colorfulContent.add(new Item<>(getName(entity, i), getColorfulSplitItem(entity, i)));
        }
    }

    public Spannable getColorfulString() {
        return getColorfulString(colorfulContent);
    }
}
