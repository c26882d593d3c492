/*
 * Routes socket-pushed YzMessage objects by their cid to friend, system and single-chat handlers.
 * pushFriend forwards friend cids to FriendPush. pushSystemMsg parses the JSON payload into the
 * matching bean and, depending on the cid, drops duplicates, stores official and notification
 * messages, updates recent chats, shows notifications or posts bus events. pushSingleMsg
 * dispatches cid 2005 by its extend1 sub-type to SingleMessagePusher. The singleton's only shared
 * state is a synchronized list of recently notified message ids, used to suppress repeated cid
 * 2033 notifications. Cids that no switch lists are ignored.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.YzGfMessageManager;
import com.ixnetor.community.db.manager.YzNotifyMessageManager;
import com.ixnetor.community.entity.eventbus.OnAnchorReconmmendEnvent;
import com.ixnetor.community.entity.im.msgpush.BasePushBean;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.im.msgpush.PushAnchorLiveBean;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.helper.notification.YzPushNotificationManager;
import com.ixnetor.community.socket.YzMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 推送消息分发
 */
public class PushHelper {
    private static PushHelper instance;
    /**
     * 过滤重复消息:
     * 当消息数到40条时，删除前20条
     */
    private List<String> noticeList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Returns singleton class instance
     */
    public static synchronized PushHelper getInstance() {
        // Synchronized, so concurrent first callers still end up sharing a single instance.
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }


    private PushHelper() {

    }

    /**
     * Each listed cid maps to one FriendPush method, which receives the payload JSON and the
     * message time; 2016 takes neither.
     */
    public void pushFriend(YzMessage yzMessage) {
        switch (yzMessage.getCid()) {
            case 2010:
                FriendPush.friendWantToAddYou(yzMessage.getJson(), yzMessage.getTimer());
                break;
            case 2011:
                FriendPush.friendAccessAddYou(yzMessage.getJson(), yzMessage.getTimer());
                break;
            case 2012:
                FriendPush.friendUpgradeSetAboutYou(yzMessage.getJson(), yzMessage.getTimer());
                break;
            case 2015:
                FriendPush.contactQuiesceAddFriend(yzMessage.getJson(), yzMessage.getTimer());
                break;
            case 2016:
                FriendPush.friendOfZhaiYou();
                break;
            case 2032:
                FriendPush.giftNewsPush(yzMessage.getJson(), yzMessage.getTimer());
                break;
        }

    }


    public void pushSystemMsg(YzMessage yzMessage) {


        switch (yzMessage.getCid()) {
            case 2031:
            case 2037:
            {
                // Cids 2031 and 2037 share this block and differ only in msgType and in which
                // recent-chat entry is updated.
                YzGfMessage yzGfMsg = JsonUtils.getBean(YzGfMessage.class, yzMessage.getJson());


                //过滤
                if (null != YzGfMessageManager.getInstance().getMessageByMsgid(yzGfMsg.msgid)) {
                    // A stored message with the same msgid means this push was already handled.
                    // Returning here skips storage, statistics and the event.
                    return;
                }

                if (yzGfMsg.pushInfo != null) {
                    // The socket message's timer replaces the push time from the payload.
                    yzGfMsg.pushInfo.MsgTime = yzMessage.getTimer();
                }
                // msgType defaults to 14 and becomes 15 only for 2037. For example, cid 2037 ends
                // with msgType 15 and updates the chat-with entry rather than the official-message
                // entry.
                yzGfMsg.msgType = 14;
                if (yzMessage.getCid() == 2031) {
                    yzGfMsg.msgType = 14;
                    RecentChatManager.getInstance().addOrUpdateYzGfMessage(yzGfMsg.pushInfo != null ? yzGfMsg.pushInfo.title : null, yzMessage.getTimer(), true, true);
                } else if (yzMessage.getCid() == 2037) {
                    yzGfMsg.msgType = 15;
                    RecentChatManager.getInstance().addOrUpdateYzChatWith(yzGfMsg.pushInfo != null ? yzGfMsg.pushInfo.title : null, yzMessage.getTimer(), true, true);
                }
                if (yzGfMsg.pushInfo != null) {
                    if (yzGfMsg.pushInfo.pushid != null) {
                        // Reach statistics are reported with flag 1, and only when the payload
                        // carries a pushid.
                        PushReachStaticsHelper.getInstance().pushReachStatics(yzGfMsg.pushInfo.pushid, 1);
                    }
                }
                // The message is stored before the yz_gf_message event is posted, so a subscriber
                // that reads YzGfMessageManager already finds it.
                YzGfMessageManager.getInstance().addMessage(yzGfMsg);
                EventBus.get().post("yz_gf_message", yzGfMsg);
            }
            break;
            case 2033: {
                BasePushBean basePushBean = JsonUtils.getBean(BasePushBean.class, yzMessage.getJson());

                try {
                    // A msgid already in noticeList ends the case; the break inside try leaves the
                    // switch with no notification. New ids are appended, and at 40 entries the
                    // first 20 are removed, so adding the 40th id leaves ids 21 to 40. Payloads
                    // without a msgid are never filtered.
                    if (basePushBean != null && basePushBean.msgid != null) {
                        if (noticeList.contains(basePushBean.msgid)) {//已经通知过
                            LogUtils.e("消息被过滤：" + basePushBean.msgid);
                            break;
                        } else {//没有通知过
                            noticeList.add(basePushBean.msgid);
                            if (noticeList.size() >= 40) {//达到40条后,删除前面20条
                                noticeList.removeAll(noticeList.subList(0, 20));
                            } else if (noticeList.size() >= 100) {
                                noticeList.clear();
                            }

                        }
                    }
                } catch (Exception e) {
                    // A failure while filtering is only printed, and processing continues to the
                    // notification.
                    e.printStackTrace();
                }

                if (basePushBean != null) {
                    // actionType 1 is parsed again as PushAnchorLiveBean so the notification gets
                    // the live-room fields; other types keep the base bean.
                    switch (basePushBean.actionType) {
                        case 1://开直播间消息通知
                            basePushBean = JsonUtils.getBean(PushAnchorLiveBean.class, yzMessage.getJson());
                            break;
                    }
                }


                if (basePushBean != null) {
                    YzPushNotificationManager.getInstance().showNotification(basePushBean);
                }
                break;
            }
            case 2034://通知消息
            {
                // Handled like 2031, except that the recent-chat time comes from the device clock
                // rather than the socket timer.
                YzNotifyMessage yzNotifyMessage = JsonUtils.getBean(YzNotifyMessage.class, yzMessage.getJson());

                //过滤
                if (null != YzNotifyMessageManager.getInstance().getMessageByMsgid(yzNotifyMessage.msgid)) {
                    // A msgid already stored drops the push before anything is saved.
                    return;
                }
                if (yzNotifyMessage.pushInfo != null) {
                    yzNotifyMessage.pushInfo.topTime = yzMessage.getTimer();
                }
                YzNotifyMessageManager.getInstance().addMessage(yzNotifyMessage);
                //update recentChat

                RecentChatManager.getInstance().addOrUpdateYzNotifyMessage(yzNotifyMessage.pushInfo != null ? yzNotifyMessage.pushInfo.title : null, System.currentTimeMillis(), true, true);
            }
            break;
            case 4000://广播消息
                // The broadcast bean is posted without a tag, while 5000 wraps its raw JSON in an
                // event object.
                BroadcastBean broadcastBean = JsonUtils.getBean(BroadcastBean.class, yzMessage.getJson());
                EventBus.get().post(broadcastBean);
                break;
            case 5000://推荐主播通知
                LogUtils.debug("-------RECONMMEND_ANCHOR_NOITFY--------", yzMessage.toString());
                EventBus.get().post(new OnAnchorReconmmendEnvent(yzMessage.getJson()));
                break;
        }
    }


    /**
     * 处理单聊信息
     *
     * @param yzMessage
     */
    public void pushSingleMsg(YzMessage yzMessage) {
        // Only cid 2005 is handled. Its extend1 sub-type picks the SingleMessagePusher method, and
        // unlisted sub-types are ignored.
        switch (yzMessage.getCid()) {
            case 2005:
                switch (yzMessage.getExtend1()) {//细分标识
                    case 2001:// 文字消息
                        SingleMessagePusher.pushSingleTextMsg(yzMessage.getJson(), yzMessage.getTimer());
                        break;
                    case 2003:// 表情
                        SingleMessagePusher.pushSingleExpression(yzMessage.getJson(), yzMessage.getTimer());
                        break;
                    case 2002:// 图片
                        SingleMessagePusher.pushSinglePicMsg(yzMessage.getJson(), yzMessage.getTimer());
                        break;
                    case 2004:// 语音
                        SingleMessagePusher.pushSingleVoiceMsg(yzMessage.getJson(), yzMessage.getTimer());
                        break;
                }
                break;
        }
    }
}
