/*
 * Declares the customer-service chat's MVP types. The model loads a page of messages for a uid and
 * saves a message, and both calls return ObservableWrapper results. The view gets callbacks for
 * the user info sync, loaded pages, notices, send results, incoming messages and the moment before
 * a send. Unlike SingleChatContract, it has no delete, voice download or read-receipt calls.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;

import java.util.List;

/**
 * 客服聊天: 文本, 图片, 红包和私播, 没有语音, 通话和礼物
 */
public interface KeFuContract {

    interface Model extends BaseModel {
        /**
         * position and pageSize select one page of the uid's stored messages.
         */
        ObservableWrapper<List<BaseSingleMessage>> loadMessages(String uid, int position, int pageSize);

        ObservableWrapper<BaseSingleMessage> saveMessage(String uid, BaseSingleMessage message);
    }

    interface View extends BaseView {
        void onSyncUserInfoResult(boolean isSussess, ChatUserInfoEntity response);

        void onLoadMessagesResult(boolean isSuccess, List<BaseSingleMessage> result);

        void onLoadNotice(BaseSingleMessage singleMessage);

        void onSendMessageResult(boolean isSussess, BaseSingleMessage message, String errMsg);

        void onReceiveMessage(BaseSingleMessage baseSingleMessage);

        /**
         * 1 文本发出前, 2 面板里的内容发出前
         */
        void onPreSendMessage(int messageType);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
