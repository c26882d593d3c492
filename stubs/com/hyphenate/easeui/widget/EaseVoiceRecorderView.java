// Stand-in for EaseUI (Easemob's UI kit), which no registry serves: press-to-talk recording with
// MediaRecorder (AMR into the app's cache dir "voice"). It reports its states to a
// RecordAudioAnimationListener: 0 pressed, 1 recorder panel shown, 2 finger up, 3 recording,
// 4 finger in the cancel area (above the button), 5 back out of it, 6 too short (< 1 s),
// 8 cancelled, 9 recorder failed, 10 stopped at the length limit, 11 discarded from outside.
// A finished recording goes to the EaseVoiceRecorderCallback with its length in seconds.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;

public class EaseVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public interface RecordAudioAnimationListener {
        void onVoiceRecordState(int recordState);
    }

    private static final int STATE_PRESSED = 0;
    private static final int STATE_PANEL_SHOWN = 1;
    private static final int STATE_FINGER_UP = 2;
    private static final int STATE_RECORDING = 3;
    private static final int STATE_IN_CANCEL_AREA = 4;
    private static final int STATE_OUT_OF_CANCEL_AREA = 5;
    private static final int STATE_TOO_SHORT = 6;
    private static final int STATE_CANCELLED = 8;
    private static final int STATE_FAILED = 9;
    private static final int STATE_TOO_LONG = 10;
    private static final int STATE_DISCARDED = 11;

    private static final long MIN_LENGTH_MS = 1000;

    private String toChatUid = "";
    private RecordAudioAnimationListener animationListener;
    private EaseVoiceRecorderCallback callback;
    private View tipsView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;
    private boolean inCancelArea;
    /** False while the previous recording's send animation runs; presses are ignored then. */
    private boolean animationEnd = true;

    public EaseVoiceRecorderView(Context context) {
        super(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The peer the recordings are for; it becomes part of the file names. */
    public void initEaseREcorder(String toChatUid) {
        this.toChatUid = toChatUid == null ? "" : toChatUid;
        animationEnd = true;
    }

    public void setRecordAudioAnimationListener(RecordAudioAnimationListener listener) {
        this.animationListener = listener;
    }

    public void setAnimationEnd(boolean animationEnd) {
        this.animationEnd = animationEnd;
    }

    public void setTipsDismiss(boolean dismiss) {
        if (tipsView != null) {
            tipsView.setVisibility(dismiss ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isRecording() {
        return recorder != null;
    }

    /** Handles the touches of the press-to-talk button. */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback,
                                          int screenWidth, int screenHeight, View tipsView) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!animationEnd || isRecording()) {
                    return false;
                }
                this.callback = callback;
                this.tipsView = tipsView;
                inCancelArea = false;
                v.setPressed(true);
                setTipsDismiss(false);
                notifyState(STATE_PRESSED);
                notifyState(STATE_PANEL_SHOWN);
                if (startRecording()) {
                    notifyState(STATE_RECORDING);
                } else {
                    notifyState(STATE_FAILED);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isRecording()) {
                    return true;
                }
                // Above the button, or off the screen, is the cancel area.
                boolean cancel = event.getY() < 0 || event.getRawX() < 0 || event.getRawX() > screenWidth
                        || event.getRawY() > screenHeight;
                if (cancel != inCancelArea) {
                    inCancelArea = cancel;
                    notifyState(cancel ? STATE_IN_CANCEL_AREA : STATE_OUT_OF_CANCEL_AREA);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (!isRecording()) {
                    return true;
                }
                notifyState(STATE_FINGER_UP);
                if (inCancelArea) {
                    stopAndDelete();
                    notifyState(STATE_CANCELLED);
                } else {
                    finishRecording();
                }
                return true;
            default:
                v.setPressed(false);
                if (isRecording()) {
                    stopAndDelete();
                    notifyState(STATE_CANCELLED);
                }
                return false;
        }
    }

    /** The length limit is reached: the recording ends and is handed over like a normal one. */
    public void tooLongStopRecord() {
        if (!isRecording()) {
            return;
        }
        notifyState(STATE_TOO_LONG);
        notifyState(STATE_FINGER_UP);
        finishRecording();
    }

    /** Drops a running recording without handing it over. */
    public void discardRecording() {
        // The page went away: no send animation will end, so presses are taken again.
        animationEnd = true;
        if (isRecording()) {
            stopAndDelete();
            notifyState(STATE_DISCARDED);
        }
    }

    private boolean startRecording() {
        File dir = new File(getContext().getCacheDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        voiceFile = new File(dir, toChatUid + "_" + System.currentTimeMillis() + ".amr");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioSamplingRate(8000);
            mediaRecorder.setAudioEncodingBitRate(64);
            mediaRecorder.setOutputFile(voiceFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("EaseVoiceRecorderView", "start recording failed", e);
            mediaRecorder.release();
            voiceFile.delete();
            voiceFile = null;
            return false;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        return true;
    }

    /** Stops the recorder; returns the recorded length in ms, or -1 when it recorded nothing. */
    private long stopRecorder() {
        long length = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no data was recorded.
            length = -1;
        }
        recorder.release();
        recorder = null;
        return length;
    }

    private void stopAndDelete() {
        stopRecorder();
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }

    private void finishRecording() {
        long length = stopRecorder();
        File file = voiceFile;
        voiceFile = null;
        if (length < MIN_LENGTH_MS || file == null || !file.isFile()) {
            if (file != null) {
                file.delete();
            }
            notifyState(STATE_TOO_SHORT);
            return;
        }
        animationEnd = false;
        if (callback != null) {
            callback.onVoiceRecordComplete(file.getAbsolutePath(), (int) (length / 1000));
        }
    }

    private void notifyState(int state) {
        if (animationListener != null) {
            animationListener.onVoiceRecordState(state);
        }
    }
}
