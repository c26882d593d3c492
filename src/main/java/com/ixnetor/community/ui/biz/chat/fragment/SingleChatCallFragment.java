/*
 * Runs the full-screen one-to-one voice or video call screen. It reads the call setup from the
 * fragment intent and builds the matching waiting, incoming or connected layout by setting the
 * public observable visibility fields that the data-bound layout reads. User actions such as
 * answer, refuse, hang up, mute, speaker, camera and mode switch go to the presenter, and
 * call-state callbacks come back through onCallStateChanged only while the fragment is resumed,
 * because onResume and onPause attach and detach the presenter as listener. Boolean flags shared
 * by every handler record role, outcome and mode, and recevierOrsenderItem reads them at the end
 * to pick the call-record text. Pressing back during an accepted call hands the call to a floating
 * window through CallService after overlay-permission checks, and a notification can rebuild this
 * fragment in its restore branch.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.stetho.common.LogUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.MyChronometer;
import com.hyphenate.media.EMCallSurfaceView;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSingleChatCallBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.eventbus.CallComingEvent;
import com.ixnetor.community.entity.eventbus.FinishFragmentEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.notification.NotificationHelper;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.contract.CallContract;
import com.ixnetor.community.ui.biz.chat.model.CallModel;
import com.ixnetor.community.ui.biz.chat.presenter.CallPresenter;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageHelper;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.widget.ChooseZhaiyouDialog;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.SingleChatCallVideoViewUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SingleChatCallFragment extends YzBaseFragment<FragmentSingleChatCallBinding, CallModel, CallPresenter> implements CallContract.View {
    /**
     * Status line under the avatar: set to the invite or waiting string during ringing and cleared
     * to "" once either connected layout is applied.
     */
    public CustomObservableField<String> ofCallstateText = new CustomObservableField<>("");
    /**
     * Each of the of*Visible_ fields holds a View visibility constant that the layout reads
     * through binding.setViewModel(this). These defaults give a bare waiting screen, and the state
     * methods below overwrite them for each phase of the call.
     */
    public CustomObservableInt ofCallViewVisible_ = new CustomObservableInt(View.VISIBLE);
    public CustomObservableInt ofUserFromWaitingVisible_ = new CustomObservableInt(View.VISIBLE);
    public CustomObservableInt ofBackBtnVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofVideoCallVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofVoiceCallVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofToUserWaitingCallVisible_ = new CustomObservableInt(View.INVISIBLE);
    public CustomObservableInt ofChangeModeVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofCallCancleVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofCallHandUpVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofCallRefuseVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofCallAnswerVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofChangeCameraVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofMuteVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofWaitbarVisible_ = new CustomObservableInt(View.VISIBLE);
    public CustomObservableInt ofbackgroundVisible_ = new CustomObservableInt(View.GONE);
    public CustomObservableInt ofHandsFreeVisible_ = new CustomObservableInt(View.GONE);
    /**
     * Shown only by changeToVoiceCall, so the switch-back-to-video control appears only after a
     * video call has dropped to voice.
     */
    public CustomObservableInt ofChangeVideoModeVisible_ = new CustomObservableInt(View.INVISIBLE);
    public CustomObservableInt ofCallTimeVisible_ = new CustomObservableInt(View.GONE);
    /**
     * Made visible in onCallStateChanged while ANSWERING arrives before acceptance, and hidden
     * again by ACCEPTED and by both connected layouts.
     */
    public CustomObservableInt ofCallConnectingVisible_ = new CustomObservableInt(View.GONE);
    /**
     * Network warning banner: shown on NETWORK_DISCONNECTED and NETWORK_UNSTABLE, hidden on
     * NETWORK_NORMAL.
     */
    public CustomObservableInt ofCallNetWorkUnAbleVisible_ = new CustomObservableInt(View.GONE);
    /**
     * Registered for call-state changes in initExtra and set back to LISTEN_NONE in onDestroy.
     */
    private TelephonyManager telephonyManager;      //电话管理者
    /**
     * Both surface views are created only by initVideo, CallingVideo or the callee branch of
     * isCallComing. On the caller voice path they stay null, and changeToVoiceCall and
     * changeToVideoCall dereference them.
     */
    private EMCallSurfaceView LocalView_call;
    private EMCallSurfaceView OppositeView_call;
    /**
     * Compared against "video" and "voice". In isCallComing any value other than "video" falls
     * into the voice branch.
     */
    private String callType = "";
    /**
     * Uid of the other party. It selects the Friend for avatar and name, is the target of the busy
     * command messages and becomes the sender uid of records written on the callee side.
     */
    private String mUserID = "";
    private String face = "";
    private String nickname = "";
    /**
     * 60 * 1 * 1000 = 60000 ms before callTimeOutRunnable hangs up an unanswered call.
     */
    private final int MAKE_CALL_TIMEOUT = 60 * 1 * 1000;    //拨打的呼叫超时时长
    /**
     * 15 * 1 * 1000 = 15000 ms before callTipsRunnable shows the still-ringing tip to the caller.
     */
    private final int MAKE_CALL_TIPS = 15 * 1 * 1000;       //拨打的呼叫超时提示时长
    /**
     * 5 * 200 = 1000 ms between a local hang-up request and HangUpCallRunnable doing the actual
     * hang-up.
     */
    private final int STOP_CALL = 5 * 200;                 //挂断呼叫操作利用延时挂断
    /**
     * isVideoCall is never cleared once set, so after VIDEO_PAUSE both isVideoCall and isVoiceCall
     * can be true. Because recevierOrsenderItem tests isVideoCall first, a video call that dropped
     * to voice is still recorded as video.
     */
    private boolean isVoiceCall = false;
    private boolean isVideoCall = false;
    /**
     * Copied from the intent; isCallComing() does nothing unless this is true.
     */
    private boolean isCallComing = false;
    private boolean isCaller = false;
    /**
     * True when the screen reopens a call already in progress, which sends initView into its
     * restore branch instead of starting a new call.
     */
    private boolean isCalling = false;
    /**
     * Tracks which argument order changeLocalViewLocation last passed to setCallVideoView, so each
     * tap swaps the two views' roles.
     */
    private boolean isChange = false;
    private boolean isMute = false;
    private boolean isHandsFree = false;
    /**
     * Set on a busy result. It stops hangUpVideoCall from also showing the caller-cancelled toast.
     */
    private boolean isBusy = false;
    private boolean isFinish = false;
    /**
     * Set from the intent or by openSetting. When true, onResume re-checks the overlay permission
     * and zoomSurfaceView posts the come-back notification instead of asking again.
     */
    private boolean isGoToPermission = false;
    private boolean isInRoom = false;
    private boolean isVideoChangeToVoice = false;
    private boolean isRefuse = false;
    /**
     * isCalled and isAccepted both become true on ACCEPTED or in the restore branch. isCalled
     * drives the end-of-call toasts, and isAccepted decides what back does and whether ANSWERING
     * still shows the connecting state.
     */
    private boolean isCalled = false;
    private boolean isAccepted = false;
    /**
     * Set only by callTimeOutRunnable. It makes the record read as no response and suppresses the
     * caller-cancelled toast on DISCONNECTED.
     */
    private boolean isTimeOUt = false;
    /**
     * Set when a local hang-up is queued. HangUpCallRunnable then writes the call record itself,
     * and the DISCONNECTED handler skips writing a second one.
     */
    private boolean isHangUp = false;
    /**
     * One-shot guard shared by hangUpVideoCall and refuseCall: whichever runs first wins, and
     * later calls of either do nothing.
     */
    private boolean isStopCall = false;
    /**
     * Set by any unreachable, no-response or transport error. It ensures those error paths toast
     * and hang up only once, and selects the offline record text.
     */
    private boolean isNoOnline = false;
    /**
     * Chronometer base taken from the intent, on the SystemClock.elapsedRealtime() scale that
     * setChronometerTime uses. It defaults to 0.
     */
    private long time = 0;
    public Runnable DelayBeautyRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * Set by changeToVoiceCall and cleared by changeToVideoCall. setZoomSurfaceView reads it to
     * choose the voice-style floating window for a video call.
     */
    private boolean isChangeVoice = false;
    /**
     * Set when notify message "3" ends the call. It keeps the caller-cancelled toast from showing
     * on the resulting DISCONNECTED.
     */
    private boolean isLiving = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_chat_call;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        // The event bus is registered here and unregistered in onDestroy; onEvent receives
        // FinishFragmentEvent through it.
        super.initExtra(intent);
        registerEventBus();
        telephonyManager = (TelephonyManager) YzApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // From Android 12 the call state needs READ_PHONE_STATE granted; without it a ringing
            // phone does not hang up the call.
            LogUtils.e("phone state listener not registered: " + e);
        }
        // These keys match the ones initFragmentIntent writes, so a reopening notification arrives
        // with isCalling and isGoToPermission true and the saved chronometer base in time.
        mUserID = intent.getString("uid");
        isGoToPermission = intent.getBoolean("isGoToPermission", false);
        callType = intent.getString("type");
        isCallComing = intent.getBoolean("isComingCall", false);
        isCaller = intent.getBoolean("isCaller", false);
        isCalling = intent.getBoolean("isCalling", false);
        time = intent.getLong("time", 0);
        isVideoChangeToVoice = intent.getBoolean("VideoChangeVoice", false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a 300 kbps minimum on the shared call options before any call setup below runs.
        EMClient.getInstance().callManager().getCallOptions().setMinVideoKbps(300);
        initBinding();
        // DelayBeautyRunnable is posted 5000 ms later for video calls only; onDestroy removes it.
        if (callType.equals("video")) {
            YzApplication.commonHandler.postDelayed(DelayBeautyRunnable, 5000);
        }
        // Everything after this point, including starting or restoring the call, runs only when a
        // uid was passed in.
        if (mUserID != null) {
            Friend friend = FriendManager.getInstance().getFriendByUid(mUserID);
            face = friend.face;
            // The avatar loads asynchronously. When ready it is converted to a bitmap, blurred
            // with radius 50 and shown as the background; conversion errors are printed and the
            // background is left unset.
            ImageLoaderHelper.getInstance().loadImageView(getActivity(), UiTool.getSrcPic(face), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    try {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        binding.YzUserIconBg.setImageBitmap(ImageUtil.getBlurBitmap(bitmap, 50));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ofbackgroundVisible_.set(View.GONE);
            nickname = friend.nickname;
            // Restore branch: the call is already connected, so it is marked accepted and the
            // connected layout is built directly, with no timers and no preCall.
            if (isCalling) {
                isAccepted = true;
                isCalled = true;
                setCallUserInfo();
                // The restoring intent from initFragmentIntent carries no isCaller extra, so the
                // role is read back from CallService.
                isCaller = CallService.isCaller_();
                if (callType.equals("video")) {
                    CallingVideo();
                    userNormalVideoCall();
                    // A video call that had dropped to voice is rebuilt as video first and then
                    // switched to the voice layout. This leaves isChangeVoice true for a later
                    // setZoomSurfaceView.
                    if (isVideoChangeToVoice) {
                        isVoiceCall = true;
                        changeToVoiceCall();
                    }
                } else if (callType.equals("voice")) {
                    CallingVoice();
                    userNormalVoiceCall();
                }
                // Restarting the chronometer from the saved base keeps the elapsed time. For
                // example, a base taken 90 s earlier makes it show 01:30 again.
                ObservableWrapper.just(time)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                binding.callTime.setBase(aLong);
                                binding.callTime.start();
                            }
                        });
            } else {
                // Fresh call: the field isCaller is passed to isCallComing, where it chooses
                // between the outgoing set-up and the incoming set-up.
                isCallComing(isCaller);
            }
        }
    }

    /**
     * Checks the error that MessageRecevieUtil stored for the call. null returns false and does
     * nothing. Any non-null string, recognised or not, ends in hangUpVideoCall, clears the stored
     * error and returns true; the three transport-type values also set isNoOnline, and "busy" sets
     * isBusy.
     */
    public boolean isCallError(String error) {
        if (error == null) {
            return false;
        } else {
            if (error.equals("error_unavailable")) {
                YzToastUtils.show(ResourceUtils.getString(R.string.error_transport));
                isNoOnline = true;
            } else if (error.equals("error_transport")) {
                YzToastUtils.show(ResourceUtils.getString(R.string.error_transport));
                isNoOnline = true;
            } else if (error.equals("error_noresponse")) {
                YzToastUtils.show(ResourceUtils.getString(R.string.error_transport));
                isNoOnline = true;
            } else if (error.equals("busy")) {
                YzToastUtils.show(ResourceUtils.getString(R.string.ERROR_BUSY));
                // On busy, a command message is sent to the peer, with a different code for voice
                // and for video.
                if (isVoiceCall) {
                    CallUtils.sendCmdMessage(7, mUserID);
                } else if (isVideoCall) {
                    CallUtils.sendCmdMessage(8, mUserID);
                }
                isBusy = true;
            }
            hangUpVideoCall();
            // Clearing the stored error keeps a later check from acting on the same error again.
            MessageRecevieUtil.getInstance().setNoBodyAnswerError(null);
            return true;
        }
    }

    public void isInRoom() {
        // Acts only while the app is in the foreground and the live state is 1. In that case it
        // flags isInRoom and posts CallComingEvent(0); refuseCall later posts CallComingEvent(1)
        // for the same case, and answerCall always posts CallComingEvent(2).
        if (SystemTool.isAppOnForeground(getContext())) {
            int state = BaseLivePresentImpl.getLiveState();
            switch (state) {
                case 1://直播间
                    isInRoom = true;
                    EventBus.get().post(new CallComingEvent(0));
                    break;
            }
        }
    }

    private void initBinding() {
        binding.setViewModel(this);
    }

    /**
     * Caller-side video set-up. It starts the 15 s tip and 60 s timeout, turns the speaker on,
     * shows the outgoing layout, creates and adds both surface views, and only then calls
     * presenter.preCall.
     */
    public void initVideo() {
        setCallTimeTips();
        CallService.openSpeakerOn();
        isVideoCall = true;
        ofCallViewVisible_.set(View.VISIBLE);
        fromUserWatingVideoCall();
        LocalView_call = SingleChatCallVideoViewUtils.getLocalView(getActivity());
        LocalView_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLocalViewLocation();
            }
        });
        OppositeView_call = SingleChatCallVideoViewUtils.getOppositeView(getActivity());
        binding.LayoutEmcsurfaceviewContainer.addView(LocalView_call);
        binding.LayoutEmcsurfaceviewContainer.addView(OppositeView_call);
        // The local preview stays hidden until the ACCEPTED state makes it visible.
        LocalView_call.setVisibility(View.INVISIBLE);
        // While ringing, only the opposite view is passed, with null as the second view. ACCEPTED
        // and changeLocalViewLocation later pass both views, and the argument order decides their
        // roles.
        SingleMessageHelper.getInstance().setCallVideoView(OppositeView_call, null);
        setCallUserInfo();
        presenter.preCall();
    }

    /**
     * Restore-path video set-up. It recreates and attaches the surface views without starting
     * timers or preCall, because the call is already running.
     */
    public void CallingVideo() {
        isVideoCall = true;
        ofCallViewVisible_.set(View.VISIBLE);
        LocalView_call = SingleChatCallVideoViewUtils.getLocalView(getActivity());
        LocalView_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLocalViewLocation();
            }
        });
        OppositeView_call = SingleChatCallVideoViewUtils.getOppositeView(getActivity());
        binding.LayoutEmcsurfaceviewContainer.addView(LocalView_call);
        binding.LayoutEmcsurfaceviewContainer.addView(OppositeView_call);
        SingleMessageHelper.getInstance().setCallVideoView(LocalView_call, OppositeView_call);
        ofVideoCallVisible_.set(View.VISIBLE);
    }

    /**
     * Caller-side voice set-up: starts the tip and timeout timers, shows the waiting-for-answer
     * layout and calls preCall, then routes audio away from the speaker.
     */
    public void initVoice() {
        setCallTimeTips();
        isVoiceCall = true;
        fromUserWaitingVoiceCall();
        setCallUserInfo();
        presenter.preCall();
        presenter.closeSpeakerOn();
    }

    /**
     * Restore-path voice layout. It shows the call time and the hang-up area of the voice screen
     * directly, because the call is already connected.
     */
    public void CallingVoice() {
        isVoiceCall = true;
        ofCallViewVisible_.set(View.VISIBLE);
        ofVoiceCallVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.VISIBLE);
        ofUserFromWaitingVisible_.set(View.INVISIBLE);
        ofCallTimeVisible_.set(View.VISIBLE);
        presenter.closeSpeakerOn();
        setCallUserInfo();
    }

    /**
     * Hands the running call to CallService's floating window and closes this screen. The
     * chronometer base is passed so the floating timer continues from the same start. A video call
     * that dropped to voice uses the voice variant with true as the last argument, and a plain
     * voice call passes false.
     */
    public void setZoomSurfaceView() {
        if (isVideoCall) {
            if (isChangeVoice) {//当视频界面变为语音界面时以语音的类型赋值
                CallService.zoomSurfaceViewVoice(mUserID, callType, binding.callTime.getBase(), true);
            } else {//正常的视频界面
                CallService.zoomSurfaceViewVideo(mUserID, callType, OppositeView_call, LocalView_call, binding.callTime.getBase());
            }
        } else if (isVoiceCall) {
            CallService.zoomSurfaceViewVoice(mUserID, callType, binding.callTime.getBase(), false);
        }
        // isFinish is set before finish(); nothing in this class reads it.
        isFinish = true;
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the presenter here means call-state and call messages stop reaching this
        // fragment while it is paused; onResume attaches it again.
        MessageRecevieUtil.getInstance().setCallStateListener(null);
        MessageRecevieUtil.getInstance().setMessageListener_call(null);
    }

    @Override
    public void onDestroy() {
        // Teardown: stops the ring, stops listening for phone calls and removes every delayed task
        // this screen may have posted, including NoBodyAnswerRunnable and DelayBeautyRunnable,
        // which removeCallTimeTips does not cover.
        presenter.stopRing();
        super.onDestroy();
        unregisterEventBus();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);//取消电话状态的监听
        removeCallTimeTips();
        YzApplication.commonHandler.removeCallbacks(NoBodyAnswerRunnable);
        YzApplication.commonHandler.removeCallbacks(DelayBeautyRunnable);
    }


    /**
     * Toggles the call between voice and video. The presenter receives the value before the
     * toggle: in a voice call, changeToVideoCall runs, presenter.changeVoiceCall(true) is called,
     * and then isVoiceCall becomes false. The reverse applies in a video call.
     */
    public void changeVoiceCall()//更换语音通话
    {
        if (isVoiceCall) {
            changeToVideoCall();
            presenter.changeVoiceCall(isVoiceCall);
            isVoiceCall = false;
        } else {
            changeToVoiceCall();
            presenter.changeVoiceCall(isVoiceCall);
            isVoiceCall = true;
        }
    }

    public void hangUpVideoCall() {//挂断视频或者语音输出的初始处理
        // The shared isStopCall guard makes repeated taps, the phone listener and the error paths
        // all lead to only one hang-up.
        if (!isStopCall) {
            isStopCall = true;
            isHangUp = true;
            // Toast choice: an answered call shows the stop-call text, and an unanswered outgoing
            // call shows the cancel text unless it already failed as offline or busy.
            if (isCalled) {
                YzToastUtils.show(ResourceUtils.getString(R.string.stop_call));
            } else if (isCaller && !isCalled && !isNoOnline && !isBusy) {
                YzToastUtils.show(ResourceUtils.getString(R.string.cancle_call_invite));
            }
            // The real hang-up and record writing run in HangUpCallRunnable after STOP_CALL (1000
            // ms). isHangUp is already set, so the DISCONNECTED event that follows does not write
            // a second record.
            YzApplication.commonHandler.postDelayed(HangUpCallRunnable, STOP_CALL);
        }
    }

    public void refuseCall()//拒绝接听视频或者语音
    {
        // Callee refusal, guarded by the same isStopCall flag as hangUpVideoCall. isRefuse is set
        // before the presenter call so that the DISCONNECTED record reads as refused.
        if (!isStopCall) {
            isStopCall = true;
            isRefuse = true;
            // No record is written here. The DISCONNECTED handler writes it, because isHangUp
            // stays false on this path.
            presenter.refuseCall();
            if (isInRoom) {
                EventBus.get().post(new CallComingEvent(1));
            }
        }
    }

    public void changeCamera()//切换摄像头
    {
        presenter.changeCamera();
    }

    /**
     * Hides the wait bar before answering. For voice calls, audio is routed off the speaker after
     * answering, while video keeps the speaker turned on in isCallComing.
     */
    public void answerCall()//接听视频或者语音
    {
        ofWaitbarVisible_.set(View.GONE);
        presenter.answerCall();
        EventBus.get().post(new CallComingEvent(2));
        if (isVoiceCall) {
            presenter.closeSpeakerOn();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed. An accepted call moves to the floating window, an unanswered
        // outgoing call is hung up, and an unanswered incoming call is refused.
        if (isAccepted) {
            zoomSurfaceView();
        } else if (isCaller) {
            hangUpVideoCall();
        } else {
            refuseCall();
        }
        return true;
    }

    public void toBeQuiet()//静音
    {
        // The presenter receives the mute state before it is toggled: starting unmuted,
        // toBeQuiet(false) is called, then isMute becomes true and the button shows as selected.
        presenter.toBeQuiet(isMute);
        changeMutestate();
        binding.btnQuiet.setSelected(isMute);
    }

    public void changeMutestate() {
        if (isMute) {
            isMute = false;
        } else {
            isMute = true;
        }
    }
    //初始化数据

    public void isCallComing(boolean isCaller) {
        // Starts a new call only when the intent marked it as one. The parameter shadows the
        // isCaller field; initView passes the field's own value.
        if (isCallComing) {
            isInRoom();
            // Outgoing call: set up video or voice and check for an immediate failure 2000 ms
            // later through NoBodyAnswerRunnable.
            if (isCaller) {
                if ("video".equals(callType)) {
                    initVideo();
                } else {
                    presenter.closeSpeakerOn();
                    initVoice();
                }
                YzApplication.commonHandler.postDelayed(NoBodyAnswerRunnable, 2000);
            } else {

                // Incoming call: both surface views are always created, but they are added to the
                // container only for video. This lets changeToVoiceCall and changeToVideoCall work
                // on either call type.
                LocalView_call = SingleChatCallVideoViewUtils.getLocalView(getActivity());
                LocalView_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeLocalViewLocation();
                    }
                });
                OppositeView_call = SingleChatCallVideoViewUtils.getOppositeView(getActivity());
                if ("video".equals(callType)) {
                    isVideoCall = true;
                    binding.LayoutEmcsurfaceviewContainer.addView(LocalView_call);
                    binding.LayoutEmcsurfaceviewContainer.addView(OppositeView_call);
                    binding.layoutCallShowContainer.setBackgroundColor(ResourceUtils.getColor(R.color.black));
                    presenter.openSpeakerOn();
                } else {
                    isVoiceCall = true;
                }
                // Shows the answer and refuse controls for the incoming call, with the invite text
                // that matches the call type.
                toUserWaitingVoiceCall();
                setCallUserInfo();
                presenter.preCall();
                // The callee gets only the 60 s timeout and no 15 s tip; setCallTimeTips, which
                // posts both, runs only on the caller side.
                YzApplication.commonHandler.postDelayed(callTimeOutRunnable, MAKE_CALL_TIMEOUT);
            }
        }
    }

    public void changeLocalViewLocation()//改变大小小与正常的改变
    {
        // Each tap swaps the order in which the two views are given to setCallVideoView and flips
        // isChange, so two taps restore the starting arrangement.
        if (isChange) {
            SingleMessageHelper.getInstance().setCallVideoView(OppositeView_call, LocalView_call);
            isChange = false;
        } else {
            SingleMessageHelper.getInstance().setCallVideoView(LocalView_call, OppositeView_call);
            isChange = true;
        }
    }


    /**
     * Despite its name, this is the incoming-call layout for both types: answer and refuse
     * buttons, the type-specific invite text and the blurred background.
     */
    public void toUserWaitingVoiceCall() //开始
    {
        ofCallViewVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.VISIBLE);
        ofUserFromWaitingVisible_.set(View.INVISIBLE);
        ofCallRefuseVisible_.set(View.VISIBLE);
        ofCallAnswerVisible_.set(View.VISIBLE);
        ofWaitbarVisible_.set(View.GONE);
        if (isVoiceCall) {
            ofVoiceCallVisible_.set(View.VISIBLE);
            ofCallstateText.set(ResourceUtils.getString(R.string.invite_to_voice_call));
            ofbackgroundVisible_.set(View.VISIBLE);
        } else if (isVideoCall) {
            ofVideoCallVisible_.set(View.VISIBLE);
            ofbackgroundVisible_.set(View.VISIBLE);
            ofCallstateText.set(ResourceUtils.getString(R.string.invite_to_video_call));
        }

    }

    /**
     * Fills the top and middle avatar and name slots. The body is subscribed on the Android main
     * thread because it touches views; it does nothing while face or nickname is null.
     */
    public void setCallUserInfo() {
        ObservableWrapper
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        if (face != null && nickname != null) {
                            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), binding.YzUserIcon);
                            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), binding.YzUserMidIcon);
                            binding.YzUserName.setText(nickname);
                            binding.YzUserMidName.setText(nickname);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Outgoing video waiting layout: caller header and cancel button visible, call time hidden.
     */
    public void fromUserWatingVideoCall() {
        ofCallViewVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.INVISIBLE);
        ofUserFromWaitingVisible_.set(View.VISIBLE);
        ofCallTimeVisible_.set(View.GONE);//通话时间显示
        ofVideoCallVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.VISIBLE);
    }

    /**
     * Connected video layout. It hides every ringing control, shows hang-up, back, switch-mode and
     * switch-camera controls, and shows the call time; the switch-back-to-video control stays
     * invisible.
     */
    public void userNormalVideoCall() //视频已经连接成功
    {
        //视频已接通
        ofCallConnectingVisible_.set(View.GONE);
        ofCallstateText.set("");
        ofWaitbarVisible_.set(View.GONE);
        ofbackgroundVisible_.set(View.GONE);
        ofToUserWaitingCallVisible_.set(View.INVISIBLE);
        ofCallCancleVisible_.set(View.GONE);
        ofCallAnswerVisible_.set(View.GONE);
        ofCallRefuseVisible_.set(View.GONE);
        ofCallHandUpVisible_.set(View.VISIBLE);
        ofUserFromWaitingVisible_.set(View.INVISIBLE);//视屏画面文字信息头部控件隐藏
        ofBackBtnVisible_.set(View.VISIBLE);
        ofChangeModeVisible_.set(View.VISIBLE);
        ofChangeCameraVisible_.set(View.VISIBLE);
        ofCallTimeVisible_.set(View.VISIBLE);
        ofChangeVideoModeVisible_.set(View.INVISIBLE);
    }

    /**
     * Outgoing voice waiting layout. The call time is INVISIBLE rather than GONE, so it keeps its
     * space.
     */
    public void fromUserWaitingVoiceCall()//等待对方接听
    {
        ofCallViewVisible_.set(View.VISIBLE);
        ofCallstateText.set(ResourceUtils.getString(R.string.waiting_to_recevie));
        ofVoiceCallVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.VISIBLE);
        //二级控制
        ofToUserWaitingCallVisible_.set(View.VISIBLE);
        ofUserFromWaitingVisible_.set(View.INVISIBLE);
        ofCallTimeVisible_.set(View.INVISIBLE);
        ofbackgroundVisible_.set(View.VISIBLE);
    }

    /**
     * Connected voice layout. It adds mute and hands-free controls and the call time, and keeps
     * the blurred background visible.
     */
    public void userNormalVoiceCall()//双方交流正常
    {
        ofCallConnectingVisible_.set(View.GONE);
        ofWaitbarVisible_.set(View.GONE);
        ofCallstateText.set("");
        ofUserFromWaitingVisible_.set(View.INVISIBLE);//视屏画面文字信息头部控件隐藏
        ofBackBtnVisible_.set(View.VISIBLE);
        /* toUser */
        ofCallRefuseVisible_.set(View.GONE);
        ofCallHandUpVisible_.set(View.VISIBLE);
        /* botton */
        ofMuteVisible_.set(View.VISIBLE);
        ofHandsFreeVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.GONE);
        ofCallAnswerVisible_.set(View.GONE);
        ofCallTimeVisible_.set(View.VISIBLE);
        ofbackgroundVisible_.set(View.VISIBLE);
    }

    /**
     * Switches the screen to voice mode by hiding both surface views and showing the voice
     * controls. isChangeVoice is set so setZoomSurfaceView uses the voice floating window. Both
     * surface views must already exist.
     */
    public void changeToVoiceCall()    //变音频
    {
        ofbackgroundVisible_.set(View.VISIBLE);
        LocalView_call.setVisibility(View.GONE);
        OppositeView_call.setVisibility(View.GONE);
        ofVideoCallVisible_.set(View.INVISIBLE);
        ofVoiceCallVisible_.set(View.VISIBLE);
        ofMuteVisible_.set(View.VISIBLE);
        ofCallHandUpVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.GONE);
        ofHandsFreeVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.VISIBLE);
        ofChangeVideoModeVisible_.set(View.VISIBLE);
        isChangeVoice = true;
    }

    /**
     * Reverses changeToVoiceCall. After a restore from a downgraded video call, the views are
     * handed to setCallVideoView once more and isVideoChangeToVoice is cleared, so this happens
     * only on the first switch back.
     */
    public void changeToVideoCall()    //变视频
    {
        LocalView_call.setVisibility(View.VISIBLE);
        OppositeView_call.setVisibility(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.INVISIBLE);
        ofChangeVideoModeVisible_.set(View.INVISIBLE);
        ofVoiceCallVisible_.set(View.GONE);
        ofVideoCallVisible_.set(View.VISIBLE);
        ofbackgroundVisible_.set(View.GONE);
        isChangeVoice = false;
        if (isVideoChangeToVoice) {
            SingleMessageHelper.getInstance().setCallVideoView(LocalView_call, OppositeView_call);
            isVideoChangeToVoice = false;
        }
    }

    @Override
    public void onReceiveNotifyMsg(String message) {
        // Only the message "3" is handled. It sets isLiving, hangs up through the presenter on the
        // main thread and closes the screen 1000 ms later through CallFinishRunnable.
        if (message.equals("3")) {
            ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    isLiving = true;
                    presenter.hangUpVideoCall();
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            YzApplication.commonHandler.postDelayed(CallFinishRunnable, 1000);
        }
    }

    /**
     * 呼叫超时回调
     */
    Runnable callTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires MAKE_CALL_TIMEOUT (60000 ms) after the call starts unless ACCEPTED,
            // DISCONNECTED or onDestroy removes it first. It marks the call as timed out, so the
            // record reads as no response, and shows the no-answer toast to the caller only.
            isTimeOUt = true;
            if (isCaller) {
                YzToastUtils.show(ResourceUtils.getString(R.string.no_answer_recevie));
            }
            presenter.hangUpVideoCall();
        }
    };

    public String getCallType() {
        return callType;
    }

    /**
     * Posted 2000 ms after an outgoing call starts. It lets isCallError act on an error
     * MessageRecevieUtil has already stored.
     */
    Runnable NoBodyAnswerRunnable = new Runnable() {
        @Override
        public void run() {
            isCallError(MessageRecevieUtil.getInstance().getError());
        }
    };

    /**
     * Delayed half of hangUpVideoCall. The record is written before the chronometer is reset, so
     * it still carries the real duration, for example "01:23". !isCaller makes the caller the
     * record's sender on both sides.
     */
    Runnable HangUpCallRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.hangUpVideoCall();//挂断视频通话
            recevierOrsender(!isCaller);
            resetChronometerTime(binding.callTime);
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Delayed close used after notify message "3" and after a rejection. It is kept separate from
     * CallEndRunnable, and removeCallTimeTips removes both.
     */
    Runnable CallFinishRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Delayed close posted 1000 ms after an error-free DISCONNECTED.
     */
    Runnable CallEndRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 构建通话记录条目
     *
     * @param isRecevie
     */
    public void recevierOrsender(boolean isRecevie) {
        // true attributes the record to the peer and false to the current user. Every caller of
        // this method passes !isCaller, so the sender is always the party who placed the call.
        if (isRecevie) {
            recevierOrsenderItem(mUserID);
        } else {
            recevierOrsenderItem(AccountInfoUtils.getCurrentUid());
        }
    }

    /**
     * Picks the record text from the shared flags, first match wins. A duration record needs the
     * chronometer text to be non-empty and not "00:00" or "0:00"; otherwise callee-refused,
     * callee-other, caller-timed-out, caller-offline and caller-cancelled are checked in that
     * order. With neither call type flagged, nothing is written.
     */
    public void recevierOrsenderItem(String fromUId) {
        if (isVideoCall) {
            // For example, a call hung up at "01:23" produces the call-time record with "01:23" as
            // its length. An unanswered caller after 60 s has isTimeOUt set and gets the
            // no-response record, even if isNoOnline is also set.
            if (binding.callTime.getText().length() > 0 && !binding.callTime.getText().equals("00:00") && !binding.callTime.getText().equals("0:00")) {
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.chat_call_time), binding.callTime.getText().toString());
            } else if (!isCaller && isRefuse) //被叫已拒绝
            {
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.chat_call_state_refuse), "");
            } else if (!isCaller) //被叫接听方已取消
            {
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.cancle_by_recevie), "");
            } else if (isTimeOUt) {//无响应 主叫方无应答（即拨打超时）
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.no_response), "");
            } else if (isNoOnline) {//被叫暂时无妨接听
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.recevie_no_online_message), "");
            } else //主叫已取消
            {
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.chat_call_state_cancle), "");
            }
        } else if (isVoiceCall) {
            if (binding.callTime.getText().length() > 0 && !binding.callTime.getText().equals("00:00") && !binding.callTime.getText().equals("0:00")) {
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.chat_call_time), binding.callTime.getText().toString());
            } else if (!isCaller && isRefuse) //被叫已拒绝
            {
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.chat_call_state_refuse), "");
            } else if (!isCaller) //被叫接听方已取消
            {
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.cancle_by_recevie), "");
            } else if (isTimeOUt) {//无响应 主叫方无应答（即拨打超时）
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.no_response), "");
            } else if (isNoOnline) {//被叫暂时无妨接听
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.recevie_no_online_message), "");
            } else //主叫已取消
            {
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.chat_call_state_cancle), "");
            }
        }
    }

    /**
     * Writes a voice record through the presenter. The body is subscribed on the main thread and
     * also passes the peer uid and the current role, so the presenter can place the item in the
     * peer's conversation.
     */
    public void createCallVoiceItem(String uid, String context, String length) {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ((CallPresenter) SingleChatCallFragment.this.presenter).callVoiceItem(uid, context, length, mUserID,
                        isCaller);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Video counterpart of createCallVoiceItem, with the same arguments.
     */
    public void createCallVideoItem(String uid, String context, String length) {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ((CallPresenter) SingleChatCallFragment.this.presenter).callVideoItem(uid, context, length, mUserID,
                        isCaller);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Detaches both surface views from the container after a rejection. It is a no-op for voice
     * calls, where the views may never have been added.
     */
    public void getGoneCallContainer() {
        if (isVideoCall) {
            ObservableWrapper
                    .just(LocalView_call, OppositeView_call)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new Action1<EMCallSurfaceView>() {
                        @Override
                        public void call(EMCallSurfaceView emCallSurfaceView) {
                            binding.LayoutEmcsurfaceviewContainer.removeView(emCallSurfaceView);
                        }
                    });
        }
    }

    public void changeHandsFreestate()//更变扬声器输出
    {
        if (isHandsFree) {
            isHandsFree = false;
        } else {
            isHandsFree = true;
        }
    }

    /**
     * Unlike toBeQuiet, the state is toggled first and the new value goes to the presenter:
     * starting off, the button becomes selected and handsFree(true) is called.
     */
    public void handsFree()//扬声器
    {
        changeHandsFreestate();
        binding.btnHandsFree.setSelected(isHandsFree);
        presenter.handsFree(isHandsFree);
    }

    /**
     * Cancels the tip, timeout and two delayed-close tasks. NoBodyAnswerRunnable and
     * HangUpCallRunnable are not removed here.
     */
    public void removeCallTimeTips() {
        YzApplication.commonHandler.removeCallbacks(callTipsRunnable);
        YzApplication.commonHandler.removeCallbacks(callTimeOutRunnable);
        YzApplication.commonHandler.removeCallbacks(CallEndRunnable);
        YzApplication.commonHandler.removeCallbacks(CallFinishRunnable);
    }

    /**
     * 呼叫15秒的提示回调
     */
    Runnable callTipsRunnable = new Runnable() {
        @Override
        public void run() {
            YzToastUtils.show(ResourceUtils.getString(R.string.chat_no_answer_tips));
        }
    };

    /**
     * Sets the base to the current SystemClock.elapsedRealtime() at acceptance, so the display
     * starts at 00:00 and counts the connected time.
     */
    public void setChronometerTime(MyChronometer chronometerTime) {
        ObservableWrapper
                .just(SystemClock.elapsedRealtime())
                .compose(RxSchedulers.io_main())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        chronometerTime.setBase(aLong);
                        chronometerTime.start();
                    }
                });
    }

    /**
     * Stops the chronometer and moves its base to now, so its text reads as zero afterwards.
     * Callers write the record before calling this.
     */
    public void resetChronometerTime(MyChronometer chronometerTime) {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                chronometerTime.stop();
                chronometerTime.setBase(SystemClock.elapsedRealtime());
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Posts the 15000 ms tip and the 60000 ms timeout together; ACCEPTED and DISCONNECTED remove
     * both through removeCallTimeTips.
     */
    public void setCallTimeTips() {
        YzApplication.commonHandler.postDelayed(callTipsRunnable, MAKE_CALL_TIPS);
        YzApplication.commonHandler.postDelayed(callTimeOutRunnable, MAKE_CALL_TIMEOUT);
    }

    //电话监听
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Only RINGING acts: an incoming phone call ends this call through the usual delayed
        // hang-up. IDLE and OFFHOOK are only logged.
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    LogUtils.i("CALL_STATE_IDLE挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING://响铃
                    LogUtils.i("CALL_STATE_RINGING响铃");
                    hangUpVideoCall();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接通
                    LogUtils.i("CALL_STATE_OFFHOOK接通");
                    break;
            }
        }
    };

    //关于悬浮窗的处理
    public void zoomSurfaceView() {
        // Returning from the permission flow: post the come-back notification and close, because
        // onResume already moves the call to the floating window once permission is granted.
        if (isGoToPermission) {
            makeTheNotificationOfComebackCallFragment(initFragmentIntent());
            finish();
        } else if ("Xiaomi".equals(Build.MANUFACTURER)) {//小米
            LogUtil.d("小米手机");
            requestPermission();
        } else if ("Meizu".equals(Build.MANUFACTURER)) {//魅族
            LogUtil.d("魅族手机");
            requestPermission();
        } else {
            LogUtil.d("其他手机");
            // From API 23 the overlay permission comes from Settings.canDrawOverlays. Without it,
            // the system overlay settings screen opens with request code 12; otherwise, and on
            // older releases, the call goes straight to the floating window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(intent, 12);
                } else {
                    setZoomSurfaceView();
                }
            } else {
                setZoomSurfaceView();
            }
        }
    }


    /**
     * With the floating-window op allowed, the call moves to the floating window. Otherwise a
     * dialog offers the settings screen, and a notification is posted so the user can return to
     * the call.
     */
    public void requestPermission() {
        if (isFloatWindowOpAllowed(getContext())) {
            setZoomSurfaceView();
        } else {
            buildDialog(mUserID);
            makeTheNotificationOfComebackCallFragment(initFragmentIntent());
        }
    }

    /**
     * android 4.4以上可以使用的方法
     *
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressWarnings("ResourceType")
    public static boolean isFloatWindowOpAllowed(Context context) {
        // From API 19 this defers to checkOp with op 24. Below that it tests bit 1 << 27 of the
        // application info flags.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            return checkOp(context, 24); //AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24;
        } else {
            if ((context.getApplicationInfo().flags & 1 << 27) == 1 << 27) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * android 4.4以上开始有这个
     *
     * @param context
     * @param op
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            // Calls AppOpsManager.checkOp(int, int, String) through reflection with the calling
            // uid and this package name. Only MODE_ALLOWED counts as granted.
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class clazz = manager.getClass();
            try {
                Class.forName(clazz.getName());
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                LogUtils.e(" property: " + property);
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e("Below API 19 cannot invoke!");
        }
        return false;
    }

    /**
     * Permission prompt: the positive button opens the settings screen, and the negative button's
     * listener is empty.
     */
    public void buildDialog(String mUid) {
        new ChooseZhaiyouDialog(getContext(), mUid).builder()
                .setTitle(ResourceUtils.getString(R.string.window_permission))
                .setRecevierName(ResourceUtils.getString(R.string.window_tips))
                .setPositiveButton(ResourceUtils.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSetting();
                    }
                })
                .setNegativeButton(ResourceUtils.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    public void openSetting() {
        // isGoToPermission is set before leaving, so onResume re-checks the permission on return
        // and moves the call to the floating window once it is granted.
        isGoToPermission = true;
        try {
            // First tries a vendor-specific app permission editor activity. If no such activity
            // exists, ActivityNotFoundException is caught and the standard application details
            // screen opens instead; both use request code 11.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", getContext().getPackageName());
            startActivityForResult(localIntent, 11);
            LogUtil.e("启动小米悬浮窗设置界面");
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 11);
            LogUtil.e("启动悬浮窗界面");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the presenter as listener for call state and call messages; onPause removes
        // it.
        MessageRecevieUtil.getInstance().setCallStateListener(presenter);
        MessageRecevieUtil.getInstance().setMessageListener_call(presenter);
        // Covers the return from settings: once the float-window op is allowed, the call moves to
        // the floating window.
        if (isGoToPermission && isFloatWindowOpAllowed(getContext())) {
            setZoomSurfaceView();
        }
    }

    public void makeTheNotificationOfComebackCallFragment(Intent intent) {
        String msg_title = ResourceUtils.getString(R.string.ixnetor_gf_notify);
        String msg = ResourceUtils.getString(R.string.click_come_to_callfragment);

        // Uses notification id 100, which onCallStateChanged removes on both ACCEPTED and
        // DISCONNECTED.
        NotificationHelper.showNotification(100, msg_title, msg,
                intent);
    }

    /**
     * 构建返回通话页面的 Intent
     */
    public Intent initFragmentIntent() {
        // The extras send a rebuilt fragment into initView's restore branch (isCalling true).
        // isGoToPermission true makes a later back press post the notification again, and time
        // carries the chronometer base so the call time continues.
        Intent intent = new Intent(getContext(), MainActivity.class);
        FragmentIntent fi = new FragmentIntent(SingleChatCallFragment.class);
        fi.putString("uid", mUserID);
        fi.putBoolean("isComingCall", true);
        fi.putString("type", callType);
        fi.putBoolean("isGoToPermission", true);
        fi.putBoolean("isCalling", true);
        fi.putLong("time", binding.callTime.getBase());
        fi.setLaunchFlag(1);
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");//为额外的Activity设置Action常量
        intent.putExtra("extra_fragment_intent", fi);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        return intent;
    }

    @Subscribe
    public void onEvent(FinishFragmentEvent event) {
        // Only type 0 closes the screen. The ring is stopped first so it does not outlive the
        // fragment.
        if (event != null && event.type == 0) {//关闭对话聊天页面
            presenter.stopRing();
            finish();
        }
    }


    @Override
    public void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError error) {
        // Main state machine fed by the presenter while resumed. IDLE, RINGING, CONNECTING and
        // CONNECTED are only logged; the other states update the flags, layout, timers and
        // records.
        switch (callState) {
            case IDLE:
                LogUtils.debug("-----IDLE------" + error);
                break;
            case RINGING:
                LogUtils.debug("-----RINGING------" + error);
                break;
            // A lost network hangs up through CallUtils directly. This bypasses hangUpVideoCall,
            // so isHangUp stays false and the DISCONNECTED that follows writes the record.
            case NETWORK_DISCONNECTED:
                YzToastUtils.show(ResourceUtils.getString(R.string.network_unable_yz));
                ofCallNetWorkUnAbleVisible_.set(View.VISIBLE);
                CallUtils.hangUpVideoCall();
                break;
            case CONNECTING:
                LogUtils.debug("-----CONNECTING------" + error);
                break;
            case CONNECTED:
                LogUtils.debug("-----CONNECTED------" + error);
                break;
            case ANSWERING:
                LogUtils.debug("-----ANSWERING------" + error);
                // If no answer has been accepted yet, shows the connecting indicator and disables
                // the video answer button on the main thread so it cannot be tapped again.
                if (!isAccepted) {
                    ofCallConnectingVisible_.set(View.VISIBLE);
                    ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            binding.btnAnswerCallVideo.setEnabled(false);
                            binding.btnAnswerCallVideo.setEnabled(false);
                        }
                    })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                }
                break;
            case ACCEPTED:
                // On acceptance: removes the come-back notification, marks the call as answered,
                // cancels the timeout and tip timers, stops the ring, switches to the connected
                // layout and starts the call time from zero.
                NotificationHelper.removeNotifycation(100);
                isAccepted = true;
                LogUtils.debug("-----ACCEPTED------" + error);
                ofCallConnectingVisible_.set(View.GONE);
                MessageRecevieUtil.getInstance().setCalling(true);
                YzApplication.commonHandler.removeCallbacks(callTimeOutRunnable);
                presenter.stopRing();
                isCalled = true;
                removeCallTimeTips();
                if (isVideoCall) {
                    userNormalVideoCall();
                    ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            // The local preview hidden by initVideo becomes visible here, and the
                            // black incoming background becomes transparent.
                            LocalView_call.setVisibility(View.VISIBLE);
                            binding.layoutCallShowContainer.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                        }
                    })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                    SingleMessageHelper.getInstance().setCallVideoView(LocalView_call, OppositeView_call);
                } else if (isVoiceCall) {
                    userNormalVoiceCall();
                }
                setChronometerTime(binding.callTime);
                break;
            case DISCONNECTED://挂断调用回调
                // End of call. Notification, ring and timers are cleared, and the refuse buttons
                // are disabled before the outcome is handled by error type.
                NotificationHelper.removeNotifycation(100);
                presenter.stopRing();
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        binding.btnRefuseCallVideo.setEnabled(false);
                        binding.btnRefuseCallVoice.setEnabled(false);
                    }
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                LogUtils.debug("-----DISCONNECTED------" + error);
                MessageRecevieUtil.getInstance().setCalling(false);
                YzApplication.commonHandler.removeCallbacks(callTimeOutRunnable);
                removeCallTimeTips();
                if (error == EMCallStateChangeListener.CallError.ERROR_NONE) //本地无错误
                {
                    // Error-free end: the toast depends on role and flags. For example, a callee
                    // who refused gets the rejected text, and a callee whose caller gave up first
                    // gets the sender-cancelled text.
                    if (isCalled && !isHangUp) {//被叫已接听
                        YzToastUtils.show(ResourceUtils.getString(R.string.stop_call));
                    } else if (isCaller && !isCalled && !isTimeOUt && !isLiving) {//主叫已某种原因取消
                        YzToastUtils.show(ResourceUtils.getString(R.string.cancle_call_invite));
                    } else if (!isCaller && isRefuse) //被叫已拒绝
                    {
                        YzToastUtils.show(ResourceUtils.getString(R.string.reject_by_recevie));
                    } else if (!isCaller && !isCalled) //被叫接听方已取消
                    {
                        YzToastUtils.show(ResourceUtils.getString(R.string.cancle_call_invite_by_sender));
                    }
                    // A record is written here only when no local hang-up was queued, because
                    // HangUpCallRunnable writes one in that case. The screen closes 1000 ms later
                    // either way.
                    if (!isHangUp) {
                        recevierOrsender(!isCaller);
                        resetChronometerTime(binding.callTime);
                    }
                    YzApplication.commonHandler.postDelayed(CallEndRunnable, 1000);
                } else {
                    // The peer rejected: a rejection record is written with the current user as
                    // sender, the surface views are removed and the screen closes after 1000 ms.
                    if (error == EMCallStateChangeListener.CallError.REJECTED) //对方拒绝接听
                    {
                        if (isVoiceCall) {
                            YzToastUtils.show(ResourceUtils.getString(R.string.chat_voice_reject_by_recevier));
                            createCallVoiceItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_reject), "");
                        } else if (isVideoCall) {
                            YzToastUtils.show(ResourceUtils.getString(R.string.chat_video_reject_by_recevier));
                            createCallVideoItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_reject), "");
                        }
                        getGoneCallContainer();
                        YzApplication.commonHandler.postDelayed(CallFinishRunnable, 1000);
                    } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
                        LogUtils.debug("-----------ERROR_NORESPONSE----------");
                        // The isNoOnline guard lets only the first of the no-response, unavailable
                        // and transport errors toast and hang up. The resulting record reads as
                        // offline unless the call had already timed out.
                        if (!isNoOnline) {
                            YzToastUtils.show(ResourceUtils.getString(R.string.error_transport));
                            isNoOnline = true;
                            hangUpVideoCall();
                        }
                    } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) { //行忙
                        LogUtils.debug("-----------ERROR_BUSY----------");
                        YzToastUtils.show(ResourceUtils.getString(R.string.ERROR_BUSY));
                        isBusy = true;
                        // Same busy handling as isCallError: the type-specific command is sent to
                        // the peer, isBusy is set and the call is hung up through the delayed
                        // path.
                        if (isVoiceCall) {
                            CallUtils.sendCmdMessage(7, mUserID);
                        } else if (isVideoCall) {
                            CallUtils.sendCmdMessage(8, mUserID);
                        }
                        hangUpVideoCall();
                    } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
                        if (!isNoOnline) {
                            YzToastUtils.show(ResourceUtils.getString(R.string.error_transport));
                            isNoOnline = true;
                            hangUpVideoCall();
                        }
                        LogUtils.debug("-----------ERROR_UNAVAILABLE----------");
                    } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
                        LogUtils.debug("-----------ERROR_TRANSPORT----------");
                        if (!isNoOnline) {
                            YzToastUtils.show(ResourceUtils.getString(R.string.error_transport));
                            isNoOnline = true;
                            hangUpVideoCall();
                        }
                    }
                }
                break;
            case NETWORK_UNSTABLE://弱网
                LogUtils.debug("-----NETWORK_UNSTABLE------" + error);
                YzToastUtils.show(ResourceUtils.getString(R.string.network_unstable_yz));
                ofCallNetWorkUnAbleVisible_.set(View.VISIBLE);
                // ERROR_NO_DATA shows the unstable-network toast a second time on top of the one
                // above.
                if (error == EMCallStateChangeListener.CallError.ERROR_NO_DATA) {
                    YzToastUtils.show(ResourceUtils.getString(R.string.network_unstable_yz));
                }
                break;
            case NETWORK_NORMAL://网络正常
                LogUtils.debug("-----NETWORK_NORMAL------" + error);
                ofCallNetWorkUnAbleVisible_.set(View.GONE);
                YzToastUtils.show(ResourceUtils.getString(R.string.network_normal_yz));
                break;
            case VIDEO_PAUSE: // 关闭视频
                // The peer paused video: the layout switches to voice, audio moves off the speaker
                // and isVoiceCall is set, while isVideoCall stays true.
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        changeToVoiceCall();
                        CallService.closeSpeakerOn();
                    }
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                isVoiceCall = true;

                break;
            case VIDEO_RESUME: // 打开视频
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        changeToVideoCall();
                        CallService.openSpeakerOn();
                    }
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                // As in changeVoiceCall, the presenter gets the value from before the switch (true
                // after a pause) and isVoiceCall is cleared afterwards.
                presenter.changeVoiceCall(isVoiceCall);
                isVoiceCall = false;
                break;
            default:
                break;
        }
    }
}
