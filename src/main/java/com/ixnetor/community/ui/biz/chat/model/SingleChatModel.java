/*
 * Backs a one-to-one chat: it reads contacts and stored messages from local managers, syncs the
 * other user's profile over the network, downloads voice files, and saves or deletes messages.
 * Every operation except the notice lookup returns a stream that does its work only when
 * subscribed, and profile sync and message loading are composed with io_main scheduling. Profile
 * sync shares the userInfoEntity field with updateUserInfoEntityByFriend, which refreshes that
 * field from the local friend record before each emission.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.contract.SingleChatContract;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SingleChatModel implements SingleChatContract.Model {
    /**
     * Reused across calls and changed in place. It stays null until a friend record is found for
     * some uid, and it keeps its earlier values when a later lookup finds nothing.
     */
    private ChatUserInfoEntity userInfoEntity;

    @Override
    public ObservableWrapper<ChatUserInfoEntity> syncUserInfo(final String uid) {
        return ObservableWrapper.create(new Observable.OnSubscribe<ChatUserInfoEntity>() {
            @Override
            public void call(final Subscriber<? super ChatUserInfoEntity> subscriber) {
                // Emits the locally known profile first, before the network returns. This item is
                // null if no uid has yet matched a friend.
                updateUserInfoEntityByFriend(uid);
                subscriber.onNext(userInfoEntity);
                // After the remote sync succeeds, the friend record is read again and the same
                // object is emitted a second time, so subscribers may receive two items.
                SyncInfoUtils.syncOtherUserInfo(uid).subscribeHttpRequest(new RxCallbackSubscriber<RespSyncOthers>() {
                    @Override
                    public void onSuccess(RespSyncOthers bean) {
                        updateUserInfoEntityByFriend(uid);
                        subscriber.onNext(userInfoEntity);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // A failed or thrown sync ends the stream with an error, after the first
                        // local item has already been delivered.
                        subscriber.onError(new RxException(message));

                    }

                    @Override
                    public void onException(Throwable t) {
                        subscriber.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        subscriber.onCompleted();
                    }
                });
            }

        }).compose(RxSchedulers
                .<ChatUserInfoEntity>io_main());
    }

    @Override
    public ObservableWrapper<List<BaseSingleMessage>> loadMessages(final String uid, final int position, final int pageSize) {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<BaseSingleMessage>>() {
            @Override
            public void call(Subscriber<? super List<BaseSingleMessage>> subscriber) {
                // Reads one page of recent messages for the uid, starting at position, and emits
                // the list once as the manager returns it.
                List<BaseSingleMessage> list = SingleChatMessageManager.getInstance().getRecentMessages(uid, position, pageSize);

                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers
                .<List<BaseSingleMessage>>io_main());
    }

    @Override
    public ObservableWrapper<File> downLoadSingleChatVoiceMessage(final SingleVoiceMessage message) {
        return ObservableWrapper.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                // Forwards each callback of the download stream unchanged. The inner stream is
                // switched to io_main itself, and the outer stream adds no scheduler.
                HttpUtils.downLoadFile(message.voicePath, message.localvoice).
                        compose(RxSchedulers.<File>io_main()).subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(File file) {
                        subscriber.onNext(file);
                    }
                });
            }
        });
    }

    @Override
    public ObservableWrapper<BaseSingleMessage> saveMessage(final String uid, final BaseSingleMessage message) {
        return ObservableWrapper.create(new Observable.OnSubscribe<BaseSingleMessage>() {
            @Override
            public void call(Subscriber<? super BaseSingleMessage> subscriber) {
                // The message is emitted back only when the manager reports success; otherwise the
                // stream carries an RxException with a fixed text.
                boolean isOk = SingleChatMessageManager.getInstance().addOrUpdateMessage(uid, message);
                if (!isOk) {
                    subscriber.onError(new RxException("保存消息失败"));
                } else {
                    subscriber.onNext(message);
                }
                subscriber.onCompleted();

            }
        });
    }

    @Override
    public ObservableWrapper<BaseSingleMessage> deleteMessage(final String uid, final BaseSingleMessage message) {
        return ObservableWrapper.create(new Observable.OnSubscribe<BaseSingleMessage>() {
            @Override
            public void call(Subscriber<? super BaseSingleMessage> subscriber) {
                // Has the same shape as saveMessage: success emits the removed message, and
                // failure emits an RxException.
                boolean del = SingleChatMessageManager.getInstance().deleteMessage(uid, message);
                if (!del) {
                    subscriber.onError(new RxException("删除数据库消息失败"));
                } else {
                    subscriber.onNext(message);
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Runs synchronously without a stream, and returns null for a uid with no friend record.
     */
    @Override
    public BaseSingleMessage getDefriendNotice(String uid) {
        Friend friend = FriendManager.getInstance().getFriendByUid(uid);
        if(friend != null){
            // Only a friend whose setId equals one of these two values gets a notice, built by
            // SingleMessageBuildHelper with argument 1. Every other case falls through to null.
            if("999".equals(friend.setId) || "666".equals(friend.setId)){
               return SingleMessageBuildHelper.buildNoticeMessage(friend, 1);
            }
        }
        return null;
    }

    /**
     * Copies display fields from the local friend record into userInfoEntity, creating it on first
     * use, and marks the user as a friend who is not on the blacklist. A missing record leaves the
     * field untouched.
     */
    private void updateUserInfoEntityByFriend(String uid) {
        Friend friend = FriendManager.getInstance().getFriendByUid(uid);
        if (friend != null) {
            if (userInfoEntity == null) {
                userInfoEntity = new ChatUserInfoEntity();
            }
            userInfoEntity.uid = uid;
            userInfoEntity.nickname = friend.nickname;
            userInfoEntity.sex = friend.sex;
            userInfoEntity.isFriend = true;
            userInfoEntity.inBlackList = false;
            userInfoEntity.face = friend.face;
            userInfoEntity.constellation = friend.constellation;
            userInfoEntity.level = friend.level;
            userInfoEntity.remarkName = friend.remarkName;
        }
    }
}
