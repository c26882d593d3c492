package com.ixnetor.community.helper;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Action1;

/**
 * Syncs user data from the server and keeps the local copies (stored account, friend records) up
 * to date before the caller sees the reply.
 */
public class SyncInfoUtils {

    /** Syncs the logged-in account with its stored uid, token and login type. */
    public static ObservableWrapper<RespSyncMe> syncMyInfo() {
        return syncMyInfo(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken(),
                AccountInfoUtils.getCurrentLoginType());
    }

    /**
     * Syncs the account of uid and token; a successful reply stores it as the current account
     * (this is how a login is kept).
     */
    public static ObservableWrapper<RespSyncMe> syncMyInfo(final String uid, final String token,
                                                           final int loginType) {
        return HttpUtils.syncMyInfo(uid, token).doOnNext(new Action1<RespSyncMe>() {
            @Override
            public void call(RespSyncMe respSyncMe) {
                if (respSyncMe.httpRequestSuccess()) {
                    AccountInfoUtils.insertOrUpdateAccount(uid, token, respSyncMe, loginType);
                }
            }
        });
    }

    /** Syncs another user; when that user is a friend, the friend record takes the new data. */
    public static ObservableWrapper<RespSyncOthers> syncOtherUserInfo(final String uid) {
        return HttpUtils.syncOtherUserInfo(uid).doOnNext(new Action1<RespSyncOthers>() {
            @Override
            public void call(RespSyncOthers respSyncOthers) {
                if (!respSyncOthers.httpRequestHasData() || respSyncOthers.user == null) {
                    return;
                }
                Friend friend = FriendManager.getInstance().getFriendByUid(uid);
                if (friend != null) {
                    // A field the reply leaves empty keeps the stored value.
                    if (StringUtils.isNotEmpty(respSyncOthers.user.nickname)) {
                        friend.nickname = respSyncOthers.user.nickname;
                    }
                    if (StringUtils.isNotEmpty(respSyncOthers.user.face)) {
                        friend.face = respSyncOthers.user.face;
                    }
                    FriendManager.getInstance().addFriend(friend);
                }
            }
        });
    }
}
