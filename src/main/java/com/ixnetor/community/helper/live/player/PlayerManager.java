/*
 * Every asynchronous report goes through post, which tags it with the generation counter that was
 * current when it was scheduled. start, stop and onPause bump that counter, so reports scheduled
 * earlier are dropped. In a typical run, enter binds the listener and start posts the loading,
 * first-frame and playing callbacks. onPause and onResume stop and restart the same url, and
 * exitRoom and withFragFinish reset progressively more state.
 */
package com.ixnetor.community.helper.live.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.ixnetor.common.util.LogUtils;

/**
 * Stand-in for the media player (a device and renderer no registry serves): it decodes no media.
 * It keeps the player state (idle, loading, playing, paused, stopped) for the url it is given and
 * reports each change to the room through PlayerStateListener on the main thread, so the viewer
 * room runs its loading, playing and error paths.
 */
public class PlayerManager implements IPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;

    /** 播放器错误码：地址为空 */
    public static final int ERROR_NO_URL = -1;

    private static PlayerManager sManager;

    /**
     * Main-looper handler, so listener callbacks arrive on the UI thread whatever thread called
     * start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SurfaceView mSurfaceView;
    private PlayerStateListener mListener;
    private String mUrl;
    private int mState = STATE_IDLE;
    private boolean mMute;
    /** 每次 start/stop 加一，作废尚未执行的旧回调 */
    private int mGeneration;

    public static synchronized PlayerManager getManager() {
        if (sManager == null) {
            sManager = new PlayerManager();
        }
        return sManager;
    }

    @Override
    public void enter(SurfaceView surfaceView, PlayerStateListener listener) {
        mSurfaceView = surfaceView;
        mListener = listener;
        mState = STATE_IDLE;
    }

    @Override
    public void start(String url) {
        // The pre-increment makes this call's token; any earlier pending callback now mismatches
        // and is skipped.
        final int generation = ++mGeneration;
        mUrl = url;
        // For a null or empty url, the state goes straight to stopped and only an error with
        // ERROR_NO_URL is reported, with no loading callback.
        if (TextUtils.isEmpty(url)) {
            mState = STATE_STOPPED;
            post(generation, () -> {
                if (mListener != null) {
                    mListener.onPlayerError("empty url", ERROR_NO_URL);
                }
            });
            return;
        }
        mState = STATE_LOADING;
        final long startTime = SystemClock.elapsedRealtime();
        LogUtils.debug("PlayerManager, start -> " + url);
        post(generation, () -> {
            if (mListener != null) {
                mListener.onPlayerLoading();
            }
            // 没有真正的解码，拿到地址即视为首帧到达
            mState = STATE_PLAYING;
            if (mListener != null) {
                // The elapsed time covers only the delay until this posted message runs, since
                // nothing is decoded in between.
                mListener.firstFrameTime(SystemClock.elapsedRealtime() - startTime, true);
                mListener.onPlayerPlaying();
            }
        });
    }

    @Override
    public void stop() {
        ++mGeneration;
        mState = STATE_STOPPED;
    }

    @Override
    public boolean isPlaying() {
        // Loading counts as playing, so onPause also pauses a start whose callbacks haven't run
        // yet.
        return mState == STATE_LOADING || mState == STATE_PLAYING;
    }

    @Override
    public void onPause() {
        if (isPlaying()) {
            // Drops any pending loading or playing report so a paused player isn't flipped to
            // playing.
            ++mGeneration;
            mState = STATE_PAUSED;
        }
    }

    @Override
    public void onResume() {
        // 暂停前在播放的，回到前台继续播放同一地址
        if (mState == STATE_PAUSED) {
            start(mUrl);
        }
    }

    @Override
    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean isMute() {
        return mMute;
    }

    public int getState() {
        return mState;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void exitRoom() {
        // stop bumps the generation first, so queued callbacks are dropped before the listener is
        // cleared.
        stop();
        mListener = null;
        mUrl = null;
        mState = STATE_IDLE;
    }

    @Override
    public void withFragFinish() {
        exitRoom();
        mSurfaceView = null;
        // Only the full teardown resets mute; exitRoom keeps it for the next room.
        mMute = false;
    }

    private void post(final int generation, final Runnable action) {
        mHandler.post(() -> {
            // stop、exitRoom 或新的 start 之后，旧的回调不再上报
            if (generation == mGeneration) {
                action.run();
            }
        });
    }
}
