/*
 * Plays short notification sounds through one SoundPool and drops repeats of the same sound within
 * THROTTLE_MS. playThrottleFirst maps a sound number to its raw resource and loads the sample on
 * first use. It then plays the sample or, if loading is unfinished, marks it pending. The
 * load-complete listener calls onLoaded, which plays a pending sample or forgets a failed one.
 * Both methods are synchronized on the instance and share its maps.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;

/**
 * 提示音 (SoundPool). playThrottleFirst 只放一段时间内的第一次: 同一音效在 THROTTLE_MS 内再次
 * 请求会被丢掉, 连续到达的推送只响一声. 音效第一次用时才加载, 加载完成前的请求在加载完后补放.
 */
public class SoundPoolManager {

    /** 同一音效两次播放的最短间隔 */
    public static final long THROTTLE_MS = 1000;

    /** 音效 1: 好友请求等消息提示音, 用 res/raw/sound_ring.wav */
    public static final int SOUND_MESSAGE = 1;

    private static volatile SoundPoolManager instance;

    /** 音效编号 -> raw 资源 */
    private final SparseIntArray rawIds = new SparseIntArray();
    /** 音效编号 -> SoundPool 的 sampleId */
    private final SparseIntArray sampleIds = new SparseIntArray();
    /** sampleId -> 是否已加载完成 */
    private final SparseBooleanArray loaded = new SparseBooleanArray();
    /** sampleId -> 加载完成后要补放 */
    private final SparseBooleanArray pending = new SparseBooleanArray();
    /** 音效编号 -> 上次被放行的时间 (elapsedRealtime) */
    private final SparseArray<Long> lastPlayTimes = new SparseArray<>();
    private SoundPool soundPool;

    private SoundPoolManager() {
        rawIds.put(SOUND_MESSAGE, R.raw.sound_ring);
    }

    public static SoundPoolManager getInstance() {
        if (instance == null) {
            synchronized (SoundPoolManager.class) {
                if (instance == null) {
                    instance = new SoundPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 播放音效 sound; 距上次放行不足 THROTTLE_MS 时忽略. 未知的音效编号只记日志.
     */
    public synchronized void playThrottleFirst(int sound) {
        // A sound number with no raw resource gets the default 0.
        int rawId = rawIds.get(sound, 0);
        if (rawId == 0) {
            LogUtils.e("SoundPoolManager: unknown sound " + sound);
            return;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = lastPlayTimes.get(sound);
        // Example: if a sound was let through at 5000 ms, a request at 5600 ms is dropped (600 <
        // 1000), and one at 6000 ms goes on.
        if (last != null && now - last < THROTTLE_MS) {
            return;
        }
        // The time is recorded before the context check and the load. A request that then stops on
        // a null context or a failed load still blocks the same sound for the next THROTTLE_MS.
        lastPlayTimes.put(sound, now);
        Context context = BaseApplication.context;
        if (context == null) {
            return;
        }
        int sampleId = sampleIds.get(sound, 0);
        if (sampleId == 0) {
            // The sample loads asynchronously, and a returned id of 0 is treated as failure.
            sampleId = getSoundPool().load(context, rawId, 1);
            if (sampleId == 0) {
                LogUtils.e("SoundPoolManager: load failed for sound " + sound);
                return;
            }
            sampleIds.put(sound, sampleId);
        }
        if (loaded.get(sampleId)) {
            play(sampleId);
        } else {
            // Requests made while the sample is still loading only set this flag, so they add up
            // to at most one deferred play per load.
            pending.put(sampleId, true);
        }
    }

    private SoundPool getSoundPool() {
        if (soundPool == null) {
            // Created on first load, with at most two streams at once and notification audio
            // attributes.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(2)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // SoundPool reports status 0 for a successful load.
                    onLoaded(sampleId, status == 0);
                }
            });
        }
        return soundPool;
    }

    private synchronized void onLoaded(int sampleId, boolean success) {
        boolean wanted = pending.get(sampleId);
        pending.delete(sampleId);
        if (!success) {
            // Forget the sample so the next request loads it again.
            for (int i = sampleIds.size() - 1; i >= 0; i--) {
                if (sampleIds.valueAt(i) == sampleId) {
                    sampleIds.removeAt(i);
                }
            }
            LogUtils.e("SoundPoolManager: sample " + sampleId + " failed to load");
            return;
        }
        loaded.put(sampleId, true);
        if (wanted) {
            play(sampleId);
        }
    }

    private void play(int sampleId) {
        // Plays at full volume on both channels, priority 1, no loop, normal rate. soundPool is
        // not null here, because a sample id only exists after getSoundPool has created the pool.
        soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
    }
}
