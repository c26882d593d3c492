// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: a one-to-one message with
// its body, string attributes (ext) and send status. Sending goes through EMChatManager, which
// fills the status and calls the status callback.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    /**
     * Only five kinds of message exist here, while the SDK's Type also has kinds such as VIDEO and
     * FILE.
     */
    public enum Type {
        TXT, IMAGE, VOICE, LOCATION, CMD
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong sSequence = new AtomicLong();

    private String msgId;
    private final Type type;
    private String from;
    private String to;
    private long msgTime;
    private EMMessageBody body;
    private final Map<String, Object> ext = new HashMap<>();
    private volatile Status status = Status.CREATE;
    private EMCallBack callback;
    private volatile boolean acked;

    private EMMessage(Type type) {
        this.type = type;
        this.msgTime = System.currentTimeMillis();
        // Unique within the process: time plus a running number.
        this.msgId = msgTime + "-" + sSequence.incrementAndGet();
        this.from = EMClient.getInstance().getCurrentUser();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = to;
        return message;
    }

    /**
     * The SDK returns null when the image file does not exist, but this stub builds the message
     * whatever the path.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        EMMessage message = new EMMessage(Type.IMAGE);
        EMImageMessageBody body = new EMImageMessageBody(new File(imagePath));
        body.setSendOriginalImage(sendOriginalImage);
        message.body = body;
        message.to = to;
        return message;
    }

    /**
     * The SDK returns null when the voice file does not exist, but this stub builds the message
     * whatever the path.
     */
    public static EMMessage createVoiceSendMessage(String voicePath, int length, String to) {
        EMMessage message = new EMMessage(Type.VOICE);
        message.body = new EMVoiceMessageBody(new File(voicePath), length);
        message.to = to;
        return message;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        EMMessage message = new EMMessage(Type.LOCATION);
        message.body = new EMLocationMessageBody(address, latitude, longitude);
        message.to = to;
        return message;
    }

    /** The copy the recipient gets: same id, time and attributes. */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type);
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.from = from;
        copy.to = to;
        copy.status = Status.SUCCESS;
        copy.body = body instanceof EMFileMessageBody ? ((EMFileMessageBody) body).copyForReceiver() : body;
        copy.ext.putAll(ext);
        return copy;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String name, String value) {
        ext.put(name, value);
    }

    /** The attributes; writes go straight into the message. */
    public Map<String, Object> ext() {
        return ext;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return callback;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /** True once the recipient acknowledged reading it. */
    boolean isAcked() {
        return acked;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", type:" + type
                + ", body:" + body + ", ext:" + ext + ", status:" + status + "}";
    }
}
