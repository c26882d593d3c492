/*
 * Runs the app's one-to-one video and voice calls in the background. start sends an intent whose
 * action picks video or voice and carries the peer uid, type and caller flag. onStartCommand
 * records these, pauses music, places the outgoing call when this side is the caller, sets the
 * speaker and opens the call screen in MainActivity. Static fields share the service state, the
 * current peer, type, time base and caller flag, and the audio manager, so the static speaker and
 * float-view helpers act on whatever the latest instance set up. While it lives, it hangs up the
 * app call if the phone rings while a call window is showing.
 */
package com.ixnetor.community.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.allen.fragmentstack.FragmentIntent;
import com.hyphenate.media.EMCallSurfaceView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.util.SingleChatFloatViewUtils;
import com.ixnetor.community.util.VoiceUtils;
import com.ixnetor.community.util.WindowManagerByVoiceUtil;
import com.ixnetor.community.util.WindowManagerUtil;

/**
 * 视频、语音通话相关功能Service
 */

public class CallService extends Service {

    /**
     * 0 after creation and again after destroy; set to 1 by every start command.
     */
    public static int serviceState = 0;
    public static String mUseID = "";
    public static String callType = "";
    /**
     * Stays -1 until setCallItemInfo stores the base passed in by a float-view call.
     */
    public static Long timeBase = -1l;
    public static boolean isCaller_ = false;
    private String toUid = "";
    private boolean isCaller;
    private String type;
    /**
     * Read from the "isBackgroud" extra, which start never puts, so calls started through start
     * leave it false.
     */
    public boolean isBackGroud_ = false;
    /**
     * Static so the static speaker helpers can reach it. Before the first onCreate it is null, and
     * the helpers then do nothing (openSpeakerOn because of its catch).
     */
    protected static AudioManager audioManager;
    private FragmentIntent fi;
    private TelephonyManager telephonyManager;

    /**
     * Each call delivers a new start command to the single running service, creating the service
     * first if needed.
     */
    public static void start(Context context, String action, String uid, String type, boolean isCaller) {
        Intent intent = new Intent(context, CallService.class);
        intent.setAction(action);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        intent.putExtra("isCaller", isCaller);
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, CallService.class);
        context.stopService(intent);
    }

    public static int getServiceState() {
        return serviceState;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        serviceState = 0;

        //打电话的时候，停止自己的应用
        telephonyManager = (TelephonyManager) YzApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Pairs with the LISTEN_NONE call in onDestroy; without that call, the listener would keep
        // receiving call states after the service stops.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("-------Service onDestroy-------");
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        serviceState = 0;
        // Closing the float view here ends any minimized call window together with the service.
        SingleChatFloatViewUtils.getInstance().exit();
    }

    private void init(String from, String type, boolean isCaller) {
        fi = new FragmentIntent(SingleChatCallFragment.class);
        fi.putString("uid", from);
        fi.putBoolean("isComingCall", true);
        fi.putString("type", type);
        fi.putBoolean("isCaller", isCaller);
        fi.setLaunchFlag(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceState = 1;

        // A null intent, which a sticky restart delivers, leaves the previous call fields
        // unchanged and only marks the service running.
        if (intent != null) {
            String action = intent.getAction();
            toUid = intent.getStringExtra("uid");
            type = intent.getStringExtra("type");
            isCaller = intent.getBooleanExtra("isCaller", false);
            isBackGroud_ = intent.getBooleanExtra("isBackgroud", false);
            setIsCaller_(isCaller);

            // The fragment intent is rebuilt only when both uid and type are present; otherwise
            // the previous one is reused when the activity is started below.
            if (toUid != null && type != null) {
                init(toUid, type, isCaller);
            }

            VoiceUtils.getInstance().setMusicPause(YzApplication.context, 127);

            int actionCode = -1;
            // Maps the action to a code; an unrecognized action keeps -1, and the second switch
            // then does nothing.
            switch (action) {
                case "com.ixnetor.community.service.CALL_VIDEO":
                    actionCode = 0;
                    break;
                case "com.ixnetor.community.service.CALL_VOICE":
                    actionCode = 1;
                    break;
                default:
                    break;
            }

            switch (actionCode) {
                case 0://切换到视频通话界面
                    // Only the caller side places the call; the callee side only opens the screen.
                    if (isCaller) {
                        CallUtils.CallVideo(toUid);

                    }
                    // Video uses the loudspeaker on both the caller and callee side.
                    openSpeakerOn();
                    startMainActivity(fi);
                    break;

                case 1://切换到语音通话界面
                    if (isCaller) {
                        CallUtils.CallVoice(toUid);
                        // An outgoing voice call starts on the earpiece in communication mode,
                        // while an incoming one plays through the loudspeaker.
                        closeSpeakerOn();
                    } else {
                        openSpeakerOn();
                    }
                    startMainActivity(fi);
                    break;

                default:
                    break;
            }
        }

        // START_STICKY makes the system recreate the service after it is killed, with a null
        // intent that the check above handles.
        return Service.START_STICKY;
    }

    /**
     * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK, because an activity
     * cannot be started from outside an activity without it.
     */
    public void startMainActivity(FragmentIntent fi) {
        Intent intent = new Intent(YzApplication.context, MainActivity.class);
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall");
        intent.putExtra("extra_fragment_intent", fi);
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChatCall");
        intent.putExtra("newTask", true);
        intent.putExtra("extra_fragment_intent", fi);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YzApplication.context.startActivity(intent);
    }

    /**
     * 打开扬声器
     */
    public static void openSpeakerOn() {
        try {
            // Resets to MODE_NORMAL before turning the speaker on, undoing the communication mode
            // that closeSpeakerOn sets.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 耳机
     */
    public static void Headset() {
        // Unlike closeSpeakerOn, this turns only the speaker off and leaves the audio mode
        // unchanged.
        try {
            if (audioManager != null && audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭扬声器
     */
    public static void closeSpeakerOn() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                // MODE_IN_COMMUNICATION exists from Honeycomb on; older versions fall back to
                // MODE_IN_CALL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 语音通话界面切换视频通话界面
     *
     * @param isVoiceCall
     */
    public static void changeVoiceCall(boolean isVoiceCall) {
        // CallUtils is told about the change first; then true turns the loudspeaker on and false
        // switches to the earpiece in communication mode.
        CallUtils.changeVoiceCall(isVoiceCall);
        if (isVoiceCall) {
            openSpeakerOn();
        } else {
            closeSpeakerOn();
        }
    }

    public static void handsFree(boolean isHandsfreeState) {
        // true selects the loudspeaker, and false selects the earpiece mode set by closeSpeakerOn.
        if (isHandsfreeState) {
            openSpeakerOn();
        } else {
            closeSpeakerOn();
        }
    }

    /**
     * from 1V1Video
     *
     * @param mUserID
     * @param callType
     * @param oppositeView_call
     * @param localView_call
     */
    public static void zoomSurfaceViewVideo(
            String mUserID,
            String callType,
            EMCallSurfaceView oppositeView_call,
            EMCallSurfaceView localView_call,
            long base
    ) {

        // Stores peer, type and time base in the static fields before the float view is created.
        setCallItemInfo(mUserID, callType, base);

        SingleChatFloatViewUtils.getInstance().createVideoFloatView(
                YzApplication.context,
                mUserID,
                callType,
                oppositeView_call,
                localView_call,
                base);
    }

    /**
     * Shared by both zoom methods; base is boxed into the static Long.
     */
    public static void setCallItemInfo(String mUserID, String callType, long base) {
        setCallType(callType);
        setmUseID(mUserID);
        setTimeBase(base);
    }

    public static String getmUseID() {
        return mUseID;
    }

    public static void setmUseID(String mUseID_) {
        mUseID = mUseID_;
    }

    public static String getCallType() {
        return callType;
    }

    public static void setCallType(String callType_) {
        callType = callType_;
    }

    public static Long getTimeBase() {
        return timeBase;
    }

    public static void setTimeBase(Long timeBase_) {
        timeBase = timeBase_;
    }

    public static boolean isCaller_() {
        return isCaller_;
    }

    public static void setIsCaller_(boolean isCaller_) {
        CallService.isCaller_ = isCaller_;
    }

    /**
     * from voiceCall
     *
     * @param mUserID
     * @param callType
     * @param base
     */
    public static void zoomSurfaceViewVoice(
            String mUserID,
            String callType,
            long base,
            boolean isVideo
    ) {

        setCallItemInfo(mUserID, callType, base);

        SingleChatFloatViewUtils.getInstance().createVoiceFloatView(
                YzApplication.context,
                mUserID,
                callType,
                base,
                isVideo);
    }


    /******
     * 手机状态监听器
     ********/
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 挂断
                    LogUtils.i("CALL_STATE_IDLE挂断");

                    break;
                case TelephonyManager.CALL_STATE_RINGING://响铃
                    LogUtils.i("CALL_STATE_RINGING响铃");

                    // A ringing phone call ends the app call only when the video or the voice
                    // window view is showing, and removes that view; both branches hang up through
                    // hangUpVideoCall.
                    if (WindowManagerUtil.getShowing()) {
                        CallUtils.hangUpVideoCall();
                        WindowManagerUtil.removeView();
                    } else if (WindowManagerByVoiceUtil.getShowing()) {
                        CallUtils.hangUpVideoCall();
                        WindowManagerByVoiceUtil.removeView();
                    }

                    break;
                // Off-hook, like idle, is only logged.
                case TelephonyManager.CALL_STATE_OFFHOOK://接通
                    LogUtils.i("CALL_STATE_OFFHOOK接通");

                    break;
            }
        }
    };
}
