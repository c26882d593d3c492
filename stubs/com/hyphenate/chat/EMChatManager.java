// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: sends messages through the
// in-process hub, fills their status, calls their status callback and acknowledges reads.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;

public class EMChatManager {

    /** A file body whose file does not exist. */
    public static final int ERROR_FILE_NOT_FOUND = 401;

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        EMHub.INSTANCE.addMessageListener(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        EMHub.INSTANCE.removeMessageListener(listener);
    }

    /**
     * Fails with USER_NOT_LOGIN when nobody is logged in, MESSAGE_INVALID without recipient or
     * body, ERROR_FILE_NOT_FOUND for a missing file and USER_PERMISSION_DENIED when the recipient
     * has blacklisted the sender; otherwise the message succeeds and is posted to the recipient.
     */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        String from = EMHub.INSTANCE.current();
        if (from == null) {
            fail(message, EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        message.setFrom(from);
        if (message.getTo() == null || message.getTo().isEmpty() || message.getBody() == null) {
            fail(message, EMError.MESSAGE_INVALID, "message without recipient or body");
            return;
        }
        EMMessageBody body = message.getBody();
        if (body instanceof EMFileMessageBody) {
            EMFileMessageBody fileBody = (EMFileMessageBody) body;
            if (fileBody.getLocalUrl() == null || !new File(fileBody.getLocalUrl()).isFile()) {
                fail(message, ERROR_FILE_NOT_FOUND, "file not found: " + fileBody.getLocalUrl());
                return;
            }
            fileBody.setRemoteUrl(fileBody.getLocalUrl());
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null) {
                callback.onProgress(100, "");
            }
        }
        if (EMHub.INSTANCE.isBlocked(message.getTo(), from)) {
            fail(message, EMError.USER_PERMISSION_DENIED, "blocked by " + message.getTo());
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onSuccess();
        }
        EMHub.INSTANCE.post(message);
    }

    private void fail(EMMessage message, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    /** Tells the sender (to) that the current account has read its message messageId. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        String reader = EMClient.requireUser();
        EMHub.INSTANCE.ackRead(reader, to, messageId);
    }

}
