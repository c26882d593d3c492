// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: the client entry point.
// Login succeeds for an account created with createAccount (the app's backend creates them) and
// its password, and makes it the current account; accounts logged in earlier stay reachable in
// the process until they log out.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {

    /** Login error: empty account name. */
    public static final int ERROR_INVALID_USER_NAME = 101;
    /** Login error: empty password. */
    public static final int ERROR_INVALID_PASSWORD = 102;

    private static final EMClient sInstance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMCallManager callManager = new EMCallManager();
    private final EMContactManager contactManager = new EMContactManager();
    private Context context;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return sInstance;
    }

    /**
     * Keeps the application context; incoming calls are broadcast through it. An init is a new run
     * of the app: what the earlier run left in the hub (its listeners, the accounts logged in) ends
     * with it, as with a process that ended.
     */
    public void init(Context context) {
        EMHub.INSTANCE.newRun();
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    Context getContext() {
        return context;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(ERROR_INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(ERROR_INVALID_PASSWORD, "invalid password");
            return;
        }
        if (!EMHub.INSTANCE.accepts(userName, password)) {
            callback.onError(EMError.INVALID_PASSWORD, "invalid user name or password");
            return;
        }
        EMHub.INSTANCE.login(userName);
        callback.onSuccess();
    }

    /** Creates the account, or gives an existing one this password. */
    public void createAccount(String userName, String password) {
        synchronized (EMHub.INSTANCE) {
            EMHub.INSTANCE.account(userName).password = password;
        }
    }

    /** Logs the current account out, ending its call if it is in one; returns 0. */
    public int logout(boolean unbindToken) {
        callManager.endCallOf(getCurrentUser());
        EMHub.INSTANCE.logout();
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return EMHub.INSTANCE.current() != null;
    }

    public String getCurrentUser() {
        return EMHub.INSTANCE.current();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    static String requireUser() throws com.hyphenate.exceptions.HyphenateException {
        String user = EMHub.INSTANCE.current();
        if (user == null) {
            throw new com.hyphenate.exceptions.HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }
}
