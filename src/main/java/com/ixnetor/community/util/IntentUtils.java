/*
 * Opens this app's page in an app store through a market: URI and shows a toast when no app can
 * handle it.
 */
package com.ixnetor.community.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转到其他应用的意图
 */
public class IntentUtils {

    /**
     * 去应用市场给本应用评分, 没有应用市场时提示
     */
    public static void gotoMark(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets the call work from a non-activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YzToastUtils.show("未找到应用市场");
        }
    }
}
