/*
 * Downloads the friend list and writes each friend of each group into the local friend store. The
 * isSyncing flag blocks a second startSync until the running request completes. toFriend converts
 * each entry, copying the user fields and the group's id and name.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.net.HttpUtils;

/**
 * 好友同步: 从服务器取全部分组的好友写入本地好友库. 同步进行中时 getIsSyncing 为 true.
 */
public class SyncFriendsHelper {

    private static final SyncFriendsHelper instance = new SyncFriendsHelper();

    private volatile boolean isSyncing;

    private SyncFriendsHelper() {
    }

    public static SyncFriendsHelper getInstance() {
        return instance;
    }

    public boolean getIsSyncing() {
        return isSyncing;
    }

    /**
     * The check and set run under the instance lock, so only one request starts at a time. The
     * flag is volatile so that getIsSyncing sees it from other threads.
     */
    public synchronized void startSync() {
        if (isSyncing) {
            return;
        }
        isSyncing = true;
        HttpUtils.getFriends().subscribeHttpRequest(new RxCallbackSubscriber<RespFriend>() {
            @Override
            public void onSuccess(RespFriend result) {
                // A reply without groups writes nothing, but the flag is still cleared in
                // onComplete.
                if (result.param == null || result.param.groups == null) {
                    return;
                }
                for (RespFriend.GroupEntity group : result.param.groups) {
                    if (group == null || group.data == null) {
                        continue;
                    }
                    for (RespFriend.FriendEntity entity : group.data) {
                        // Friends are added one by one; nothing here deletes stored friends that
                        // the reply no longer lists.
                        FriendManager.getInstance().addFriend(toFriend(entity, group));
                    }
                }
            }

            @Override
            public void onComplete() {
                isSyncing = false;
            }
        });
    }

    static Friend toFriend(RespFriend.FriendEntity entity, RespFriend.GroupEntity group) {
        Friend friend = new Friend();
        friend.uid = String.valueOf(entity.uid);
        friend.nickname = entity.nickname;
        friend.remarkName = entity.markname;
        friend.face = entity.face;
        friend.sex = entity.sex;
        friend.level = entity.level;
        // The group number becomes setId as text; for example, group 3 gives "3".
        friend.setId = String.valueOf(group.group);
        friend.setName = group.name;
        return friend;
    }
}
