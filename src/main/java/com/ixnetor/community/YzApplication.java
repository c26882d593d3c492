package com.ixnetor.community;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.helper.HuanXinCallBackHelper;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.service.CallReceiver;

/**
 * The app's Application. The static context (BaseApplication.context) is set in onCreate before
 * anything else runs.
 */
public class YzApplication extends BaseApplication {

    /** Main-thread handler for delayed UI work from anywhere in the app. */
    public static Handler commonHandler = new Handler(Looper.getMainLooper());

    /** 0 no account, 1 logged in (set at start by AccountManager), 2 logged out and restarting. */
    public static int loginState;

    /** Set once a login completed in this process (a relogin after start or a restart). */
    public static boolean RESTART_OR_RELOGIN;

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification and launch sound flags read false until loaded.
        SettingManager.getInstance().initConfig();
        // Messaging and calls: messages and call states go through HuanXinCallBackHelper, an
        // incoming call reaches CallReceiver through the call manager's broadcast.
        EMClient.getInstance().init(this);
        new HuanXinCallBackHelper();
        IntentFilter incomingCall = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new CallReceiver(), incomingCall, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new CallReceiver(), incomingCall);
        }
    }
}
