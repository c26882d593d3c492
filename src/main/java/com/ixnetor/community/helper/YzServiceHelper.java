package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.community.service.YzService;

/**
 * Asks YzService for background work by its intent actions.
 */
public class YzServiceHelper {

    /** YzService then runs SyncFriendsHelper's sync of the friend list. */
    public static void syncFriends(Context context) {
        YzService.start(context, "com.ixnetor.community.service.SYNC_FRIENDS");
    }
}
