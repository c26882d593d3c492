/*
 * Runs the anchor side of a live broadcast. JoinRoom starts the room join and the camera streamer
 * together. The countdown is shown by whichever of JoinRoomSuccess and onInitSuccess runs second,
 * since each one checks the other's flag. The first streaming success after a join reports the
 * stream to the server and applies the returned heat result. A failure in that report ends the
 * broadcast through a dialog. Pause and resume report the live state to the server, and the
 * presenter also receives broadcast and network events through the event bus.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.RespStreamingStarted;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.live.filter.FilterManager;
import com.ixnetor.community.helper.live.streamer.CameraPreviewFrameView;
import com.ixnetor.community.helper.live.streamer.IStreamer;
import com.ixnetor.community.helper.live.streamer.StreamManager;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.model.AnchorModelImpl;
import com.ixnetor.community.util.YzToastUtils;

import rx.Subscription;

public class AnchorPresentImpl extends AnchorContract.AnchorPresent<AnchorModelImpl, AnchorContract.AnchorView> implements IStreamer.StreamerStateListener {

    private RespCreateRoom respCreateRoom;
    private boolean         streamerInitSuc;
    private boolean         joinRoomSuc;
    private FilterManager   mFilterManager;
    private StreamManager   streamer;
    private boolean         mIsExitRoom;
    private boolean         mIsReconnected;

    public AnchorPresentImpl(RespCreateRoom respCreateRoom) {
        this.respCreateRoom = respCreateRoom;
    }

    @Override
    public void JoinRoom() {
        // The flag is cleared before the join starts, so a true value left from an earlier join
        // cannot trigger the countdown.
        joinRoomSuc = false;
        super.JoinRoom();
        initStreaming();
        mIsExitRoom = false;
        // Clearing this flag lets the next onStreamingSuccess report the stream to the server
        // again.
        mIsReconnected = false;
    }

    @Override
    public void joinRoomFail(boolean noChange, RespJoinRoom joinRoom) {
        super.joinRoomFail(noChange, joinRoom);
        // The exit dialog is shown only when noChange is set and the view still has a context.
        if (noChange && view != null && view.getContext() != null) {
            view.showSingleButtonDialogAndExit(ResourceUtils.getString(R.string.plz_re_streaming));
        }
    }

    @Subscribe
    public void onEventMainThread(BroadcastBean broadcastBean) {
        view.showGlobalAnimation(broadcastBean);
    }

    private void initStreaming() {
        streamer = StreamManager.getInstance();
        mFilterManager = FilterManager.getInstance();
        // 1: beauty filter on, 2: beauty filter off
        int initBeautyFilterIndex;
        // A value of 1 selects filter index 1. Any other value selects index 2.
        if (respCreateRoom.isBeautyFilter == 1) {
            initBeautyFilterIndex = 1;
        } else {
            initBeautyFilterIndex = 2;
        }

        // The presenter registers itself as the streamer's state listener, so onInitSuccess,
        // onStreamingSuccess and the other callbacks come back here. The display view must be a
        // CameraPreviewFrameView for this cast to work.
        streamer.enterRoom((CameraPreviewFrameView) view.getDisplayView(), this);
        streamer.setConfigAndStartPreview(respCreateRoom);
        mFilterManager.initFilterManager(initBeautyFilterIndex, streamer);
    }

    @Override
    public void JoinRoomSuccess(RespJoinRoom bean) {
        super.JoinRoomSuccess(bean);
        joinRoomSuc = true;
        // This check pairs with onInitSuccess, so the countdown shows only after both the join and
        // the streamer init have finished.
        if (streamerInitSuc)
            view.viewCountdown();
    }

    @Override
    public String getRoomKey() {
        return model.getRoomKey();
    }

    @Override
    public void exitRoom() {
        // The flag is set before the exit work, so a pause during exit skips both the streamer
        // pause and the state report.
        mIsExitRoom = true;
        super.exitRoom();
        streamer.exitRoom();
    }

    @Override
    public void startStreaming() {
        streamer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!mIsExitRoom) {
            if (streamer != null) {
                streamer.onPause();
            }

            // State 1 is sent on pause and 0 on resume. The reply is ignored.
            HttpUtils.requestChangLiveState(getRoomId(), 1).subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                }

            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // streamer stays null until JoinRoom has run initStreaming.
        if (streamer != null) {
            streamer.onResume();
        }
        HttpUtils.requestChangLiveState(getRoomId(), 0).subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }
        });
    }

    @Override
    public boolean isBeautyFilterOn() {
        // Returns false while the streamer has not been created yet.
        return streamer != null && streamer.isBeautyFilterOn();
    }

    @Override
    public boolean setFlashLight(boolean on) {
        return streamer != null ? streamer.setFlashLight(on) : false;
    }

    @Override
    public void switchCamera() {
        if (streamer != null) {
            streamer.switchCamera();
        }
    }

    @Override
    public boolean isFlashLightOn() {
        return streamer != null && streamer.isFlashLightOn();
    }


    @Override
    public void onInitSuccess() {
        streamerInitSuc = true;
        // The countdown is shown here only when the join has already finished.
        if (null != respCreateRoom && joinRoomSuc) {
            view.viewCountdown();
        }
    }

    @Override
    public void onStreamingSuccess() {
        // Only the first success after a join does the work below. Later successes are ignored
        // until JoinRoom clears the flag again.
        if (!mIsReconnected) {
            mIsReconnected = true;
            // The logo change is posted to the UI thread because this listener callback may arrive
            // on another thread.
            view.getBaseActivity().runOnUiThread(() -> {
                view.setTimeStampLogoVisibility(View.VISIBLE);
            });
            Subscription subscription = HttpUtils.requestLiveSuccess(getRoomId(), respCreateRoom.livingtype, respCreateRoom.vdoid)
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespStreamingStarted>() {
                @Override
                public void onSuccess(RespStreamingStarted bean) {
                    // If the server rejects the report, the broadcast ends with a dialog that
                    // shows the server's message.
                    if (bean.httpRequestSuccess()) {
                        heatChange(bean.hotResult);
                    } else {
                        view.showSingleButtonDialogAndExit(bean.msg);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    view.showSingleButtonDialogAndExit(ResourceUtils.getString(R.string.streaming_error));
                }
            });
            // The subscription is added to manage, where it is held with the presenter's other
            // subscriptions.
            manage.add(subscription);
        }
    }

    @Override
    public void onNetworkSlowly() {
        YzToastUtils.show(R.string.internet_slow);
    }

    @Override
    public void onError(int code) {

    }

    @Subscribe
    public void onEventNetworkEvent(NetworkEvent networkEvent) {
        // Network changes are passed to the base presenter's networkChange.
        networkChange(networkEvent);
    }

}
