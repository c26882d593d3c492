// Stand-in for Tencent Tinker (com.tencent.tinker:tinker-android-lib), which no registry serves:
// patches cannot be applied here, so every install is refused and reported in the log.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Entry point for a downloaded patch file.
 */
public class TinkerInstaller {

    private static final String TAG = "Tinker.Installer";

    private TinkerInstaller() {
    }

    /**
     * Always fails: no patch engine is present, so the running code stays as it is and
     * Tinker.isTinkerLoaded keeps returning false.
     */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        Tinker.with(context);
        boolean exists = patchLocation != null && new File(patchLocation).isFile();
        Log.w(TAG, "patch not installed (no hot-patch engine in this build): " + patchLocation
                + (exists ? "" : " (file missing)"));
    }
}
