/*
 * Stores and reads one-to-one chat messages through SingleChatMessageDAO, keyed by the other
 * party's uid and the message id. Writes copy a few index fields plus the whole message as JSON
 * into a row. Reads decode that JSON back into a message and, for some content types, fill in
 * sender profile data from the current account or the friend list. The entry points for incoming
 * messages skip duplicates, update the recent-chat list, show a notification and post a
 * SingleMsgEvent. All callers share one lazily created instance.
 */
package com.ixnetor.community.db.manager;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.dao.singlechatmessage.SingleChatMessageDAO;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleContentMessage;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.entity.eventbus.SingleMsgEvent;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.notification.RecentNotificationManager;
import com.ixnetor.community.util.YzBusinessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;

/**
 * 单聊消息表
 */
public class SingleChatMessageManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SingleChatMessageManager instance;
    private        Map<String, List<BaseSingleMessage>> mMessagesMap = new ConcurrentHashMap<>();
    private SingleChatMessageDAO mMessageDAO = new SingleChatMessageDAO();

    private SingleChatMessageManager() {
    }

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both passed the first check from each creating one.
     */
    public static SingleChatMessageManager getInstance() {
        if (instance == null) {
            synchronized (SingleChatMessageManager.class) {
                if (instance == null) {
                    instance = new SingleChatMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 删除聊天记录
     *
     * @param otherUid
     */
    public void deleteChatRecorder(String otherUid) {
        mMessageDAO.deleteSingleChatRecorder(otherUid);
    }

    /**
     * 新增或更新消息
     *
     * @param otherUid
     * @param message
     */
    public synchronized boolean addOrUpdateMessage(String otherUid, BaseSingleMessage message) {
        Table.SingleMessageBean mssage = mMessageDAO.queryByMsgId(otherUid, message.msgid);
        if (mssage == null) {
            LogUtils.debug("--------addOrUpdateMessage-----add----");
            return addMessage(otherUid, message);
        } else {
            LogUtils.debug("--------addOrUpdateMessage----update----message.readState- = " + message.readState);
            return updateByMsgid(otherUid, message.msgid, message);
        }
    }

    /**
     * 根据消息删除一条消息
     *
     * @param otherUid
     * @param message
     */
    public boolean deleteMessage(String otherUid, BaseSingleMessage message) {
        boolean result = false;
        Table.SingleMessageBean mssage = mMessageDAO.queryByMsgId(otherUid, message.msgid);
        if (mssage != null) {
            long num = mMessageDAO.delete(otherUid, message.msgid);
            // After the delete, the newest remaining message becomes the recent-chat preview; when
            // the conversation is now empty, a text message with empty content is built so the
            // entry is still updated.
            BaseSingleMessage msg = getLatestMessage(otherUid);
            if (msg == null) {
                msg = SingleMessageBuildHelper.buildTextMessage(otherUid, "");
            }
            RecentChatManager.getInstance().addOrUpdateSingleChatMessage(msg, false, false);
            if (num > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 新增消息
     *
     * @param otherUid
     * @param message
     * @return
     */
    public boolean addMessage(String otherUid, BaseSingleMessage message) {

        boolean result = false;
        Table.SingleMessageBean dbMessageBean = new Table.SingleMessageBean();
        dbMessageBean.msgType = message.msgType;
        dbMessageBean.msgid = message.msgid;
        dbMessageBean.msgTime = message.time;
        dbMessageBean.fromUid = message.fromUid;
        dbMessageBean.timeState = message.timeState;
        try {
            dbMessageBean.json = JsonUtils.formatToJson(message);
            LogUtils.debug("json-->>" + dbMessageBean.json);
            long num = mMessageDAO.insert(otherUid, dbMessageBean);
            LogUtils.debug("插入消息返回-->>" + num);
            if (num > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("插入异常--》》" + e);
        }

        return result;
    }

    /**
     * Builds the same row shape as addMessage and replaces the row matching msgid; unlike
     * addMessage, an exception from JSON formatting or the DAO reaches the caller.
     */
    public boolean updateByMsgid(String otherUid, String msgid, BaseSingleMessage message) {
        boolean result = false;

        Table.SingleMessageBean dbMessageBean = new Table.SingleMessageBean();
        dbMessageBean.msgType = message.msgType;
        dbMessageBean.msgid = message.msgid;
        dbMessageBean.msgTime = message.time;
        dbMessageBean.fromUid = message.fromUid;
        dbMessageBean.timeState = message.timeState;
        dbMessageBean.json = JsonUtils.formatToJson(message);

        long num = mMessageDAO.updateByMsgid(otherUid, msgid, dbMessageBean);

        if (num > 0) {
            result = true;
        }
        return result;
    }

    /**
     * 根据msgId获取单个消息
     *
     * @param otherUid
     * @param msgid
     * @return
     */
    public BaseSingleMessage getByMsgid(String otherUid, String msgid) {
        Table.SingleMessageBean messageBean = mMessageDAO.queryByMsgId(otherUid, msgid);
        BaseSingleMessage singleMessage = null;
        if (messageBean != null) {
            // The row's own fromUid and msgid columns are passed along so they override whatever
            // the stored JSON holds.
            singleMessage = getSingleMessageFromJson(otherUid,
                                                     messageBean.msgType,
                                                     messageBean.json,
                                                     messageBean.fromUid,
                                                     messageBean.msgid);
        }
        return singleMessage;
    }

    /**
     * 根据对方uid获取最新的一条消息
     *
     * @param otherUid
     * @return
     */
    public BaseSingleMessage getLatestMessage(String otherUid) {
        Table.SingleMessageBean messageBean = mMessageDAO.queryLatest(otherUid);
        return messageBean == null ? null : getSingleMessageFromJson(otherUid,
                                                                     messageBean.msgType,
                                                                     messageBean.json,
                                                                     messageBean.fromUid,
                                                                     messageBean.msgid);
    }

    /**
     * 获取最近的聊天记录
     *
     * @param otherUid
     * @param offset
     * @param pageCount
     * @return
     */
    public List<BaseSingleMessage> getRecentMessages(String otherUid, int offset, int pageCount) {
        Friend friend = FriendManager.getInstance().getFriendByUid(otherUid);
        if (friend == null && !YzBusinessUtils.isOfficialUid(otherUid)) {
            LogUtils.e("friend为空 取消获取消息操作");
            return null;
        }
        List<Table.SingleMessageBean> messageBeanList = mMessageDAO.queryRecentMessage(otherUid, offset, pageCount);

        return getMessagesFromBeans(otherUid, messageBeanList);
    }

    /**
     * Same friend or official guard as getRecentMessages; it also returns null, not an empty list,
     * when no row matches the key and value.
     */
    public List<BaseSingleMessage> getMessageByJsonAttr(String otherUid, String key, String value) {

        Friend friend = FriendManager.getInstance().getFriendByUid(otherUid);
        if (friend == null && !YzBusinessUtils.isOfficialUid(otherUid)) {
            LogUtils.e("friend为空 取消获取消息操作");
            return null;
        }
        List<Table.SingleMessageBean> messageBeanList = mMessageDAO.queryMessagesByJsonAttr(otherUid, key, value);
        if (!CollectionUtils.isEmpty(messageBeanList)) {
            return getMessagesFromBeans(otherUid, messageBeanList);
        }
        return null;
    }

    /**
     * 通过msgId判断消息是否存在，存在判定重复消息
     *
     * @param uid
     * @param msgId
     * @return
     */
    public boolean isMessageExists(String uid, String msgId) {
        return mMessageDAO.queryByMsgId(uid, msgId) != null;
    }

    /**
     * Gives null for a null or empty bean list; otherwise the list may be shorter than the input,
     * since rows that fail to decode or whose sender is not a friend are dropped.
     */
    private List<BaseSingleMessage> getMessagesFromBeans(String otherUid,
            List<Table.SingleMessageBean> messageBeanList) {
        List<BaseSingleMessage> messages = null;

        if (CollectionUtils.isNotEmpty(messageBeanList)) {
            messages = new ArrayList<>(messageBeanList.size());
            for (Table.SingleMessageBean bean : messageBeanList) {
                BaseSingleMessage message = getSingleMessageFromJson(otherUid, bean.msgType, bean.json, bean.fromUid, bean.msgid);
                if (message != null) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    private BaseSingleMessage getSingleMessageFromJson(String otherUid,
            int msgType,
            String json,
            String fromUid,
            String msgId) {
        BaseSingleMessage singleMessage;

        // A null result from fromJson is returned as is, so the profile fill below only runs on
        // decoded messages.
        singleMessage = BaseSingleMessage.fromJson(msgType, json);
        if (singleMessage != null) {
            singleMessage.fromUid = fromUid;
            singleMessage.msgid = msgId;
        } else {
            return singleMessage;
        }
        // 带内容的消息类型需要补全发送者资料
        switch (msgType) {
        case 1:
        case 2:
        case 3:
        case 17:
            // isFromMe is checked after fromUid was taken from the row, so it reflects the stored
            // sender column.
            if (singleMessage.isFromMe()) {//是我自己的消息
                BaseSingleContentMessage contentMessage = (BaseSingleContentMessage) singleMessage;
                fillMyInfo(contentMessage);
            } else if (!YzBusinessUtils.isOfficialUid(otherUid)) {//别人的消息
                Friend friend = FriendManager.getInstance().getFriendByUid(otherUid);
                if (friend != null) {
                    BaseSingleContentMessage contentMessage = (BaseSingleContentMessage) singleMessage;
                    fillFriendInfo(contentMessage, friend);
                } else {
                    singleMessage = null;
                    LogUtils.e("friend为空 取消这条消息");
                }
            }
            break;
        default:
            break;
        }
        return singleMessage;
    }

    private void fillFriendInfo(BaseSingleContentMessage contentMessage, Friend friend) {
        contentMessage.nickname = friend.getDisplayName();
        contentMessage.face = friend.face;
        contentMessage.age = friend.age;
        contentMessage.sex = friend.sex;
        contentMessage.constellation = friend.constellation;
    }

    /**
     * Copies nickname, face, sex and constellation from the current user; age is not part of this
     * copy.
     */
    private void fillMyInfo(BaseSingleContentMessage contentMessage) {
        RespSyncMe.UserEntity userEntity = AccountInfoUtils.getCurrentUser();
        contentMessage.nickname = userEntity.nickname;
        contentMessage.face = userEntity.face;
        contentMessage.sex = userEntity.sex;
        contentMessage.constellation = userEntity.constellation;
    }

    /**
     * 收到好友信息，有新的消息时，更新最近联系人数据库
     *
     * @param message
     */
    public void addSingleChatMessage(BaseSingleMessage message, boolean needNotify) {
        boolean messageDupl = SingleChatMessageManager.messageDuplicate(message);
        if (!messageDupl) {
            SingleChatMessageManager.getInstance().addMessage(message.fromUid, message);

            if (needNotify) {
                // The notification is only shown when the recent-chat update returns true;
                // official senders share the recent entry of chat type 21, and everyone else is
                // looked up by their uid.
                if (RecentChatManager.getInstance().addOrUpdateSingleChatMessage(message, true, true)) {
                    RecentChat recentChat;
                    if (YzBusinessUtils.isOfficialUid(message.fromUid)) {
                        recentChat = RecentChatManager.getInstance().getRecentByChatType(21);
                    } else {
                        recentChat = RecentChatManager.getInstance().getRecentByTargetId(message.fromUid);
                    }
                    RecentNotificationManager.getInstance().showNotification(recentChat);
                }
            }
            // The event is posted for every new message, whether or not needNotify asked for a
            // notification.
            EventBus.get().post(new SingleMsgEvent(message));
        }
    }

    /**
     * Unlike addSingleChatMessage, this never writes the message to the message table; it only
     * updates the recent chat, may notify, and posts the event. toZero is passed as the second
     * argument of addOrUpdateSingleChatMessage in place of the fixed true.
     */
    public void addSingleChatMessage_call(BaseSingleMessage message, boolean needNotify, boolean toZero) {
        boolean messageDupl = SingleChatMessageManager.messageDuplicate(message);
        if (!messageDupl) {

            if (needNotify) {
                if (RecentChatManager.getInstance().addOrUpdateSingleChatMessage(message, toZero, true)) {
                    RecentChat recentChat;
                    if (YzBusinessUtils.isOfficialUid(message.fromUid)) {
                        recentChat = RecentChatManager.getInstance().getRecentByChatType(21);
                    } else {
                        recentChat = RecentChatManager.getInstance().getRecentByTargetId(message.fromUid);
                    }
                    // 类型7和11只在对方发来时才提醒
                    if (message.msgType == 7 || message.msgType == 11) {

                        // Comparing fromUid with the current uid tells the user's own messages
                        // apart, so for these two types a message the user sent raises no
                        // notification.
                        if (!message.fromUid.equals(AccountInfoUtils.getCurrentUid())) {
                            RecentNotificationManager.getInstance().showNotification(recentChat);
                        }

                    } else {
                        RecentNotificationManager.getInstance().showNotification(recentChat);
                    }

                }
            }
            EventBus.get().post(new SingleMsgEvent(message));

        }
    }

    /**
     * Duplicate check through the shared instance, using fromUid as the conversation key, which
     * matches how addSingleChatMessage stores incoming messages.
     */
    public static boolean messageDuplicate(BaseSingleMessage message) {
        return getInstance().isMessageExists(message.fromUid, message.msgid);
    }

}
