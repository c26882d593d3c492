/*
 * Anchor-side push-stream contract: enterRoom binds the preview view and listener,
 * setConfigAndStartPreview applies the create-room response, onInitSuccess signals that start can
 * be called, and exitRoom releases the room.
 */
package com.ixnetor.community.helper.live.streamer;

import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;

/**
 * 主播端推流器
 */
public interface IStreamer {
    interface StreamerStateListener {
        /**
         * 预览准备好，可以开始推流
         */
        void onInitSuccess();

        void onStreamingSuccess();

        void onNetworkSlowly();

        void onError(int code);
    }

    void enterRoom(CameraPreviewFrameView previewView, StreamerStateListener listener);

    /**
     * 设置推流参数并打开摄像头预览
     */
    void setConfigAndStartPreview(RespCreateRoom respCreateRoom);

    void start();

    void exitRoom();

    void onPause();

    void onResume();

    void switchCamera();

    /**
     * @return 是否设置成功，前置摄像头没有闪光灯
     */
    boolean setFlashLight(boolean on);

    boolean isFlashLightOn();

    void setBeautyFilterOn(boolean on);

    boolean isBeautyFilterOn();
}
