package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler with one timer: delay(ms) starts it again from now, cancel() stops it,
 * and timeUp runs when it fires. Other posts and messages behave as in a plain Handler.
 */
public abstract class DelayHandler extends Handler {

    private static final int MSG_TIME_UP = 0x7100;

    public DelayHandler() {
        super(Looper.getMainLooper());
    }

    public void delay(long millis) {
        cancel();
        sendMessageDelayed(obtainMessage(MSG_TIME_UP), millis);
    }

    public void cancel() {
        removeMessages(MSG_TIME_UP);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_TIME_UP) {
            timeUp(msg.getData());
        }
    }

    public abstract void timeUp(Bundle data);
}
