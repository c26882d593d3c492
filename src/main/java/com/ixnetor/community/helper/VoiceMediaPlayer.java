/*
 * Plays one voice file at a time through a single MediaPlayer. The current path, completion
 * listener, state and output route are shared fields. playVoice stops any current clip and starts
 * the new one through startAt. Switching between speaker and earpiece recreates the player on the
 * other audio stream at the old position. Public methods are synchronized on the instance, and the
 * completion callback takes the same lock before touching state.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.LogUtils;

import java.io.IOException;

/**
 * 单聊语音消息的播放器, 全局只播一条。默认外放; 贴近耳朵时切到听筒, 切换时从当前位置接着播。
 */
public class VoiceMediaPlayer {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;

    private static final VoiceMediaPlayer instance = new VoiceMediaPlayer();

    private MediaPlayer player;
    private String playingPath;
    private MediaPlayer.OnCompletionListener completionListener;
    private int state = STATE_IDLE;
    /**
     * true means speaker (STREAM_MUSIC) and false means earpiece (STREAM_VOICE_CALL); the setting
     * stays across clips.
     */
    private boolean speakerOn = true;

    private VoiceMediaPlayer() {
    }

    public static VoiceMediaPlayer getInstance() {
        return instance;
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * 播放语音文件, 正在播的会先停掉。播完或出错时回到 STATE_IDLE 并回调 onCompletion(可为 null)。
     */
    public synchronized boolean playVoice(String path, MediaPlayer.OnCompletionListener onCompletion) {
        // The old player is released here, so a late completion from it no longer matches player
        // and is ignored.
        stopVoice();
        playingPath = path;
        completionListener = onCompletion;
        return startAt(0);
    }

    /** 外放 */
    public synchronized void changeToSpeaker() {
        if (speakerOn) {
            return;
        }
        speakerOn = true;
        AudioManager audioManager = audioManager();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        // The stream type is fixed before prepare, so a playing clip needs a new player. When
        // idle, only the route for the next clip is recorded.
        restartOnCurrentRoute();
    }

    /** 听筒 */
    public synchronized void changeToReceiver() {
        if (!speakerOn) {
            return;
        }
        speakerOn = false;
        AudioManager audioManager = audioManager();
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        restartOnCurrentRoute();
    }

    /** 停止播放, 不回调 onCompletion */
    public synchronized void stopVoice() {
        if (player != null) {
            try {
                // stop can throw IllegalStateException in some player states; it is logged and
                // release still runs.
                player.stop();
            } catch (IllegalStateException e) {
                LogUtils.e("stop voice: " + e);
            }
            player.release();
            player = null;
        }
        state = STATE_IDLE;
    }

    /** 声音通道变了: 换用新的音频流, 从刚才的位置接着播 */
    private void restartOnCurrentRoute() {
        if (state != STATE_PLAYING || player == null) {
            return;
        }
        // Example: a switch 3200 ms into a clip restarts the new player at 3200 ms.
        int position = player.getCurrentPosition();
        player.release();
        player = null;
        startAt(position);
    }

    private boolean startAt(int position) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // prepare is synchronous, so the file is opened and read on the caller's thread.
            mediaPlayer.setAudioStreamType(speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.setDataSource(playingPath);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(position);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("play voice " + playingPath + " failed: " + e);
            mediaPlayer.release();
            // Whatever was playing has already been released, so a failed start leaves nothing
            // playing and the state idle.
            state = STATE_IDLE;
            return false;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaPlayer.OnCompletionListener listener;
                synchronized (VoiceMediaPlayer.this) {
                    // Ignores completions from a player that has since been stopped or replaced.
                    if (player != mp) {
                        return;
                    }
                    listener = completionListener;
                    stopVoice();
                }
                // The listener is called outside the lock, after the state is already idle.
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        player = mediaPlayer;
        mediaPlayer.start();
        state = STATE_PLAYING;
        return true;
    }

    private static AudioManager audioManager() {
        // Uses the application context, so it works without an activity.
        return (AudioManager) BaseApplication.context.getSystemService(Context.AUDIO_SERVICE);
    }
}
