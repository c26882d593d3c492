/*
 * Plays one raw sound resource once through a fresh single-stream SoundPool. Loading is
 * asynchronous, so playback happens in the load callback, which also schedules the pool's release
 * 5 seconds later on the main thread.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * 短音效播放(SoundPool). 音效加载完成后播放一次, 播完一段时间后释放
 */
public class SoundPlayUtils {

    private static final long RELEASE_DELAY_MS = 5000;

    /** 播放启动音效 */
    public static void playStartupMusic(Context context, int rawResId) {
        final SoundPool soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Status 0 means the sample loaded; on failure nothing plays, but the pool is
                // still released.
                if (status == 0) {
                    pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
                // The delay has to outlast the sound, since release stops any playing stream;
                // clips longer than 5 seconds would be cut off.
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        soundPool.release();
                    }
                }, RELEASE_DELAY_MS);
            }
        });
        soundPool.load(context, rawResId, 1);
    }
}
