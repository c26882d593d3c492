package com.ixnetor.community.ui.biz.chat.viewmodel;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A text sent by one account reaches the other account's listener carrying the local msgid, and
 * the sender learns the SDK id; a recipient's blacklist comes back as error 210, the code the chat
 * screen stores as sendState 3.
 */
public class SingleMessageSenderTest {

    private final List<EMMessage> received = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    private final EMMessageListener inbox = new EMMessageListener() {
        @Override public void onMessageReceived(List<EMMessage> messages) { received.addAll(messages); }
        @Override public void onCmdMessageReceived(List<EMMessage> messages) { }
        @Override public void onMessageRead(List<EMMessage> messages) { }
        @Override public void onMessageDelivered(List<EMMessage> messages) { }
        @Override public void onMessageRecalled(List<EMMessage> messages) { }
        @Override public void onMessageChanged(EMMessage message, Object change) { }
    };

    private final SingleMessageSender.MessageSendResultListener resultListener =
            new SingleMessageSender.MessageSendResultListener() {
                @Override public void onMsgFail(BaseSingleMessage message, int errorCode) { results.add(errorCode); }
                @Override public void onMsgSuccess(BaseSingleMessage message, String msgId) { results.add(msgId); }
            };

    @After
    public void tearDown() {
        SingleMessageSender.getInstance().setMessageSendResultListener(null);
        EMClient.getInstance().chatManager().removeMessageListener(inbox);
    }

    private static void login(String account) {
        EMClient.getInstance().createAccount(account, "pwd");
        EMClient.getInstance().login(account, "pwd", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(code + error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    private static SingleTextMessage text(String msgid, String content) {
        SingleTextMessage message = new SingleTextMessage();
        message.msgid = msgid;
        message.content = content;
        return message;
    }

    @Test
    public void textReachesPeerWithLocalMsgidAndSenderGetsSdkId() {
        login("alice-1");
        EMClient.getInstance().chatManager().addMessageListener(inbox);
        login("bob-1");
        SingleMessageSender.getInstance().setMessageSendResultListener(resultListener);

        SingleTextMessage message = text("local-1", "你好");
        SingleMessageSender.getInstance().sendTextMsg(message, "alice-1");

        assertEquals(1, received.size());
        EMMessage got = received.get(0);
        assertEquals("bob-1", got.getFrom());
        assertEquals("你好", ((EMTextMessageBody) got.getBody()).getMessage());
        assertEquals("local-1", got.ext().get("msgid"));
        assertEquals("1", got.ext().get("text_type"));
        assertEquals(1, results.size());
        assertEquals(got.getMsgId(), results.get(0));
        assertEquals(got.getMsgId(), message.msgid_);
    }

    @Test
    public void blacklistedSenderGetsError210AndNothingArrives() throws Exception {
        login("alice-2");
        EMClient.getInstance().chatManager().addMessageListener(inbox);
        EMClient.getInstance().contactManager().addUserToBlackList("bob-2", true);
        login("bob-2");
        SingleMessageSender.getInstance().setMessageSendResultListener(resultListener);

        SingleTextMessage message = text("local-2", "在吗");
        SingleMessageSender.getInstance().sendTextMsg(message, "alice-2");

        assertTrue(received.isEmpty());
        assertEquals(1, results.size());
        assertEquals(210, results.get(0));
        // msgid_ is filled on failure too
        assertNotNull(message.msgid_);
    }
}
