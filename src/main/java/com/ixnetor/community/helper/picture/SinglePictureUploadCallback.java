/*
 * Sets a message's state, percent and sendState for each upload event, then saves and redraws it
 * through PictureMessageViews.
 */
package com.ixnetor.community.helper.picture;

import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;

/**
 * 一条图片消息的上传结果: 进度(state 2), 成功(state 4, 已发送), 失败(state 8, 可重发)。
 */
public class SinglePictureUploadCallback {

    private final SinglePictureMessage message;

    public SinglePictureUploadCallback(SinglePictureMessage message) {
        this.message = message;
    }

    public void onProgress(int percent) {
        message.state = 2;
        message.percent = percent;
        // Each progress event rewrites all three fields and saves the message again.
        message.sendState = 4;
        PictureMessageViews.saveAndShow(message);
    }

    public void onSuccess() {
        // The message leaves the upload map before it is saved, so a reload after the upload ends
        // reads the stored copy; onFailure does the same.
        SinglePictureMessageUploadMap.remove(message.msgid);
        message.state = 4;
        message.percent = 100;
        message.sendState = 0;
        PictureMessageViews.saveAndShow(message);
    }

    public void onFailure() {
        SinglePictureMessageUploadMap.remove(message.msgid);
        message.state = 8;
        message.sendState = 1;
        PictureMessageViews.saveAndShow(message);
    }
}
