/*
 * Builds one Item per pushed item, pairing its name with a GeneralContent that holds that item's
 * colour and its text. Also copies the message time. Subclasses reuse this parse unchanged and
 * only replace the display type.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用通知 (推送类型 10): 标题、内容和任意多行 "name: cont", 每行可带颜色。
 * 显示类型 8、9、11 都用这种多行布局; 8 归本类, 9 和 11 归两个子类 (这些值只需与列表的
 * 显示类型一致, 由此选定)。
 */
public class GeneralMessage extends NotifyMessage {
    private String msgTime;
    /**
     * Initialised at declaration, so getItems returns a list even when the push has no items.
     */
    private List<Item<GeneralContent>> items = new ArrayList<>();

    public GeneralMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(8);
        msgTime = entity.msgTime;
        // A null items list counts as zero items, so the loop is skipped and the message still
        // builds with no lines.
        int size = entity.items == null ? 0 : entity.items.size();
        for (int i = 0; i < size; i++) {
            items.add(new Item<>(getName(entity, i),
                    new GeneralContent(entity.items.get(i).color, getContent(entity, i))));
        }
    }

    public String getMsgTime() {
        return msgTime;
    }

    public List<Item<GeneralContent>> getItems() {
        return items;
    }
}
