package com.ixnetor.community.helper;

import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.community.util.YzSharedPrefUtils;

/**
 * Process-wide switches of the app.
 */
public class YzConfig {

    /**
     * Talk to the test server instead of production. Only a debug build can switch (the user
     * guide writes the choice and restarts the app), so it is read once per process.
     */
    public static boolean IS_TEST_ENVIRONMENT = CommonConfig.DEBUG_MODE
            && YzSharedPrefUtils.readBoolean("IS_TEST_ENVIRONMENT", false);

    /**
     * Set when the server forced this user offline (logged in elsewhere), cleared on logout.
     * MainActivity reads it from a timer thread.
     */
    public static volatile boolean userOffline;

    /** Host of the app's API server, as HostManager picks it now. */
    public static String getUrlLocalHeader() {
        return HostManager.INSTANCE.getApiHost();
    }
}
