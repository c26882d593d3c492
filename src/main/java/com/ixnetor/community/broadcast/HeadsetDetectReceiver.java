package com.ixnetor.community.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.ixnetor.common.util.LogUtils;

/**
 * Registered by MainActivity for ACTION_HEADSET_PLUG: when a wired headset is plugged in, the
 * speakerphone is turned off so call and live sound goes to the headset.
 */
public class HeadsetDetectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        // "state" is 1 when plugged in, 0 when pulled out.
        boolean plugged = intent.getIntExtra("state", 0) == 1;
        LogUtils.i("耳机" + (plugged ? "插入" : "拔出"));
        if (plugged) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }
        }
    }
}
