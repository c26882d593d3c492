package com.ixnetor.community.ui.biz.chat.presenter;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.contract.CallContract;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.util.CallItemCreateUtils;
import com.ixnetor.community.util.MessageRecevieUtil;

import java.util.List;

/**
 * Drives the call screen: it plays the ringtone, relays SDK call-state changes to the view and
 * reacts to command messages.
 */
public class CallPresenter extends CallContract.Presenter implements MessageRecevieUtil.CallStateListener, MessageRecevieUtil.MessageRecevieListener {
    public String mUid;
    private boolean isPlay = false;
    public MediaPlayer mp;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        registerEvent();
        // The uid comes from the arguments first and falls back to the saved state. An empty uid
        // is only logged and does not stop creation.
        if (arguments != null) {
            mUid = arguments.getString("uid");
        }
        if (StringUtils.isEmpty(mUid) && savedInstanceState != null) {
            mUid = savedInstanceState.getString("uid");
        }
        if (StringUtils.isEmpty(mUid)) {
            LogUtils.e("uid 为空");
        }

    }

    @Override
    public void onDestroy() {
        // Stops and releases the looping ringtone so it does not keep playing after the screen is
        // destroyed.
        stopRing();
        super.onDestroy();
        unregisterEvent();
    }


    public void preCall() {
        try {
            // The ringtone loops until stopRing runs; isPlay marks that a player is live and must
            // be released.
            mp = MediaPlayer.create(getContext(), R.raw.sound_ring);
            mp.setLooping(true);
            mp.start();
            isPlay = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public void closeSpeakerOn() {
        CallService.closeSpeakerOn();
    }

    public void openSpeakerOn() {
    }

    public void hangUpVideoCall() {
        CallUtils.hangUpVideoCall();

        stopRing();
    }

    public void changeCamera() {
        CallUtils.changeCamera();
    }

    public void refuseCall() {
        stopRing();
        CallUtils.refuseCall();
    }

    public void answerCall() {
        stopRing();
        CallUtils.answerCall();
    }

    public void toBeQuiet(boolean isMute) {
        CallUtils.toBeQuiet(isMute);
    }

    public void changeVoiceCall(boolean isVoiceCall) {
        CallService.changeVoiceCall(isVoiceCall);
    }

    public void handsFree(boolean isHandsfreeState) {
        CallService.handsFree(isHandsfreeState);
    }

    @Override
    public void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError error) {

        view.onCallStateChanged(callState, error);

    }
    /**
     * 语音通话记录创建
     */
    public void callVoiceItem(String fromUid, String msg_call_state, String length, String mUid, boolean isCaller) {
        CallItemCreateUtils.getInstance().callVoiceItem(fromUid, msg_call_state, length, mUid, isCaller);
    }
    /**
     * 视频通话记录创建
     */
    public void callVideoItem(String fromUid, String msg_call_state, String length, String mUid, boolean isCaller) {
        CallItemCreateUtils.getInstance().callVideoItem(fromUid, msg_call_state, length, mUid, isCaller);
    }

    public void stopRing() {
        try {
            // The isPlay guard makes repeated calls from hang-up, refuse, answer and destroy
            // release the player only once. mp is nulled so it is never reused.
            if (mp != null && isPlay) {
                isPlay = false;
                mp.stop();
                mp.release();
                mp = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public void sendIsLivingMessageCall() {
        CallUtils.sendIsLivingMessageCall(view, mUid);

    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

        for (final EMMessage message : messages) {
             // cmd_type is parsed as an int; only type 3 triggers the is-living reply, but every
             // command string is passed to the view.
             String command = (String) message.ext().get("cmd_type");
            switch (Integer.parseInt(command)) {
                case 3:
                    sendIsLivingMessageCall();
                    break;
                default:
                    break;
            }
            view.onReceiveNotifyMsg(command);

        }

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }
}
