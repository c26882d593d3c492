/*
 * Reacts to an incoming video or voice call broadcast that carries the caller uid and the call
 * type. It builds an intent that opens MainActivity on SingleChatCallFragment as an incoming call.
 * When the screen is off, it posts that intent as a notification and wakes a locked screen. If
 * MainActivity is on top and the live state is 2, it sends a command message to the caller and
 * writes a cancelled-call record instead of starting the call. In every other case it starts
 * CallService for the call type.
 */
package com.ixnetor.community.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.notification.NotificationHelper;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.util.CallItemCreateUtils;
import com.ixnetor.community.util.WakeAndLockUtils;

/**
 * 接收视频或语音通话
 * 去app
 */

public class CallReceiver extends BroadcastReceiver {

    /**
     * These texts are resolved once per receiver instance; the caller's nickname is put in front
     * of the invite text.
     */
    private String msg_title = ResourceUtils.getString(R.string.app_name);
    private String video_content = ResourceUtils.getString(R.string.invite_to_video_call);
    private String voice_content = ResourceUtils.getString(R.string.invite_to_voice_call);

    @Override
    public void onReceive(Context context, Intent intentCall) {
        String from = intentCall.getStringExtra("from");
        String type = intentCall.getStringExtra("type");

        Intent intent = new Intent(context, MainActivity.class);

        FragmentIntent fi = new FragmentIntent(SingleChatCallFragment.class);
        fi.putString("uid", from);
        fi.putBoolean("isComingCall", true);
        fi.putString("type", type);
        fi.setLaunchFlag(1);

        // Uses the same action and fragment extra as CallService.startMainActivity, and also adds
        // a launched-from-history flag.
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall");
        intent.putExtra("newTask", true);
        intent.putExtra("extra_fragment_intent", fi);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        // friend is null when the caller is not in the local friend list; the notification then
        // omits the nickname.
        Friend friend = FriendManager.getInstance().getFriendByUid(from);

        PowerManager pm = (PowerManager) YzApplication.context.getSystemService(Context.POWER_SERVICE);

        // Only a screen-off device gets a notification, and only for the types "video" and
        // "voice". equals is called on type here, so the type extra must be present.
        if (!pm.isScreenOn()) {
            if (type.equals("video")) {
                NotificationHelper.showNotification(100, msg_title, (friend != null ? friend.nickname : "") + video_content, intent);
            } else if (type.equals("voice")) {
                NotificationHelper.showNotification(100, msg_title, (friend != null ? friend.nickname : "") + voice_content, intent);
            }
            WakeAndLockUtils wakeAndLockUtils = new WakeAndLockUtils();
            if (WakeAndLockUtils.isScreenLocked(context)) {
                LogUtils.debug("--------false------");
                wakeAndLockUtils.screenOn();
            }
        }

        // Only live state 2 with MainActivity on top skips starting the call. State 1, any other
        // value, or MainActivity not on top all start CallService.
        if (SystemTool.isActivityTaskTop(MainActivity.class)) {
            switch (BaseLivePresentImpl.getLiveState()) {
                case 1:
                    startService(type, from);
                    break;
                case 2:
                    sendCmdMessage(from);
                    isLivingCallItem(type, from);
                    break;
                default:
                    startService(type, from);
                    break;
            }
        } else {
            startService(type, from);
        }
    }

    /**
     * 开启视频或语音通话服务
     *
     * @param type
     * @param from
     */
    public void startService(String type, String from) {
        // The constant comes first in the comparison, so a null or unknown type starts nothing.
        if ("video".equals(type)) {
            CallService.start(YzApplication.context, "com.ixnetor.community.service.CALL_VIDEO", from, type, false);
        } else if ("voice".equals(type)) {
            CallService.start(YzApplication.context, "com.ixnetor.community.service.CALL_VOICE", from, type, false);
        }
    }

    /**
     * 用户正在直播，来电给用户生成取消记录
     *
     * @param type
     * @param from
     */
    public void isLivingCallItem(String type, String from) {
        // Passes the current user's uid, the cancelled-call state text and the caller uid,
        // choosing the video or voice record by type.
        if ("video".equals(type)) {
            CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", from, false);
        } else if ("voice".equals(type)) {
            CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", from, false);
        }
    }

    public void sendCmdMessage(String mUid) {
        CallUtils.sendCmdMessage(3, mUid);
    }
}
