/*
 * Handles incoming friend-related push payloads by parsing their JSON and recording them as recent
 * chat entries. The friend-request handler also plays a sound and vibrates when the user's
 * settings allow it.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.im.msgpush.AddFriendOrAcceptRequestBean;
import com.ixnetor.community.entity.im.msgpush.PushGiftNewsBean;

public class FriendPush {
    public static void friendWantToAddYou(String content, long timetemp) {
        // The JSON is parsed for its content text, which becomes the entry's text, while the full
        // JSON is stored alongside it; the entry uses type code 10.
        AddFriendOrAcceptRequestBean addFriendBean = JsonUtils.getBean(AddFriendOrAcceptRequestBean.class, content);
        RecentChatManager.getInstance().addOrUpdate(10, null, timetemp, addFriendBean.content,
                content, true, true, null);
        //声音提示
        if (SettingManager.getInstance().isSoundNotify()) {
            SoundPoolManager.getInstance().playThrottleFirst(1);
        }
        //震动提示
        if (SettingManager.getInstance().isShakeNotify()) {
            SystemTool.doVibrate(YzApplication.context);
        }
    }

    public static void giftNewsPush(String content, long timetemp) {
        // Recorded like a friend request but with type code 18, and without sound or vibration.
        PushGiftNewsBean pushGiftNewsBean = JsonUtils.getBean(PushGiftNewsBean.class, content);
        //添加，提示 消息
        RecentChatManager.getInstance().addOrUpdate(18, null, timetemp, pushGiftNewsBean.content,
                content, true, true, null);
    }

    public static void friendAccessAddYou(String timestampCurrent, long timetemp) {

    }

    public static void friendUpgradeSetAboutYou(String timestampCurrent, long timetemp) {

    }

    public static void contactQuiesceAddFriend(String timestampCurrent, long timetemp) {
    }


    public static void friendOfZhaiYou() {

    }
}
