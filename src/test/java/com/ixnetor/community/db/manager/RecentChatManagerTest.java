/*
 * Feeds RecentChatManager single-chat messages, official messages and drafts, then checks the
 * entries it keeps. setUp sets the context and then logs in as user "1", so messages with touid
 * "1" are received by the current user. tearDown logs out, clears DBCacheManager and closes
 * connections. The manager field is taken from the singleton, and setUp's login decides which
 * user's data it works on.
 */
package com.ixnetor.community.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The recent-chat list the chat jobs keep: one entry per peer, unread counts, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentChatManagerTest {
    private final RecentChatManager manager = RecentChatManager.getInstance();

    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        AccountInfoUtils.insertOrUpdateAccount("1", "t1", new RespSyncMe(), 4);
    }

    @After
    public void tearDown() {
        AccountInfoUtils.exitCurrentUser();
        DBCacheManager.getInstance().cleanCache();
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
    }

    /**
     * The msgid joins sender and time, for example "A1000", so messages in one test differ as long
     * as no sender sends twice at the same time.
     */
    private static SingleTextMessage text(String from, String to, String content, long time) {
        SingleTextMessage message = new SingleTextMessage();
        message.msgid = from + time;
        message.fromUid = from;
        message.touid = to;
        message.content = content;
        message.time = time;
        return message;
    }

    @Test
    public void receivedMessagesCountUnreadNewestFirst() {
        // The first flag is true for these messages from peers and false further down for the
        // user's own picture.
        manager.addOrUpdateSingleChatMessage(text("A", "1", "你好", 1000), true, false);
        manager.addOrUpdateSingleChatMessage(text("B", "1", "在吗", 1500), true, false);
        manager.addOrUpdateSingleChatMessage(text("A", "1", "再见", 2000), true, false);

        RecentChat a = manager.getRecentByTargetId("A");
        // A sent two messages, so its unread count is 2 and its preview is the later "再见". B adds
        // one more, for 3 in total.
        assertEquals(2, a.unreadCount);
        assertEquals("再见", a.content);
        assertEquals(3, manager.getAllUnreadCount());
        List<RecentChat> all = manager.getAllRecentChats();
        assertEquals(2, all.size());
        // A's latest message at time 2000 is newer than B's at 1500, so A comes first.
        assertEquals("A", all.get(0).targetId);

        // My own reply moves the peer up without counting as unread; the preview names the type.
        SinglePictureMessage picture = new SinglePictureMessage();
        picture.fromUid = "1";
        picture.touid = "B";
        picture.time = 3000;
        // The picture is sent to B, so B's entry is updated and its time of 3000 puts it first.
        // Its unread count stays at 1 from B's earlier message.
        manager.addOrUpdateSingleChatMessage(picture, false, false);
        all = manager.getAllRecentChats();
        assertEquals("B", all.get(0).targetId);
        assertEquals("[图片]", all.get(0).content);
        assertEquals(1, all.get(0).unreadCount);

        // Clearing A removes its 2 unread, leaving B's 1 as the total.
        manager.cleanUnread("A");
        assertEquals(0, manager.getRecentByTargetId("A").unreadCount);
        assertEquals(1, manager.getAllUnreadCount());
    }

    @Test
    public void officialAndSystemMessagesShareOneEntryEach() {
        // A message from uid "1000" is expected to land in the CHAT_TYPE_KEFU entry, titled
        // "我的客服".
        manager.addOrUpdateSingleChatMessage(text("1000", "1", "欢迎", 1000), true, false);
        // Official messages have no sender id. Both fold into one CHAT_TYPE_YZ_GF entry whose
        // preview is the later "活动二" and whose unread count is 2.
        manager.addOrUpdateYzGfMessage("活动一", 1100, true, false);
        manager.addOrUpdateYzGfMessage("活动二", 1200, true, false);

        RecentChat kefu = manager.getRecentByChatType(RecentChatManager.CHAT_TYPE_KEFU);
        assertEquals("1000", kefu.targetId);
        assertEquals("我的客服", kefu.title);
        RecentChat gf = manager.getRecentByChatType(RecentChatManager.CHAT_TYPE_YZ_GF);
        assertEquals("活动二", gf.content);
        assertEquals(2, gf.unreadCount);
        // Only two entries exist, customer service and official, even though three messages
        // arrived.
        assertEquals(2, manager.getAllRecentChats().size());
        // cleanUnread takes the chat-type constant here rather than a target id. Clearing the
        // official entry's 2 leaves the customer-service entry's 1.
        manager.cleanUnread(RecentChatManager.CHAT_TYPE_YZ_GF);
        assertEquals(1, manager.getAllUnreadCount());
    }

    @Test
    public void draftIsKeptUntilChanged() {
        // No entry yet: the draft creates one (as the chat screen does on leaving).
        manager.addOrUpdate(0, "A", 1000, null, null, false, false, "没写完");
        assertEquals("没写完", manager.getRecentByTargetId("A").draft);

        // A received message updates content and unread count but keeps the existing draft.
        manager.addOrUpdateSingleChatMessage(text("A", "1", "你好", 2000), true, false);
        RecentChat a = manager.getRecentByTargetId("A");
        assertEquals("没写完", a.draft);

        a.draft = null;
        // updateByTargetid writes the entry as given, so setting draft to null clears it while the
        // unread count and content from the message remain.
        manager.updateByTargetid("A", a, false, false);
        a = manager.getRecentByTargetId("A");
        assertNull(a.draft);
        assertEquals(1, a.unreadCount);
        assertEquals("你好", a.content);
    }
}
