/*
 * Reports whether the microphone can actually record. It requires the runtime permission, then
 * opens a 44.1kHz mono 16-bit AudioRecord, starts it and reads once, and returns true only if
 * samples come back. Any failure or exception gives false, and the finally block stops and
 * releases any recorder it created.
 */
package com.ixnetor.community.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.v4.content.ContextCompat;

/**
 * 录音权限检查: 先看系统授权, 再试着开一次录音, 有的机型授权了也录不到声音
 */
public class AudioPermissionCheckUtils {

    private static final int SAMPLE_RATE = 44100;

    public static boolean checkAudioPermission(Context context) {
        if (context == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code when these parameters are unsupported,
        // and that size would make the constructor fail.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            // 被其他应用占用或被拒绝时不会进入录音状态, 也读不到数据
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            // The array holds bufferSize shorts; a non-positive count from read means no audio
            // arrived, so the check fails.
            short[] buffer = new short[bufferSize];
            return record.read(buffer, 0, buffer.length) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    // stop can throw when the recorder is not in a usable state; it is caught on
                    // its own so release still runs.
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }
}
