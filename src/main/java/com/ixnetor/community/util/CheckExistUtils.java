/*
 * Tells whether a package is installed by asking PackageManager for its info; null inputs or a
 * NameNotFoundException give false.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查手机上是否安装了某个应用
 */
public class CheckExistUtils {

    public static final String WECHAT_PAGENMAE = "com.tencent.mm";

    public static boolean isAvilible(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
