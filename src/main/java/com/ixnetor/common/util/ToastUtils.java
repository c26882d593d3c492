package com.ixnetor.common.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnetor.common.base.BaseApplication;

/**
 * Short toasts on the application context. Callable from any thread: the toast is posted to the
 * main thread. A new toast replaces the one still showing instead of queueing behind it.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void show(int resId) {
        show(ResourceUtils.getString(resId));
    }

    public static void show(final String msg) {
        // Empty text would show an empty bubble.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg);
                }
            });
        }
    }

    private static void showNow(String msg) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT);
        current.show();
    }
}
