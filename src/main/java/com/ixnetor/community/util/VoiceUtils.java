/*
 * Plays one audio clip at a time through a single shared player. playVoice first ends any clip
 * still current. Every way a clip ends goes through finish, which releases the player and reports
 * isPlayEnd: completion, error, a failed start or stopPlayVoice. The player and its listener are
 * stored together and cleared together. setMusicPause is separate and sends a media key press to
 * the system.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

/**
 * 语音片段播放(个人空间的声音介绍等), 同时只播一段; 以及通话前暂停其他应用的音乐
 */
public class VoiceUtils {

    public interface PlayAudioListener {
        /** 播放结束, 播放出错或被停止时回调 */
        void isPlayEnd(boolean isEnd, ImageView v);

        /** 正在播放时点了另一条语音 */
        void isOtherClick(boolean isEnd, ImageView state_stop, AnimationDrawable ado_stop, View v,
                          SingleVoiceMessage message, int position, AnimationDrawable ado_start);
    }

    private static final VoiceUtils instance = new VoiceUtils();

    private MediaPlayer mediaPlayer;
    private PlayAudioListener currentListener;

    private VoiceUtils() {
    }

    public static VoiceUtils getInstance() {
        return instance;
    }

    public synchronized void playVoice(String path, final PlayAudioListener listener) {
        // Ending the old clip first gives its listener isPlayEnd before the new listener is
        // stored.
        stopPlayVoice();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        currentListener = listener;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish(player);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                finish(player);
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A bad path or a failed prepare ends here, so the caller still gets isPlayEnd and
            // isPlaying turns false.
            finish(player);
        }
    }

    public synchronized void stopPlayVoice() {
        if (mediaPlayer != null) {
            finish(mediaPlayer);
        }
    }

    public synchronized boolean isPlaying() {
        // mediaPlayer is non-null only from the start of a clip until its finish.
        return mediaPlayer != null;
    }

    /** 结束 player 的播放; 已被新的播放替换的 player 不再回调 */
    private synchronized void finish(MediaPlayer player) {
        try {
            // stop can throw if the player never got prepared; that is ignored so that release
            // still runs.
            player.stop();
        } catch (Exception ignored) {
        }
        player.release();
        // A replaced player no longer equals mediaPlayer, so a late callback from it only releases
        // it and leaves the current clip and listener alone.
        if (player == mediaPlayer) {
            mediaPlayer = null;
            // The listener is cleared before the call, so a listener that starts a new clip from
            // isPlayEnd does not have its new state wiped afterwards.
            PlayAudioListener listener = currentListener;
            currentListener = null;
            if (listener != null) {
                listener.isPlayEnd(true, null);
            }
        }
    }

    /**
     * 向正在播放音乐的应用发送媒体按键, keyCode 如 127 (KEYCODE_MEDIA_PAUSE)
     */
    public void setMusicPause(Context context, int keyCode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // A down and an up event are both sent, so the key arrives as one full press.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
