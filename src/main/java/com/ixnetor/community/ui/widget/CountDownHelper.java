package com.ixnetor.community.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Count down on the "get sms code" button: while counting the button is disabled and shows the
 * counting text with "#Number#" replaced by the seconds left (e.g. "60s重新获取", "59s重新获取" ...);
 * at the end it shows the finish text and is enabled again.
 */
public class CountDownHelper {

    /** Placeholder in the counting text for the seconds left. */
    private static final String NUMBER_PLACEHOLDER = "#Number#";

    private static final long ONE_SECOND = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView button;
    private final String countingText;
    private final String finishText;
    private final long millisInFuture;
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                finish();
            } else {
                showSeconds();
                handler.postDelayed(this, ONE_SECOND);
            }
        }
    };

    /**
     * @param millisInFuture length of the count down in ms, shown in whole seconds
     * @param button         the button that is disabled while counting
     * @param countingText   text while counting, "#Number#" stands for the seconds left
     * @param finishText     text shown when the count ends
     */
    public CountDownHelper(long millisInFuture, TextView button, String countingText, String finishText) {
        this.millisInFuture = millisInFuture;
        this.button = button;
        this.countingText = countingText;
        this.finishText = finishText;
    }

    /** Starts (or restarts) the count from the full length. */
    public void startTimer() {
        handler.removeCallbacks(tick);
        secondsLeft = millisInFuture / ONE_SECOND;
        if (secondsLeft <= 0) {
            finish();
            return;
        }
        button.setEnabled(false);
        showSeconds();
        handler.postDelayed(tick, ONE_SECOND);
    }

    /** Stops the count (e.g. when the screen is destroyed); the button is left as it is. */
    public void cancelTimer() {
        handler.removeCallbacks(tick);
    }

    private void showSeconds() {
        button.setText(countingText.replace(NUMBER_PLACEHOLDER, String.valueOf(secondsLeft)));
    }

    private void finish() {
        button.setText(finishText);
        button.setEnabled(true);
    }
}
