/*
 * Checks BaseSingleMessage.fromJson, which rebuilds a stored chat message from a msgType and its
 * JSON, and the rule that decides when two messages are equal. roundTrip serializes a message with
 * JsonUtils.formatToJson and parses it back with the message's own msgType, the same pair the chat
 * database keeps.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixnetor.common.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat database keeps only msgType and json, so a stored message must come back as the class
 * its type stands for, with its fields.
 * Robolectric because unreadable json is logged through android.util.Log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSingleMessageTest {

    private static BaseSingleMessage roundTrip(BaseSingleMessage message) {
        return BaseSingleMessage.fromJson(message.msgType, JsonUtils.formatToJson(message));
    }

    @Test
    public void storedTypeComesBackAsItsClass() {
        // messages and types are parallel arrays. SingleNoticeMessage's constructor argument 2 is
        // not its msgType, which the types array expects to be 3.
        BaseSingleMessage[] messages = {
                new SingleTextMessage(), new SinglePictureMessage(), new SingleNoticeMessage(2),
                new SingleVoiceMessage(), new SingleCallVideoMessage(), new SingleCardMessage(),
                new SingleHongBaoMessage(), new SingleLocationMessage(), new SingleCallVoiceMessage(),
                new SingleGiftMessage(), new SingleTipsMessage(), new SingleInviteCallMessage(),
                new SinglePrivateLiveMessage()};
        // Type 4 is not in the list, and the last test expects it to give null.
        int[] types = {1, 2, 3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17};
        for (int i = 0; i < messages.length; i++) {
            // Each message gets its own id, so the id read back shows that fields survive and not
            // only the class.
            messages[i].msgid = "id" + i;
            assertEquals(types[i], messages[i].msgType);
            BaseSingleMessage back = roundTrip(messages[i]);
            assertSame(messages[i].getClass(), back.getClass());
            assertEquals("id" + i, back.msgid);
        }
        // Types 1, 2, 3 and 17 are filled with the sender's profile after loading.
        for (int type : new int[]{1, 2, 3, 17}) {
            // Even an empty object "{}" yields an instance for these types, and it must be a
            // BaseSingleContentMessage.
            assertTrue(BaseSingleMessage.fromJson(type, "{}") instanceof BaseSingleContentMessage);
        }
    }

    @Test
    public void fieldsSurviveStorage() {
        SingleCardMessage card = new SingleCardMessage();
        card.face = "me.jpg";
        card.friendface = "friend.jpg";
        SingleCardMessage cardBack = (SingleCardMessage) roundTrip(card);
        assertEquals("me.jpg", cardBack.face);
        assertEquals("friend.jpg", cardBack.friendface);

        // Red packets are looked up in storage by the json key "bId".
        SingleHongBaoMessage hongBao = new SingleHongBaoMessage();
        hongBao.b_id = "b42";
        hongBao.state = 1;
        String json = JsonUtils.formatToJson(hongBao);
        // The field b_id is written under the JSON key "bId", so the test checks the literal text
        // and not just the round trip.
        assertTrue(json.contains("\"bId\":\"b42\""));
        SingleHongBaoMessage hongBaoBack = (SingleHongBaoMessage) roundTrip(hongBao);
        assertEquals("b42", hongBaoBack.b_id);
        assertEquals(1, hongBaoBack.state);
    }

    @Test
    public void unknownTypeOrBadJsonGivesNullAndStoredTypeWins() {
        // All three inputs give null: an unknown type 4, a null JSON string and malformed JSON.
        assertNull(BaseSingleMessage.fromJson(4, "{}"));
        assertNull(BaseSingleMessage.fromJson(1, null));
        assertNull(BaseSingleMessage.fromJson(1, "{not json"));
        // The msgType passed in, 9, overrides the msgType of 1 written inside the JSON.
        assertEquals(9, BaseSingleMessage.fromJson(9, "{\"msgType\":1}").msgType);
    }

    @Test
    public void sameMsgidIsSameMessage() {
        SingleTextMessage a = new SingleTextMessage();
        a.msgid = "m1";
        a.sendState = 4;
        SingleTextMessage b = new SingleTextMessage();
        b.msgid = "m1";
        b.sendState = 0;
        // a and b differ in sendState (4 against 0) but share msgid "m1", so equals treats them as
        // the same message, and hashCode must agree for hash-based collections.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.msgid = "m2";
        assertNotEquals(a, b);
    }
}
