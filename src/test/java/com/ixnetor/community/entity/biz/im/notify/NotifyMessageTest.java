/*
 * Checks NotifyMessage.fromPushInfoEntity, which turns a pushed PushInfoEntity into the
 * NotifyMessage subclass chosen by its type and fills that subclass's sections from the entity's
 * items. The entity helper gives each item its 1-based index as cont, so every assertion can tell
 * which item ended up in which section.
 */
package com.ixnetor.community.entity.biz.im.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A pushed notification must become the subclass whose display type the notification list casts
 * to that subclass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyMessageTest {

    /**
     * Item i gets name "name"+i and cont i+1 as text. For example, i=2 gives "name2" with cont
     * "3".
     */
    private static YzNotifyMessage.PushInfoEntity entity(int type, int itemCount) {
        YzNotifyMessage.PushInfoEntity entity = new YzNotifyMessage.PushInfoEntity();
        entity.type = type;
        entity.title = "title";
        entity.items = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            YzNotifyMessage.ItemsEntity item = new YzNotifyMessage.ItemsEntity();
            item.name = "name" + i;
            item.cont = "" + (i + 1);
            item.icon = "diamond";
            item.color = "FF0000";
            entity.items.add(item);
        }
        return entity;
    }

    @Test
    public void pushTypeGivesSubclassWithMatchingDisplayType() {
        // pushTypes, classes and displayTypes are parallel arrays, so index i pairs one push type
        // with its expected class and display type. Type 13 is left out and checked below.
        int[] pushTypes = {4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15};
        Class<?>[] classes = {RechargeFailMessage.class, RechargeSuccessMessage.class,
                ImportantHelperReplaceMessage.class, LiveOverMessage.class, CharmRankMessage.class,
                RichLevelUpMessage.class, GeneralMessage.class, GetCashMessage.class,
                RichRankMessage.class, LevelUpMessage.class, FriendApplyRefundDiamondMsg.class};
        // What YzNotificationAdapter casts each display type to.
        int[] displayTypes = {3, 2, 4, 5, 7, 0, 8, 9, 6, 1, 11};
        for (int i = 0; i < pushTypes.length; i++) {
            // Every entity in the loop carries seven items.
            NotifyMessage message = NotifyMessage.fromPushInfoEntity(entity(pushTypes[i], 7));
            assertSame(classes[i], message.getClass());
            assertEquals(displayTypes[i], message.getType());
            assertEquals("title", message.getTitle());
        }
        // Push type 13 has no subclass, so the factory returns null.
        assertNull(NotifyMessage.fromPushInfoEntity(entity(13, 7)));
    }

    @Test
    public void itemsFillSectionsInOrderAndMissingOnesStayNull() {
        RechargeSuccessMessage success = (RechargeSuccessMessage) NotifyMessage.fromPushInfoEntity(entity(5, 7));
        // The recharge-money section takes the first item's name. The diamond count 4 is the
        // fourth item's cont parsed as a number, and the reminder "7" is the seventh item's cont.
        assertEquals("name0", success.getRechargeMoney().title);
        assertEquals(4, success.getRechargeDiamond().content.num);
        assertEquals("7", success.getKindlyReminder().content);

        RichLevelUpMessage richLevelUp = (RichLevelUpMessage) NotifyMessage.fromPushInfoEntity(entity(9, 2));
        // With only two items, "reached" takes cont "1" as the Integer 1 and "privilege" takes
        // "2". The next-target section has no item left, so it stays null.
        assertEquals(Integer.valueOf(1), richLevelUp.getReached().content);
        assertEquals("2", richLevelUp.getPrivilege().content);
        assertNull(richLevelUp.getNextTarget());

        GeneralMessage general = (GeneralMessage) NotifyMessage.fromPushInfoEntity(entity(10, 3));
        // GeneralMessage keeps one entry per item, in order. The third entry carries the item's
        // color and its cont "3".
        assertEquals(3, general.getItems().size());
        assertEquals("FF0000", general.getItems().get(2).content.color);
        assertEquals("3", general.getItems().get(2).content.content);
    }
}
