/*
 * Notifications are built by the seven-argument showNotification. It creates the channel on first
 * use, builds an auto-cancelling notification with a priority tied to the channel, and applies
 * sound and vibration either as builder defaults or, for the chat channel on Android 8.0+, by
 * playing them directly. It then attaches a PendingIntent keyed by the id. The package-private
 * intent builders target MainActivity by class name or the app's launch activity.
 */
package com.ixnetor.community.helper.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.SoundPoolManager;

/**
 * 发送和取消状态栏通知。聊天和通话用"聊天消息"渠道, 服务器推送用"推送通知"渠道 (Android 8.0 起需要渠道)。
 * 点击通知打开 intent 指定的 Activity, 点过后通知消失。
 */
public class NotificationHelper {
    public static final String CHANNEL_MESSAGE = "yz_message";
    public static final String CHANNEL_PUSH = "yz_push";

    static final String MAIN_ACTIVITY = "com.ixnetor.community.ui.biz.main.activity.MainActivity";

    /**
     * 聊天渠道的通知, 不带声音和震动 (来电等由调用方自己响铃)。同一 id 的新通知替换旧的。
     */
    public static void showNotification(int id, String title, String content, Intent intent) {
        // Both flags are false here, so chat notifications from this overload are silent on every
        // Android version.
        showNotification(id, title, content, intent, CHANNEL_MESSAGE, false, false);
    }

    public static void showNotification(int id, String title, String content, Intent intent, String channelId,
            boolean sound, boolean vibrate) {
        Context context = BaseApplication.context;
        NotificationManager manager = getManager(context);
        // Must run before notify, since on Android 8.0+ a notification posted to a missing channel
        // is not shown.
        createChannel(context, manager, channelId);
        // Priority matters only below Android 8.0; from 8.0 the channel importance set in
        // createChannel decides.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(getSmallIcon(context))
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setPriority(CHANNEL_MESSAGE.equals(channelId)
                        ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);
        int defaults = 0;
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        // Below Android 8.0 these defaults produce the sound and vibration; from 8.0 the channel
        // settings take their place.
        builder.setDefaults(defaults);
        // For the push channel on 8.0+, the flags are not acted on here, and the channel keeps the
        // system default sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && CHANNEL_MESSAGE.equals(channelId)) {
            // 聊天渠道本身无声, 声音和震动按这里的参数提示
            if (sound) {
                SoundPoolManager.getInstance().playThrottleFirst(SoundPoolManager.SOUND_MESSAGE);
            }
            if (vibrate) {
                SystemTool.doVibrate(context);
            }
        }
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // Newer Android versions require a PendingIntent to state its mutability, and
            // FLAG_IMMUTABLE exists from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // 请求码用通知id, 各条通知的 intent 互不覆盖
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        }
        manager.notify(id, builder.build());
    }

    public static void removeNotifycation(int id) {
        getManager(BaseApplication.context).cancel(id);
    }

    /**
     * 打开 MainActivity 的 intent, action 决定 MainActivity 打开哪个页面
     */
    static Intent getMainActivityIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setClassName(context, MAIN_ACTIVITY);
        // NEW_TASK is needed when starting an Activity from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 启动应用的 intent, 没有启动页时为null
     */
    static Intent getLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void createChannel(Context context, NotificationManager manager, String channelId) {
        // The existence check makes this idempotent; Android keeps an existing channel's sound and
        // importance, so edits here don't reach channels already created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager.getNotificationChannel(channelId) != null) {
            return;
        }
        boolean message = CHANNEL_MESSAGE.equals(channelId);
        NotificationChannel channel = new NotificationChannel(channelId,
                context.getString(message ? R.string.notify_channel_message : R.string.notify_channel_push),
                message ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
        if (message) {
            // Silences the chat channel itself, so sound and vibration come only from the manual
            // calls in showNotification.
            channel.setSound(null, null);
            channel.enableVibration(false);
        }
        manager.createNotificationChannel(channel);
    }

    private static int getSmallIcon(Context context) {
        int icon = context.getApplicationInfo().icon;
        // Falls back to a system chat icon when the application info has no icon (0).
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }
}
