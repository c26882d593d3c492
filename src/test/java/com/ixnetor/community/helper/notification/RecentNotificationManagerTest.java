/*
 * Checks that RecentNotificationManager shows one notification per conversation on the message
 * channel, with each new message replacing the last, and that NotificationHelper posts and removes
 * other notifications by an explicit id. Robolectric's shadow of NotificationManager records what
 * was posted, so counts, channel and texts can be read back.
 */
package com.ixnetor.community.helper.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.entity.biz.RecentChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A new chat message shows one notification per conversation, replaced by the next one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentNotificationManagerTest {

    @Test
    public void conversationNotificationIsReplacedAndRemovable() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.context = app;
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        RecentChat chat = new RecentChat();
        chat.chatType = 0;
        chat.targetId = "7";
        chat.title = "小明";
        chat.content = "你好";
        chat.unreadCount = 1;
        RecentNotificationManager.getInstance().showNotification(chat);
        chat.content = "在吗";
        chat.unreadCount = 2;
        // The second call for the same chat reuses that chat's id, so it replaces the first
        // notification instead of adding another.
        RecentNotificationManager.getInstance().showNotification(chat);

        assertEquals(1, Shadows.shadowOf(manager).size());
        // The id is derived from the chat, so looking it up here finds the replaced notification.
        int id = RecentNotificationManager.getNotificationId(chat);
        Notification notification = Shadows.shadowOf(manager).getNotification(id);
        assertEquals(NotificationHelper.CHANNEL_MESSAGE, notification.getChannelId());
        assertEquals("小明", notification.extras.getString(Notification.EXTRA_TITLE));
        // The text prefixes the unread count, 2, to the newest content: "[2条]在吗".
        assertEquals("[2条]在吗", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Showing the notification must also have created the message channel.
        assertNotNull(manager.getNotificationChannel(NotificationHelper.CHANNEL_MESSAGE));

        // The call screens post and remove their own notification by id.
        NotificationHelper.showNotification(100, "社区", "来电", new Intent());
        NotificationHelper.removeNotifycation(100);
        assertNull(Shadows.shadowOf(manager).getNotification(100));
        // Removing id 100 leaves the chat notification in place, so the count is back to 1.
        assertEquals(1, Shadows.shadowOf(manager).size());
    }
}
