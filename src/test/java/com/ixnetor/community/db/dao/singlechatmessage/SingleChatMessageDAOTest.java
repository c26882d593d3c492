/*
 * Exercises SingleChatMessageDAO on the app's user database under Robolectric. It covers inserts,
 * with msgid unique within a conversation, and paged newest-first listing. It also covers the
 * latest message, update, delete and clearing one conversation, plus lookup by a JSON attribute.
 * setUp gives BaseApplication the Robolectric application as its static context before any insert
 * or query runs. tearDown closes every connection the UserDatabaseOpenHelper singleton holds after
 * each test.
 */
package com.ixnetor.community.db.dao.singlechatmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.db.Table;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The single-chat message table SingleChatMessageManager pages through: rows kept per
 * conversation, newest first, msgid unique within a conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleChatMessageDAOTest {
    private final SingleChatMessageDAO dao = new SingleChatMessageDAO();

    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        UserDatabaseOpenHelper.getInstance().closeAllDbConnection();
    }

    /**
     * Every row built here has type 1 and sender "A"; only msgid, time and json differ, and the
     * conversation is chosen by the first argument of insert.
     */
    private static Table.SingleMessageBean bean(String msgid, long time, String json) {
        Table.SingleMessageBean bean = new Table.SingleMessageBean();
        bean.msgid = msgid;
        bean.msgType = 1;
        bean.fromUid = "A";
        bean.msgTime = time;
        bean.json = json;
        return bean;
    }

    @Test
    public void messagesAreListedPerConversationNewestFirst() {
        dao.insert("A", bean("a1", 1000, "{}"));
        dao.insert("A", bean("a3", 3000, "{}"));
        dao.insert("A", bean("a2", 2000, "{}"));
        dao.insert("B", bean("b1", 5000, "{}"));
        // The same msgid twice in one conversation is refused, in another it is a new message.
        assertEquals(-1, dao.insert("A", bean("a1", 4000, "{}")));
        assertTrue(dao.insert("B", bean("a1", 500, "{}")) > 0);

        // Offset 0 with count 2 gives a3 (3000) then a2 (2000). Offset 2 leaves only a1 (1000),
        // because the refused duplicate a1 was never stored.
        List<Table.SingleMessageBean> page = dao.queryRecentMessage("A", 0, 2);
        assertEquals("a3", page.get(0).msgid);
        assertEquals("a2", page.get(1).msgid);
        page = dao.queryRecentMessage("A", 2, 2);
        assertEquals(1, page.size());
        assertEquals("a1", page.get(0).msgid);
        // In B, b1 at 5000 is newer than the a1 row at 500.
        assertEquals("b1", dao.queryLatest("B").msgid);

        // The replacement keeps msgid a2 and changes only the json; one row is expected to change.
        Table.SingleMessageBean changed = bean("a2", 2000, "{\"sendState\":1}");
        assertEquals(1, dao.updateByMsgid("A", "a2", changed));
        assertEquals("{\"sendState\":1}", dao.queryByMsgId("A", "a2").json);
        assertEquals(1, dao.delete("A", "a2"));
        assertNull(dao.queryByMsgId("A", "a2"));
        // Clearing conversation A leaves B's two rows, b1 and a1, in place.
        dao.deleteSingleChatRecorder("A");
        assertNull(dao.queryLatest("A"));
        assertEquals(2, dao.queryRecentMessage("B", 0, 10).size());
    }

    @Test
    public void jsonAttrQueryMatchesTheWholeValue() {
        SingleHongBaoMessage packet = new SingleHongBaoMessage();
        packet.b_id = "b1";
        dao.insert("A", bean("m1", 1000, JsonUtils.formatToJson(packet)));
        packet.b_id = "b10";
        dao.insert("A", bean("m2", 2000, JsonUtils.formatToJson(packet)));
        dao.insert("B", bean("m3", 3000, "{\"bId\":\"b1\"}"));

        // The query must match the whole value: m2 holds b10, which starts with b1 but is not
        // returned. m3 holds b1 but belongs to conversation B, so it is left out too.
        List<Table.SingleMessageBean> found = dao.queryMessagesByJsonAttr("A", "bId", "b1");
        assertEquals(1, found.size());
        assertEquals("m1", found.get(0).msgid);
        // A value that no row holds gives an empty list rather than null.
        assertTrue(dao.queryMessagesByJsonAttr("A", "bId", "b2").isEmpty());
    }
}
