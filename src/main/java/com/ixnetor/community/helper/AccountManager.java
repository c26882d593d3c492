package com.ixnetor.community.helper;

import com.ixnetor.community.YzApplication;

/**
 * Login state at start of the app.
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Whether a stored account (uid and token) can be used without logging in again; sets
     * YzApplication.loginState to match.
     */
    public boolean initLogin() {
        boolean loggedIn = AccountInfoUtils.isHasLoginAccount();
        YzApplication.loginState = loggedIn ? 1 : 0;
        return loggedIn;
    }
}
