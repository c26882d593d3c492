/*
 * Declares the one-to-one chat's MVP types, keyed by the peer's uid. The model returns
 * ObservableWrapper results for syncing the peer's profile, paging history, downloading a voice
 * file, and saving and deleting messages. It also offers a synchronous lookup of the blacklist
 * notice. The view has a result callback for each of these, plus incoming messages, read receipts
 * and a pre-send hook, and it reports whether a gift was already sent.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

import java.io.File;
import java.util.List;

/**
 * 私聊
 */
public interface SingleChatContract {

    interface Model extends BaseModel {
        /**
         * 同步对方资料: 先发本地好友信息, 同步成功后再发一次
         */
        ObservableWrapper<ChatUserInfoEntity> syncUserInfo(String uid);

        /**
         * 从 position 开始取 pageSize 条聊天记录, 新的在前
         */
        ObservableWrapper<List<BaseSingleMessage>> loadMessages(String uid, int position, int pageSize);

        ObservableWrapper<File> downLoadSingleChatVoiceMessage(SingleVoiceMessage message);

        /**
         * 存库或更新, 成功时发出同一条消息
         */
        <T extends BaseSingleMessage> ObservableWrapper<T> saveMessage(String uid, T message);

        ObservableWrapper<BaseSingleMessage> deleteMessage(String uid, BaseSingleMessage message);

        /**
         * 对方在黑名单时的提示消息, 不在时为 null
         */
        BaseSingleMessage getDefriendNotice(String uid);
    }

    interface View extends BaseView {
        void onSyncUserInfoResult(boolean success, ChatUserInfoEntity entity);

        void onLoadMessagesResult(boolean success, List<BaseSingleMessage> messages);

        void onLoadNotice(BaseSingleMessage message);

        void onSendMessageResult(boolean success, BaseSingleMessage message, String errMsg);

        void onRemoveMessageResult(boolean success, BaseSingleMessage message, String errMsg);

        void onReceiveMessage(BaseSingleMessage message);

        /**
         * 1 文本发出前, 2 面板里的内容(图片等)发出前
         */
        void onPreSendMessage(int type);

        /**
         * 对方已读了我发的消息
         */
        void MessageTobeRead();

        /**
         * 本次是否已经送过礼物
         */
        boolean getGiftCall();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
