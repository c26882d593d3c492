/*
 * Builds the system notification list by converting each stored YzNotifyMessage through
 * NotifyMessage.fromPushInfoEntity into a new list. It then hands that list to
 * YzNotificationAdapter together with this fragment, shows the empty tip, and clears the notify
 * unread count.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.os.Bundle;

import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.YzNotifyMessageManager;
import com.ixnetor.community.entity.biz.im.notify.NotifyMessage;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.ui.biz.yzmsg.adapter.YzNotificationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知列表 (chatType 20), 最新的在前。每条按 pushInfo.type 转成对应的 NotifyMessage 显示;
 * 转不出的类型不显示。进入时清掉未读。
 */
public class YzNotificationFragment extends BaseMsgListFragment {

    @Override
    protected void initView(Bundle savedInstance) {
        setTitle(getResString(R.string.recent_title_yz_notify));
        List<NotifyMessage> messages = new ArrayList<>();
        for (YzNotifyMessage message : YzNotifyMessageManager.getInstance().getAllMessages()) {
            // Messages without pushInfo are skipped before conversion, so fromPushInfoEntity is
            // never called with null.
            NotifyMessage notifyMessage = message.pushInfo == null ? null : NotifyMessage.fromPushInfoEntity(message.pushInfo);
            if (notifyMessage != null) {
                messages.add(notifyMessage);
            }
        }
        YzNotificationAdapter adapter = new YzNotificationAdapter(activity, this);
        adapter.setData(messages);
        recyclerView.setAdapter(adapter);
        // Emptiness is judged on the converted list, so stored messages that all fail conversion
        // still show the tip.
        showEmpty(messages.isEmpty(), getResString(R.string.not_receive_msg));
        RecentChatManager.getInstance().cleanUnread(RecentChatManager.CHAT_TYPE_YZ_NOTIFY);
    }
}
