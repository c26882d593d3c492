/*
 * Wraps the Hyphenate client for one-to-one calls and command messages. sendCmdMessage writes the
 * command number in three places: the CMD body action, the "cmd_type" ext attribute and the "map"
 * JSON. recevieCmdMessage reads back only the ext attribute. Incoming commands update shared app
 * state: the deleted-by list, call records for missed calls, and read states in the single-chat
 * store. The call methods act on the client's current call and log failures instead of throwing. A
 * failed dial also leaves an error value in MessageRecevieUtil.
 */
package com.ixnetor.community.ui.biz.chat.viewmodel;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.util.CallItemCreateUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.YzToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 环信音视频通话和命令消息的操作。
 * 命令消息: ext 的 "cmd_type" 是命令号, "map" 是 {"cmd_type", "tips"} 的 json。
 * 命令号: 2 对方已把你删除, 3 对方正在直播(来电被挂断), 7/8 对方忙时来过的语音/视频来电,
 * 100 对方已读你的消息。
 */
public class CallUtils {

    /**
     * Command numbers are matched against the "cmd_type" ext value; recevieCmdMessage acts on 2,
     * 7, 8 and 100 and does nothing for 3.
     */
    public static final int CMD_DELETED = 2;
    public static final int CMD_IS_LIVING = 3;
    public static final int CMD_MISSED_VOICE = 7;
    public static final int CMD_MISSED_VIDEO = 8;
    public static final int CMD_READ = 100;

    /**
     * Static helpers only; the class cannot be instantiated.
     */
    private CallUtils() {
    }

    /**
     * 发送命令消息; "map" 里的 tips 留空(礼物命令才用它带 gid)
     */
    public static void sendCmdMessage(int cmdType, String toUid) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // The body action is the number as text; for example, command 100 becomes "100".
        message.addBody(new EMCmdMessageBody(String.valueOf(cmdType)));
        message.setTo(toUid);
        message.setAttribute("cmd_type", String.valueOf(cmdType));
        JSONObject map = new JSONObject();
        try {
            map.put("cmd_type", String.valueOf(cmdType));
            map.put("tips", "");
        } catch (JSONException e) {
            // A failed put is logged, and the map is still attached with whatever it holds.
            LogUtils.e("cmd message map", e);
        }
        message.setAttribute("map", map.toString());
        // The callback only logs; a failed send is neither retried nor reported to the caller.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.debug("cmd " + cmdType + " sent to " + toUid);
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.e("cmd " + cmdType + " to " + toUid + " failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 收到命令消息时先由这里处理与页面无关的部分, 再交给各页面的监听。
     */
    public static void recevieCmdMessage(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Ext values are Objects, so the value is turned into text and parsed. A missing
            // attribute gives "null", which fails to parse, so the message is skipped.
            Object command = message.ext().get("cmd_type");
            int cmdType;
            try {
                cmdType = Integer.parseInt(String.valueOf(command));
            } catch (NumberFormatException e) {
                LogUtils.e("unknown cmd message: " + message);
                // One unreadable message does not stop the rest of the batch.
                continue;
            }
            String from = message.getFrom();
            switch (cmdType) {
                case CMD_DELETED:
                    // 对方已把自己删除, 之后发给对方的消息只存为失败
                    DeletFriendListUtils.getInstance().addDeletItem(from);
                    break;
                case CMD_MISSED_VOICE:
                    // 对方在自己忙时来过电话, 留一条未读的对方已取消记录
                    CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(),
                            ResourceUtils.getString(R.string.cancle_by_recevie), "", from, false);
                    break;
                case CMD_MISSED_VIDEO:
                    // Same missed-call record as the voice case, written as a video call item.
                    CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(),
                            ResourceUtils.getString(R.string.cancle_by_recevie), "", from, false);
                    break;
                case CMD_READ:
                    // The sender of the read command is the peer whose chat was opened.
                    markSentMessagesRead(from);
                    break;
                // Command 3 and any unknown number do nothing here.
                default:
                    break;
            }
        }
    }

    /**
     * 对方打开了和自己的单聊: 自己发给对方且已发出的消息都记为已读
     */
    private static void markSentMessagesRead(String otherUid) {
        // Fetches the messages in the chat with otherUid whose JSON attribute readState is "0".
        List<BaseSingleMessage> unread = SingleChatMessageManager.getInstance()
                .getMessageByJsonAttr(otherUid, "readState", "0");
        // No result means there is nothing to mark.
        if (unread == null) {
            return;
        }
        for (BaseSingleMessage message : unread) {
            // 发送失败(1)和不覆盖状态(3)的消息保持原样
            if (message.isFromMe() && (message.sendState == 0 || message.sendState == 2)) {
                // A sent message in state 2 is stored back as state 0 with readState 1. The peer's
                // own messages and messages in state 4 are left untouched.
                message.sendState = 0;
                message.readState = 1;
                SingleChatMessageManager.getInstance().addOrUpdateMessage(otherUid, message);
            }
        }
    }

    /**
     * 呼叫方收到对方正在直播的命令: 提示对方无法接听
     */
    public static void sendIsLivingMessageCall(BaseView view, String uid) {
        LogUtils.debug("callee " + uid + " is living, call ends");
        // Only logs and shows a toast built from the view's context; it does not end the call.
        YzToastUtils.show(view.getContext().getString(R.string.call_peer_is_living));
    }

    /**
     * 发起视频通话
     */
    public static void CallVideo(String toUid) {
        try {
            // On success the call proceeds inside the client; this method returns nothing.
            EMClient.getInstance().callManager().makeVideoCall(toUid);
        } catch (HyphenateException e) {
            LogUtils.e("make video call to " + toUid + " failed: " + e.getErrorCode(), e);
            // The call screen reads this 2 s after dialling, tells the user and ends the call.
            MessageRecevieUtil.getInstance().setNoBodyAnswerError(String.valueOf(
                    EMCallStateChangeListener.CallError.ERROR_TRANSPORT));
        }
    }

    /**
     * 发起语音通话
     */
    public static void CallVoice(String toUid) {
        try {
            EMClient.getInstance().callManager().makeVoiceCall(toUid);
        } catch (HyphenateException e) {
            LogUtils.e("make voice call to " + toUid + " failed: " + e.getErrorCode(), e);
            // The call screen reads this 2 s after dialling, tells the user and ends the call.
            MessageRecevieUtil.getInstance().setNoBodyAnswerError(String.valueOf(
                    EMCallStateChangeListener.CallError.ERROR_TRANSPORT));
        }
    }

    /**
     * 挂断(或取消)当前通话, 没有通话时什么也不做
     */
    public static void hangUpVideoCall() {
        try {
            // Ends whichever call is current, voice or video.
            EMClient.getInstance().callManager().endCall();
        } catch (HyphenateException e) {
            // Failures are only logged, so callers get no signal.
            LogUtils.e("end call: " + e.getDescription());
        }
    }

    /**
     * 拒绝来电
     */
    public static void refuseCall() {
        try {
            EMClient.getInstance().callManager().rejectCall();
        } catch (HyphenateException e) {
            LogUtils.e("reject call: " + e.getDescription());
        }
    }

    /**
     * 接听来电
     */
    public static void answerCall() {
        try {
            EMClient.getInstance().callManager().answerCall();
        } catch (HyphenateException e) {
            LogUtils.e("answer call: " + e.getDescription());
        }
    }

    /**
     * 切换前后摄像头
     */
    public static void changeCamera() {
        // Not wrapped in a try block, unlike the other call controls.
        EMClient.getInstance().callManager().switchCamera();
    }

    /**
     * 静音切换。isMute 是切换前的状态: false 时开始静音, true 时恢复声音
     */
    public static void toBeQuiet(boolean isMute) {
        try {
            // Passing true resumes voice and false pauses it; for example, toBeQuiet(false) mutes.
            if (isMute) {
                EMClient.getInstance().callManager().resumeVoiceTransfer();
            } else {
                EMClient.getInstance().callManager().pauseVoiceTransfer();
            }
        } catch (HyphenateException e) {
            LogUtils.e("mute: " + e.getDescription());
        }
    }

    /**
     * 语音和视频互切。isVoiceCall 是切换前的模式: true 由语音切到视频(恢复视频), false 由视频切到语音(暂停视频)
     */
    public static void changeVoiceCall(boolean isVoiceCall) {
        try {
            // Passing true resumes video and false pauses it, so changeVoiceCall(false) leaves a
            // voice-only call.
            if (isVoiceCall) {
                EMClient.getInstance().callManager().resumeVideoTransfer();
            } else {
                EMClient.getInstance().callManager().pauseVideoTransfer();
            }
        } catch (HyphenateException e) {
            LogUtils.e("change call mode: " + e.getDescription());
        }
    }
}
