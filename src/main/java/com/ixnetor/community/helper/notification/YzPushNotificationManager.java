/*
 * Shows one notification per server push on the push channel, using the sound and vibration
 * settings. An anchor-live push opens the main activity with ACTION_ENTER_ROOM and a
 * RoomInfoEntity that carries only the room id; any other push just launches the app. Ids come
 * from nextId, which hashes msgid when it is present and otherwise counts up in shared state, so
 * nextId is synchronized.
 */
package com.ixnetor.community.helper.notification;

import android.content.Context;
import android.content.Intent;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.msgpush.BasePushBean;
import com.ixnetor.community.entity.im.msgpush.PushAnchorLiveBean;
import com.ixnetor.community.entity.net.RoomInfoEntity;
import com.ixnetor.community.helper.SettingManager;

/**
 * 服务器推送 (cid 2033) 的通知。主播开播 (actionType 1) 点击进入直播间, 其它推送点击打开应用。
 * 每条推送一条通知, 同一 msgid 的推送替换旧通知。
 */
public class YzPushNotificationManager {
    private static final String ACTION_ENTER_ROOM = "com.ixnetor.community.enter_room";
    /**
     * 推送通知的id范围在会话通知之后
     */
    private static final int NOTIFY_ID_BASE = 2000000;
    /**
     * Size of the id window: push ids stay within 2000000..2065535, above the highest id
     * RecentNotificationManager can produce (1049575).
     */
    private static final int NOTIFY_ID_RANGE = 0x10000;

    private static YzPushNotificationManager instance;

    /**
     * 没有 msgid 的推送依次用下一个id
     */
    private int mNextId;

    private YzPushNotificationManager() {
    }

    public static synchronized YzPushNotificationManager getInstance() {
        if (instance == null) {
            instance = new YzPushNotificationManager();
        }
        return instance;
    }

    public void showNotification(BasePushBean pushBean) {
        if (pushBean == null) {
            return;
        }
        Context context = BaseApplication.context;
        String title = StringUtils.isEmpty(pushBean.title) ? context.getString(R.string.app_name) : pushBean.title;
        Intent intent;
        if (pushBean instanceof PushAnchorLiveBean) {
            RoomInfoEntity room = new RoomInfoEntity.RoomInfoBuilder()
                    .setRoomId(((PushAnchorLiveBean) pushBean).roomId)
                    .build();
            intent = NotificationHelper.getMainActivityIntent(context, ACTION_ENTER_ROOM);
            intent.putExtra("extra_room_id", room);
        } else {
            intent = NotificationHelper.getLaunchIntent(context);
        }
        SettingManager settings = SettingManager.getInstance();
        NotificationHelper.showNotification(nextId(pushBean), title, StringUtils.getNotNullString(pushBean.content),
                intent, NotificationHelper.CHANNEL_PUSH, settings.isSoundNotify(), settings.isShakeNotify());
    }

    private synchronized int nextId(BasePushBean pushBean) {
        if (pushBean.msgid != null) {
            // Keeping the low 16 bits (RANGE - 1 = 0xffff) makes the offset non-negative, so a
            // repeated msgid maps to the same id and replaces its notification.
            return NOTIFY_ID_BASE + (pushBean.msgid.hashCode() & (NOTIFY_ID_RANGE - 1));
        }
        // The counter is advanced before use, so the first id is 2000001; after 65535 it wraps to
        // 0 and ids restart at 2000000.
        mNextId = (mNextId + 1) % NOTIFY_ID_RANGE;
        return NOTIFY_ID_BASE + mNextId;
    }
}
