// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: the current account's
// blacklist, kept in memory; messages from a blacklisted user fail with USER_PERMISSION_DENIED.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMContactManager {

    EMContactManager() {
    }

    /** both: whether the user is also kept from seeing our messages; the hub blocks one way. */
    public void addUserToBlackList(String userName, boolean both) throws HyphenateException {
        EMHub.INSTANCE.setBlocked(EMClient.requireUser(), userName, true);
    }

    public void removeUserFromBlackList(String userName) throws HyphenateException {
        EMHub.INSTANCE.setBlocked(EMClient.requireUser(), userName, false);
    }
}
