// Stand-in for Tencent Tinker (com.tencent.tinker:tinker-android-lib), which no registry serves:
// a plain engine that never loads a patch, so isTinkerLoaded is always false.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

/**
 * One engine per process, reached through with().
 */
public class Tinker {

    private static Tinker instance;

    private final Context context;
    private TinkerLoadResult loadResult;

    private Tinker(Context context) {
        this.context = context;
    }

    public static synchronized Tinker with(Context context) {
        if (instance == null) {
            Context app = context == null ? null : context.getApplicationContext();
            instance = new Tinker(app != null ? app : context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * True only when a patch was loaded at start-up; this stand-in loads none.
     */
    public boolean isTinkerLoaded() {
        return loadResult != null;
    }

    /**
     * The load result, or null when no patch was loaded.
     */
    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        return loadResult;
    }
}
