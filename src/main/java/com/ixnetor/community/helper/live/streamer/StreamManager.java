/*
 * State moves from idle to preview to streaming; onPause parks either of the last two in paused,
 * and onResume returns to whichever it left. Callers go enterRoom, setConfigAndStartPreview, then
 * start, and start from idle reports ERROR_NOT_PREVIEWING. Every listener call is posted to the
 * main thread. The success callbacks recheck the state when they run, so a pause or exit in
 * between suppresses them.
 */
package com.ixnetor.community.helper.live.streamer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;

/**
 * Stand-in for the camera and push streamer (a device and encoder no registry serves): it captures
 * and sends no media. It keeps the streamer state (idle, previewing, streaming, paused), the camera
 * facing, flash light and beauty filter, and reports init, streaming success and errors to the
 * anchor room through StreamerStateListener on the main thread.
 */
public class StreamManager implements IStreamer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREVIEW = 1;
    public static final int STATE_STREAMING = 2;
    public static final int STATE_PAUSED = 3;

    /** 推流错误码：没有推流地址 */
    public static final int ERROR_NO_PUSH_URL = -1;
    /** 推流错误码：预览未开始 */
    public static final int ERROR_NOT_PREVIEWING = -2;

    private static StreamManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CameraPreviewFrameView mPreviewView;
    private StreamerStateListener mListener;
    private RespCreateRoom mConfig;
    private int mState = STATE_IDLE;
    private boolean mFrontCamera = true;
    private boolean mFlashLightOn;
    private boolean mBeautyFilterOn;
    /** 暂停前是否在推流，回到前台据此恢复 */
    private boolean mStreamingBeforePause;

    public static synchronized StreamManager getInstance() {
        if (sInstance == null) {
            sInstance = new StreamManager();
        }
        return sInstance;
    }

    @Override
    public void enterRoom(CameraPreviewFrameView previewView, StreamerStateListener listener) {
        mPreviewView = previewView;
        mListener = listener;
        // The beauty flag is reset neither here nor in exitRoom, so the beauty choice carries over
        // to the next room.
        mState = STATE_IDLE;
        // 每次开播都从前置摄像头、闪光灯关闭开始
        mFrontCamera = true;
        mFlashLightOn = false;
    }

    @Override
    public void setConfigAndStartPreview(RespCreateRoom respCreateRoom) {
        mConfig = respCreateRoom;
        mState = STATE_PREVIEW;
        mHandler.post(() -> {
            if (mListener != null && mState == STATE_PREVIEW) {
                mListener.onInitSuccess();
            }
        });
    }

    @Override
    public void start() {
        // Starting from paused is allowed so that onResume can reuse this path.
        if (mState != STATE_PREVIEW && mState != STATE_PAUSED) {
            report(ERROR_NOT_PREVIEWING);
            return;
        }
        // Checked after the state test, so a start right after enterRoom reports -2, not -1, even
        // with no config.
        if (mConfig == null || TextUtils.isEmpty(mConfig.pushUrl)) {
            report(ERROR_NO_PUSH_URL);
            return;
        }
        // Set before posting, so calling start again while streaming reports ERROR_NOT_PREVIEWING.
        mState = STATE_STREAMING;
        LogUtils.debug("StreamManager, start -> " + mConfig.pushUrl);
        mHandler.post(() -> {
            if (mListener != null && mState == STATE_STREAMING) {
                mListener.onStreamingSuccess();
            }
        });
    }

    private void report(final int code) {
        // Errors are posted without a state check, unlike the success callbacks, so they still
        // arrive after a pause.
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onError(code);
            }
        });
    }

    @Override
    public void exitRoom() {
        mState = STATE_IDLE;
        mListener = null;
        mPreviewView = null;
        mConfig = null;
        mFlashLightOn = false;
        // Camera facing is left as it is here; enterRoom resets it to front.
        mStreamingBeforePause = false;
    }

    @Override
    public void onPause() {
        if (mState == STATE_STREAMING || mState == STATE_PREVIEW) {
            // Pausing from preview records false, so onResume returns to preview without pushing.
            mStreamingBeforePause = mState == STATE_STREAMING;
            mState = STATE_PAUSED;
        }
    }

    @Override
    public void onResume() {
        if (mState == STATE_PAUSED) {
            if (mStreamingBeforePause) {
                // Re-runs the full start checks and posts onStreamingSuccess again.
                start();
            } else {
                mState = STATE_PREVIEW;
            }
        }
    }

    @Override
    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
        // 切到前置摄像头后闪光灯随之关闭
        if (mFrontCamera) {
            mFlashLightOn = false;
        }
    }

    @Override
    public boolean setFlashLight(boolean on) {
        // Flash is refused on the front camera, so it only takes effect after switchCamera has
        // moved to the back camera.
        if (mFrontCamera) {
            return false;
        }
        mFlashLightOn = on;
        return true;
    }

    @Override
    public boolean isFlashLightOn() {
        return mFlashLightOn;
    }

    @Override
    public void setBeautyFilterOn(boolean on) {
        mBeautyFilterOn = on;
    }

    @Override
    public boolean isBeautyFilterOn() {
        return mBeautyFilterOn;
    }

    public int getState() {
        return mState;
    }
}
