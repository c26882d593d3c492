/*
 * Stores a picture message under its conversation and redraws the ChatPictureImageView kept in the
 * message's tag, if that view still shows this message.
 */
package com.ixnetor.community.helper.picture;

import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

/**
 * 图片消息状态变了之后: 存库, 并让正在显示它的控件按新状态重新显示。
 */
class PictureMessageViews {

    private PictureMessageViews() {
    }

    static void saveAndShow(SinglePictureMessage message) {
        // The conversation key is the other party: the recipient for an outgoing message, the
        // sender for an incoming one.
        String otherUid = message.isFromMe() ? message.touid : message.fromUid;
        SingleChatMessageManager.getInstance().addOrUpdateMessage(otherUid, message);
        Object tag = message.getTag();
        if (tag instanceof ChatPictureImageView) {
            ChatPictureImageView view = (ChatPictureImageView) tag;
            // 列表复用后控件可能已经在显示别的消息, 这时不去动它
            Object shownPath = view.getPicImage().getTag();
            // Both paths null counts as a match, and the comparison is null-safe on either side.
            if (shownPath == null ? message.object_path == null : shownPath.equals(message.object_path)) {
                ChatPictureImageViewBindingAdapter.update(view, message, null);
            }
        }
    }
}
