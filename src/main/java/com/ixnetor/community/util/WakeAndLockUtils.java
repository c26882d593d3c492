/*
 * Wakes the screen when a call arrives and reports whether the lock screen is showing.
 */
package com.ixnetor.community.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.ixnetor.community.YzApplication;

public class WakeAndLockUtils {
    Context context = YzApplication.context;
    PowerManager pm ;
    PowerManager.WakeLock wakeLock ;

    public WakeAndLockUtils() {
        this.pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Dim-screen wake lock with ACQUIRE_CAUSES_WAKEUP, so acquiring it turns the screen on
        // instead of only keeping it on.
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "WakeAndLock");
    }

    /**
     * Held for 60 s, as long as an incoming call rings before it times out, then released.
     */
    public void screenOn() {
        // 点亮屏幕
        wakeLock.acquire(60 * 1000L);
    }

    /**
     * True while the keyguard is shown or restricts input.
     */
    public static final boolean isScreenLocked(Context c) {
        KeyguardManager mKeyguardManager = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }
}
