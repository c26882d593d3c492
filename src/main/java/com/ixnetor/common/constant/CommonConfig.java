package com.ixnetor.common.constant;

/**
 * Build-wide switches shared by the library and the app.
 */
public final class CommonConfig {

    /**
     * Debug builds: requests may be switched between the test and the production server, caught
     * exceptions print their stack trace, MainFragment toasts the current environment and
     * WebViewFragment rejects urls that already carry uid or token. Off for release builds; the
     * value is a choice, as nothing in the code sets it.
     */
    public static final boolean DEBUG_MODE = false;

    private CommonConfig() {
    }
}
