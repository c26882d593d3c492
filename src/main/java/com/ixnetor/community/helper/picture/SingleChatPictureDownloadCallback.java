/*
 * Applies a download result to its message and hands the message to PictureMessageViews to be
 * saved and redrawn.
 */
package com.ixnetor.community.helper.picture;

import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;

/**
 * 一条收到的图片消息的下载结果: 成功后缩略图换成本地文件(state 1024), 失败为 2048(点击重试)。
 */
public class SingleChatPictureDownloadCallback {

    private final SinglePictureMessage message;

    public SingleChatPictureDownloadCallback(SinglePictureMessage message) {
        this.message = message;
    }

    public void onSuccess(String localPath) {
        // On success thumbnail_path is replaced by the local file, so the saved copy points at it
        // instead of the URL it was fetched from.
        message.thumbnail_path = localPath;
        message.state = 1024;
        PictureMessageViews.saveAndShow(message);
    }

    public void onFailure() {
        message.state = 2048;
        PictureMessageViews.saveAndShow(message);
    }
}
