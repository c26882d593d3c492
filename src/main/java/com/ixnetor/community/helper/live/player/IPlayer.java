/*
 * Viewer-side playback contract: a room calls enter to bind its surface and listener, then start
 * with a stream url, and hears progress through PlayerStateListener; exitRoom and withFragFinish
 * undo the binding.
 */
package com.ixnetor.community.helper.live.player;

import android.view.SurfaceView;

/**
 * 观众端拉流播放器
 */
public interface IPlayer {
    interface PlayerStateListener {
        /**
         * @param receiveTime 从开始播放到首帧的毫秒数
         * @param suc         首帧是否成功
         */
        void firstFrameTime(long receiveTime, boolean suc);

        void onPlayerLoading();

        void onPlayerPlaying();

        void onPlayerError(String error, int state);

        void onPlayerReConnect();
    }

    /**
     * 进入房间：绑定显示的 SurfaceView 和状态回调
     */
    void enter(SurfaceView surfaceView, PlayerStateListener listener);

    void start(String url);

    void stop();

    boolean isPlaying();

    void onPause();

    void onResume();

    void setMute(boolean mute);

    /**
     * 离开房间：停止播放并解除回调
     */
    void exitRoom();

    /**
     * 直播页关闭时释放播放器
     */
    void withFragFinish();
}
