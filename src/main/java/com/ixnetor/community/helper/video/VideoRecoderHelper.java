/*
 * Keeps the recording page's state machine without capturing from a camera. The constructor enters
 * PREVIEWING, record moves to RECORDING and stop settles on RECORDED, while play, playPause and
 * playStart move between PLAYING and PAUSED and call the VideoPlayLisenter. The camera side and
 * the flash are only flags that get logged. play reports the start at once and the finish from a
 * Runnable posted to the main looper, so the finish arrives in a later message.
 */
package com.ixnetor.community.helper.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.ui.biz.zone.lisenter.VideoPlayLisenter;
import com.ixnetor.community.util.FileDirManager;

/**
 * 个人空间视频录制. 摄像头和录像机是设备, 这里是一个平实的替身: 不采集画面, 只维护
 * 预览/录制/播放的状态, 记下前后摄像头与闪光灯的切换, 并把播放的开始, 暂停, 结束报告给页面,
 * 让录制页的流程照常运行. 录制结果的路径在视频目录下, 替身不写入视频数据.
 */
public class VideoRecoderHelper {

    public enum State {
        IDLE, PREVIEWING, RECORDING, RECORDED, PLAYING, PAUSED
    }

    private final Context context;
    private final SurfaceHolder holder;
    private final VideoPlayLisenter playLisenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String videoPath;

    private State state = State.IDLE;
    private boolean frontCamera = false;
    private boolean flashOn = false;

    public VideoRecoderHelper(Context context, SurfaceHolder holder, VideoPlayLisenter playLisenter) {
        this.context = context;
        this.holder = holder;
        this.playLisenter = playLisenter;
        // The file name carries the creation time in milliseconds, so each helper gets its own
        // path.
        this.videoPath = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_VIDEO_NO_MEDIA)
                + "/zone_video_" + System.currentTimeMillis() + ".mp4";
        startPreview();
    }

    public State getState() {
        return state;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void startPreview() {
        state = State.PREVIEWING;
        LogUtils.i("VideoRecoderHelper: preview, front camera " + frontCamera);
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        // 前置摄像头没有闪光灯
        if (frontCamera) {
            flashOn = false;
        }
        LogUtils.i("VideoRecoderHelper: switch camera, front " + frontCamera);
    }

    public void toggleFlashMode() {
        // On the front camera the flash stays off and the call only logs.
        if (!frontCamera) {
            flashOn = !flashOn;
        }
        LogUtils.i("VideoRecoderHelper: flash " + flashOn);
    }

    public void record() {
        state = State.RECORDING;
        LogUtils.i("VideoRecoderHelper: record to " + videoPath);
    }

    /** 停止录制或播放; 录制中停下即为录完 */
    public void stop() {
        // From IDLE, PREVIEWING or RECORDED the state is left as it is.
        if (state == State.RECORDING) {
            state = State.RECORDED;
        } else if (state == State.PLAYING || state == State.PAUSED) {
            state = State.RECORDED;
        }
    }

    /** 从头播放录下的视频; 替身没有画面, 开始后随即报告播放结束 */
    public void play() {
        state = State.PLAYING;
        playLisenter.playStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A pause or stop that lands before this runs changes the state, so no playFinish
                // is sent for that play.
                if (state == State.PLAYING) {
                    state = State.RECORDED;
                    playLisenter.playFinish();
                }
            }
        });
    }

    public void playPause() {
        if (state == State.PLAYING) {
            state = State.PAUSED;
            playLisenter.playPause();
        }
    }

    /** 暂停后继续播放 */
    public void playStart() {
        if (state == State.PAUSED) {
            play();
        }
    }
}
