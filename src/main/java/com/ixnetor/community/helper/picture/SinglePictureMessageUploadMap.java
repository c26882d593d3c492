/*
 * A static, class-locked map from msgid to the live object of each uploading message;
 * PictureMessageSender adds to it, and SinglePictureUploadCallback removes entries on success or
 * failure.
 */
package com.ixnetor.community.helper.picture;

import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 正在上传的图片消息, 以 msgid 为键。重新加载聊天记录时用这里的对象替换库里的副本, 上传状态才能接着显示。
 */
public class SinglePictureMessageUploadMap {

    private static final Map<String, SinglePictureMessage> uploading = new HashMap<>();

    private SinglePictureMessageUploadMap() {
    }

    public static synchronized void put(SinglePictureMessage message) {
        // A second message with the same msgid replaces the first.
        uploading.put(message.msgid, message);
    }

    public static synchronized SinglePictureMessage get(String msgid) {
        return uploading.get(msgid);
    }

    public static synchronized void remove(String msgid) {
        uploading.remove(msgid);
    }

    /**
     * 页面销毁时调用: 上传中的消息不再引用页面里的图片控件
     */
    public static synchronized void recycleImageView() {
        for (SinglePictureMessage message : uploading.values()) {
            // Only the tag is cleared; the messages stay in the map until their upload ends.
            message.setTag(null);
        }
    }
}
