/*
 * Turns a RecentChat into a system notification. showNotification picks the title and text,
 * derives an id from the conversation's type and target, and builds a tap intent that reopens the
 * matching chat page. It then hands these to NotificationHelper on the message channel, with the
 * user's sound and vibration settings. No per-conversation state is kept: the id is recomputed the
 * same way on each call, so a new message for a conversation reuses its id.
 */
package com.ixnetor.community.helper.notification;

import android.content.Context;
import android.content.Intent;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.helper.SettingManager;

/**
 * 收到新的单聊消息时的通知: 每个会话一条, 标题是对方名字, 内容是最新消息 (未读多于一条时带条数)。
 * 点击打开那个会话。声音和震动按设置。
 */
public class RecentNotificationManager {
    private static final String ACTION_SINGLE_CHAT = NotificationHelper.MAIN_ACTIVITY + ".SingleChat";
    /**
     * 会话页面按类名找, 通知不必依赖聊天界面的代码
     */
    private static final String SINGLE_CHAT_FRAGMENT = "com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment";
    private static final String KEFU_FRAGMENT = "com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment";
    /**
     * 会话通知的id从这里开始, 小于它的留给通话等固定通知 (例如100)
     */
    private static final int NOTIFY_ID_BASE = 1000;

    private static RecentNotificationManager instance;

    private RecentNotificationManager() {
    }

    public static synchronized RecentNotificationManager getInstance() {
        if (instance == null) {
            instance = new RecentNotificationManager();
        }
        return instance;
    }

    public void showNotification(RecentChat recentChat) {
        if (recentChat == null) {
            return;
        }
        Context context = BaseApplication.context;
        // An empty or null title falls back to the app name, so the heading is never blank.
        String title = StringUtils.isEmpty(recentChat.title) ? context.getString(R.string.app_name) : recentChat.title;
        String content = StringUtils.getNotNullString(recentChat.content);
        // With 0 or 1 unread the latest text is shown as is; from 2 up, e.g. 3 unread, the
        // notify_unread_count string gets the count and the text as its two arguments.
        if (recentChat.unreadCount > 1) {
            content = context.getString(R.string.notify_unread_count, recentChat.unreadCount, content);
        }
        SettingManager settings = SettingManager.getInstance();
        NotificationHelper.showNotification(getNotificationId(recentChat), title, content, buildIntent(context, recentChat),
                NotificationHelper.CHANNEL_MESSAGE, settings.isSoundNotify(), settings.isShakeNotify());
    }

    /**
     * 同一会话总是同一个id, 新消息替换旧通知
     */
    static int getNotificationId(RecentChat recentChat) {
        // Example: chatType 0 and targetId "42" give the key "0:42"; a null targetId still yields
        // a key ("0:null").
        String key = recentChat.chatType + ":" + recentChat.targetId;
        // Masking with 0xfffff keeps the low 20 bits, so the offset is 0..1048575 even for a
        // negative hash, and ids fall in 1000..1049575, never below the base.
        return NOTIFY_ID_BASE + (key.hashCode() & 0xfffff);
    }

    private Intent buildIntent(Context context, RecentChat recentChat) {
        String fragmentName = null;
        // chatType 0 selects SINGLE_CHAT_FRAGMENT and 21 selects KEFU_FRAGMENT; any other type
        // leaves the name null and ends in the plain launch intent below.
        if (recentChat.chatType == 0) {
            fragmentName = SINGLE_CHAT_FRAGMENT;
        } else if (recentChat.chatType == 21) {
            fragmentName = KEFU_FRAGMENT;
        }
        Class<? extends RootFragment> fragmentClass = findFragment(fragmentName);
        // Without a loadable page or a target to pass as "uid", a tap just launches the app.
        if (fragmentClass == null || recentChat.targetId == null) {
            return NotificationHelper.getLaunchIntent(context);
        }
        FragmentIntent fi = new FragmentIntent(fragmentClass);
        fi.putString("uid", recentChat.targetId);
        if (recentChat.chatType == 0) {
            fi.setLaunchFlag(FragmentIntent.FLAG_SINGLE_TASK);
        }
        Intent intent = NotificationHelper.getMainActivityIntent(context, ACTION_SINGLE_CHAT);
        intent.putExtra("extra_fragment_intent", fi);
        return intent;
    }

    private static Class<? extends RootFragment> findFragment(String name) {
        if (name == null) {
            return null;
        }
        try {
            // asSubclass throws ClassCastException when the named class is not a RootFragment;
            // that case and a missing class both log and return null, which buildIntent treats as
            // no page.
            return Class.forName(name).asSubclass(RootFragment.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            LogUtils.e("no chat fragment " + name, e);
            return null;
        }
    }
}
