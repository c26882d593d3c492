/*
 * Runs a one-to-one chat screen. It takes the peer uid from saved state or launch extras, loads
 * the peer's profile and paged history through the contract model, and turns user actions into
 * outgoing text, picture, voice, location, card, gift and red-packet messages. Each send builds a
 * message, checks login, blacklist and pending-deletion state, and persists it through
 * saveMessage, whose result is pushed to the view; later send results change sendState and save
 * the message again. Incoming messages arrive through the @Subscribe bus handlers, which onCreate
 * registers, and through listener callbacks for command, read and delivery notices. A
 * single-thread executor spaces out read receipts and read-state view updates, and
 * map_send_messages links server msgids to sent messages so read notices can find them.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.MessageReadEvent;
import com.ixnetor.community.entity.eventbus.SingleMsgEvent;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.SingleMsgSender;
import com.ixnetor.community.helper.picture.PictureMessageSender;
import com.ixnetor.community.helper.picture.PictureUploadPrecess;
import com.ixnetor.community.helper.picture.SinglePictureMessageUploadMap;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.contract.SingleChatContract;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageHelper;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageSender;
import com.ixnetor.community.ui.biz.hongbao.activity.GettingHongBaoResultActivity;
import com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.PrivateLiveUtils;
import com.ixnetor.community.util.YzBusinessUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 私聊
 *
 */
public class SingleChatPresenter extends SingleChatContract.Presenter implements SingleMessageSender.MessageSendResultListener,
        DeletFriendListUtils.DelectFriendListener, MessageRecevieUtil.MessageRecevieListener {

    /**
     * Peer profile set by syncUserInfo: built locally for official uids, taken from the model
     * otherwise. It stays null until the remote call delivers, and after a failure, so the
     * red-packet handler in onEvent falls back to the uid for the display name.
     */
    private ChatUserInfoEntity userInfoEntity;
    /**
     * Page size passed to the model on every history load, next to the caller's position.
     */
    private int mPageSize = 20;
    /**
     * Peer uid for this chat. The saved bundle is read first, then the launch extras, and
     * onDestroy sets it back to null.
     */
    public String mUid;
    /**
     * Peer avatar value copied from the remote profile; only the non-official branch of
     * syncUserInfo sets it.
     */
    public String face;

    private PictureMessageSender mPictureSender; // 发送图片消息

    /**
     * Friend nickname used as the prefix of the deletion tip; stays empty for official uids or
     * when no friend row exists.
     */
    private String nickname = "";
    /**
     * Handler bound to the looper of the thread that builds the presenter; onPictureEvent posts
     * its per-photo loop to it.
     */
    private Handler handler = new Handler();
    private boolean isGettingRecorder = false;
    /**
     * Keyed by the msgid handed to success callbacks; sendMessageState(List, boolean) looks read
     * notices up here, so only messages recorded here can change state on a read notice.
     */
    private Map<String, BaseSingleMessage> map_send_messages = new HashMap<>();//发送消息集合
    /**
     * Set by DeletFriendList when this peer is in the deleted list and cleared by ReAddFriend;
     * while it is set, resendMessage does nothing.
     */
    private boolean banSend = false;//禁止发送
    /**
     * Set by DeletFriendList or setIsDelet. Text, card, gift, voice and location sends, and voice
     * calls, consult the pending-deletion list only while this is true.
     */
    private boolean isDelect = false;
    /**
     * Raised when a gift command makes onCmdMessageReceived send a gift; isSendGift reads it and
     * sendGift clears it.
     */
    private boolean isSend = false;//发送礼物
    /**
     * One thread for read receipts and read-state view updates; each task sleeps 1500 ms to space
     * them out. onDestroy shuts it down once its queue has run; tasks given after that are dropped.
     */
    private ExecutorService singleThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());//发送已读回执线程池
    /**
     * Picture messages keyed by original file path, filled by sendPictureMessage; onMsgSuccess
     * uses it to map a picture result back to the message built for that file.
     */
    private Map<String, SinglePictureMessage> map_imag = new HashMap<>();
    private PictureUploadPrecess mPictureUploadPrecess;
    /**
     * Set when the resend dialog is confirmed; removeMessage's callbacks check and clear it, so
     * the resend runs once and only after the old copy's delete returns.
     */
    private boolean isReSend = false;
    /**
     * Refreshed by chargeDeFriend at the start of each send path; addDeFriendMessage appends the
     * blacklist notice only while it is true.
     */
    private boolean isDeFirend = false;//当前选择的是不是已经是我的黑名单好友
    /**
     * Read from the recent-chat row in onCreate before cleanUnread runs; loadMessages sends read
     * receipts for this many loaded messages, capped at the page length.
     */
    private int unReadCount = 0;  //未读消息数

    /**
     * Saved state wins over extras for the uid, and an empty uid ends setup with only a log. The
     * event registration happens before that check, so the handlers stay registered even on the
     * early return until onDestroy unregisters them. unReadCount must be read before cleanUnread
     * clears the counter, and the profile sync and first history load both rely on mUid being set.
     */
    @Override
    public void onCreate(Bundle saveInstance, Bundle bundleExtra) {
        LogUtils.debug("SingleChatPresenter onCreate: " + saveInstance + ", " + bundleExtra);
        registerEvent();
        if (saveInstance != null) {
            mUid = saveInstance.getString("uid");
        }
        if (StringUtils.isEmpty(mUid) && bundleExtra != null) {
            mUid = bundleExtra.getString("uid");
        }
        if (StringUtils.isEmpty(mUid)) {
            LogUtils.e("uid 为空");
            return;
        }
        // Official uids skip the friend and recent-chat lookups, so nickname stays empty and
        // unReadCount stays 0 for them.
        if (!YzBusinessUtils.isOfficialUid(mUid)) {
            Friend friend = FriendManager.getInstance().getFriendByUid(mUid);
            if (friend != null) {
                nickname = friend.nickname;
            }
            RecentChat recentChat = RecentChatManager.getInstance().getRecentByTargetId(mUid);
            if (recentChat != null) {
                unReadCount = recentChat.unreadCount;
            }
        }
        cleanUnread();
        mPictureUploadPrecess = new PictureUploadPrecess();
        mPictureSender = PictureMessageSender.getInstance();
        mPictureSender.start();
        syncUserInfo();
        // Position 0 requests the first page; for an official uid an empty first page also
        // produces the greeting built in loadMessages.
        loadMessages(0);
    }

    /**
     * 同步基本用户信息-请求同步
     */
    public void syncUserInfo() {
        // Official uids make no request: a local entity carrying the custom-service nickname is
        // reported to the view as a success at once.
        if (YzBusinessUtils.isOfficialUid(mUid)) {
            userInfoEntity = new ChatUserInfoEntity();
            userInfoEntity.uid = mUid;
            userInfoEntity.nickname = ResourceUtils.getString(R.string.ixnetor_gf_my_custom_service);
            view.onSyncUserInfoResult(true, userInfoEntity);
        } else {
            // On success userInfoEntity and face are replaced before the view is told; on error
            // the view gets false and a null entity while the earlier values remain.
            manage.add(((SingleChatContract.Model) model).syncUserInfo(mUid).subscribe(new Subscriber<ChatUserInfoEntity>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    view.onSyncUserInfoResult(false, null);
                }

                @Override
                public void onNext(ChatUserInfoEntity chatUserInfoEntity) {
                    userInfoEntity = chatUserInfoEntity;
                    face = chatUserInfoEntity.face;
                    view.onSyncUserInfoResult(true, chatUserInfoEntity);
                }
            }));

        }
    }

    /**
     * 获取聊天记录
     *
     * @param position
     */
    public void loadMessages(final int position) {
        // Only one history load runs at a time; a request made during a load is dropped. The flag
        // is cleared in onCompleted or onError.
        if (isGettingRecorder) {
            LogUtils.i("当前真获取聊天记录");
            return;
        }
        LogUtils.i("开始获取聊天记录：" + position);
        isGettingRecorder = true;
        ((SingleChatContract.Model) model).loadMessages(mUid, position, mPageSize).map(list -> {
            // Each msgType 2 entry, cast to a picture message elsewhere, is swapped for the copy
            // SinglePictureMessageUploadMap holds under the same msgid when one exists; other
            // entries pass through in their original order.
            List<BaseSingleMessage> singlelist = list;
            if (CollectionUtils.isNotEmpty(list)) {
                singlelist = new ArrayList<BaseSingleMessage>(list.size());
                for (BaseSingleMessage baseSingleMessage : list) {
                    if (baseSingleMessage.msgType == 2) {
                        SinglePictureMessage currentImageMeessage = SinglePictureMessageUploadMap.get(baseSingleMessage.msgid);//照片
                        if (currentImageMeessage != null) {
                            singlelist.add(currentImageMeessage);
                        } else {
                            singlelist.add(baseSingleMessage);
                        }
                    } else {
                        singlelist.add(baseSingleMessage);
                    }
                }
            } else if (YzBusinessUtils.isOfficialUid(mUid) && 0 == position) {
                singlelist = new ArrayList<>();
                String content = StringUtils.format(ResourceUtils.getString(R.string.custom_service_greet), AccountInfoUtils
                        .getCurrentUser().nickname);
                SingleTextMessage message = SingleMessageBuildHelper.buildTextMessage(AccountInfoUtils
                        .getCurrentUid(), mUid, content);
                SingleChatMessageManager.getInstance().addOrUpdateMessage(mUid, message);
                RecentChatManager.getInstance().addOrUpdateSingleChatMessage(message, false, true);
                singlelist.add(message);
            }
            return singlelist;
        }).subscribe(new Subscriber<List<BaseSingleMessage>>() {
            @Override
            public void onCompleted() {
                isGettingRecorder = false;
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the guard here as well as in onCompleted keeps later loads possible
                // after a failure; the view receives false and a null list.
                isGettingRecorder = false;
                view.onLoadMessagesResult(false, null);
            }

            @Override
            public void onNext(final List<BaseSingleMessage> messages) {
                // A non-empty page goes to the view first; the read receipts are then queued from
                // a new thread so the main thread is not held.
                if (CollectionUtils.isNotEmpty(messages)) {
                    view.onLoadMessagesResult(true, messages);
                    ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            // Worked example: with unReadCount 30 and a 20-item page, the field is
                            // cut to 20 and receipts go for indices 0 to 19; with 5 unread, only
                            // indices 0 to 4 get one.
                            if (SingleChatPresenter.this.unReadCount > 0) {
                                if (SingleChatPresenter.this.unReadCount > messages.size()) {
                                    SingleChatPresenter.this.unReadCount = messages.size();
                                }
                                for (int z = 0; z < SingleChatPresenter.this.unReadCount; z++) {
                                    final int finalZ = z;
                                    // Each receipt is its own task on the single-thread pool and
                                    // sleeps 1500 ms after sending, so 20 receipts take about 30
                                    // seconds to drain; tasks given after onDestroy's shutdown are
                                    // discarded without error.
                                    singleThreadPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendMessageTobeReadState(messages.get(finalZ));
                                            try {
                                                Thread.sleep(1500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.newThread()).subscribe();
                }
                /*首次加载没有聊天记录时显示拉黑提示*/
                if (null == messages && 0 == position) {
                    // The model may return no notice, in which case nothing is saved or shown;
                    // otherwise it is stored without the adapter path and handed to the view
                    // separately.
                    BaseSingleMessage singleMessage = model.getDefriendNotice(mUid);

                    if (null != singleMessage) {
                        saveMessage_not_add_apater(singleMessage, mUid);
                        view.onLoadNotice(singleMessage);
                    }

                }

            }
        });
    }

    /**
     * 发送已读回执
     *
     * @param object
     */
    public void sendMessageTobeReadState(BaseSingleMessage object) {
        // Runs on the executor's thread when queued from loadMessages, onEvent and similar paths,
        // not on the main thread.
        SingleMessageHelper.getInstance().sendMessageTobeReadState(object);
    }

    /**
     * 发送文本消息
     *
     * @param content
     */
    public void sendTextMessage(String content) {
        // Empty content is ignored; sendTXTMsg does the login, blacklist and deletion checks.
        if (StringUtils.isNotEmpty(content)) {
            sendTXTMsg(content);
        }


    }

    /**
     * 发送图片消息
     *
     * @param photoEntity
     */
    public void sendPictureMessage(final AlbumPhotoEntity photoEntity) {

        // Building, registering and sending the picture run on an io thread; the model save
        // follows through flatMap, and the saved message reaches the view on the main thread. The
        // upload send is started before the save, and its listener stores the outcome through
        // saveMessage.
        ObservableWrapper.just(photoEntity).map(new Func1<AlbumPhotoEntity, SinglePictureMessage>() {

            @Override
            public SinglePictureMessage call(AlbumPhotoEntity photoEntity) {
                LogUtils.debug("--------sendPictureMessage-------------sendPictureMessage------");
                final SinglePictureMessage message_img = SingleMessageBuildHelper.buildPictureMessage(mUid, photoEntity
                        .getOriginalPath());
                // Sending the same file twice replaces the earlier entry, so onMsgSuccess finds
                // only the latest message built for that path.
                map_imag.put(photoEntity.getOriginalPath(), message_img);
                SingleMessageSender.getInstance().sendPicMsg(message_img, message_img.touid, new
                        SingleMessageSender.MessageSendResultListener() {
                            @Override
                            public void onMsgSuccess(BaseSingleMessage object, String msgid) {
                                // The msgid is recorded so later read notices can find this
                                // message, and the success save sets sendState 2.
                                map_send_messages.put(msgid, object);
                                messageSendSuccess(object);
                            }

                            @Override
                            public void onMsgFail(BaseSingleMessage object, int errorCode) {
                                messageSendCallBackError(object, errorCode);
                            }
                        });
                return message_img;
            }
        }).flatMap(new Func1<SinglePictureMessage, Observable<SinglePictureMessage>>() {
            @Override
            public Observable<SinglePictureMessage> call(SinglePictureMessage message_img) {
                return ((SingleChatContract.Model) model).saveMessage(message_img.touid, message_img).observable();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SinglePictureMessage>() {
            @Override
            public void call(SinglePictureMessage singlePictureMessage) {

                view.onSendMessageResult(true, singlePictureMessage, "");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Only RxException failures reach the view; other throwables end the stream
                // without any view call.
                if (e instanceof RxException) {
                    view.onSendMessageResult(false, null, ((RxException) e).getMsg());
                }
            }
        });

    }

    /**
     * 重新发送消息
     */
    public void resendMessage(final BaseSingleMessage message) {

        // Nothing happens while banSend is set, and a blacklisted peer only gets a toast.
        // Confirming the dialog deletes the old copy and sets isReSend; removeMessage's callbacks
        // read the flag and then call reSendMessage_Allow, so the flag must be set before those
        // callbacks run.
        if (!banSend) {
            if (FriendManager.getInstance().isYourDeFriend(mUid)) {
                YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
            } else {
                view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getBaseActivity(), ResourceUtils
                        .getString(R.string.resend_message_tips), v -> view.cancelDialog(DialogID
                        .RESEND_MESSAGE_DIALOG), v -> {
                    view.cancelDialog(DialogID.RESEND_MESSAGE_DIALOG);
                    removeMessage(message, message.touid);
                    isReSend = true;

                }), DialogID.RESEND_MESSAGE_DIALOG);
            }
        }

    }

    /**
     * Without login the message is marked sendState 1 and saved, with no send. Otherwise it is
     * marked 4 and dispatched by msgType: pictures get a fresh upload send with an inline
     * listener; text, voice, location, card and gift go through sendMessageState; any other
     * msgType reaches the default branch, where it is neither saved nor sent.
     */
    public void reSendMessage_Allow(BaseSingleMessage object) {

        if (!SingleMessageSender.getInstance().isLoginSuccess()) {
            object.sendState = 1;
            saveMessage(object, object.touid);
        } else {
            object.sendState = 4;
            switch (object.msgType) {
                case 1:
                    SingleTextMessage message_text = (SingleTextMessage) object;
                    sendMessageState(message_text);
                    break;
                case 2:
                    final SinglePictureMessage message_img = (SinglePictureMessage) object;
                    // The view gets the picture and it is saved before the upload starts, so it
                    // reappears at once after the deletion in removeMessage.
                    view.onSendMessageResult(true, object, "");
                    saveMessage(message_img, message_img.touid);
                    SingleMessageSender.getInstance().sendPicMsg(message_img, message_img.touid,
                            new SingleMessageSender.MessageSendResultListener() {
                                @Override
                                public void onMsgSuccess(BaseSingleMessage object, String msgid) {
                                    map_send_messages.put(msgid, object);
                                    messageSendSuccess(object);
                                }

                                @Override
                                public void onMsgFail(BaseSingleMessage object, int errorCode) {
                                    messageSendCallBackError(object, errorCode);
                                }
                            });
                    break;
                case 6:

                    SingleVoiceMessage message_voice = (SingleVoiceMessage) object;
                    message_voice.sendState = 4;
                    sendMessageState(message_voice);
                    break;
                case 10:
                    SingleLocationMessage message_location = (SingleLocationMessage) object;
                    sendMessageState(message_location);
                    break;
                case 8:
                    SingleCardMessage message_card = (SingleCardMessage) object;
                    sendMessageState(message_card);
                    break;
                case 12:

                    SingleGiftMessage message_gift = (SingleGiftMessage) object;
                    sendMessageState(message_gift);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 发送红包消息
     */
    public void sendHongBaoMessage(GivingHongBaoFragment.GivingRedPacketsBean
                                           msg_red) {
        // Mode COMMAND maps to red-packet type 2 and every other mode to 1. The message is saved
        // and sent only after SingleMsgSender returns a bId, which is stored on it first; on
        // failure the server text is toasted and nothing is saved.
        final SingleHongBaoMessage message = SingleMessageBuildHelper.buildHongBaoMessage(mUid, msg_red.coin, msg_red
                .msg, msg_red.type == GivingHongBaoFragment.Mode.COMMAND.ordinal() ? 2 : 1);
        SingleMsgSender.getInstance().sendHongbaoMsg(message, new SingleMsgSender.HongbaoRequestCallback() {

            @Override
            public void success(String bId) {
                message.b_id = bId;
                sendMessageState(message);
            }

            @Override
            public void fail(String message, int errorCode) {
                YzToastUtils.show(message);
            }
        });
    }

    /**
     * 私密隐私  Va 房间
     */
    public void sendPrivateLiveMessage() {
        // The peer uid is converted with StringUtils.toInt, and the name shown comes from the
        // synced profile.
        PrivateLiveUtils.getInstance().checkIsPrivateLiveWithLoadingDialog(view, StringUtils.toInt(mUid),
                userInfoEntity.getDisplayName());
    }

    /**
     * 保存消息
     *
     * @param message
     */
    public void saveMessage(BaseSingleMessage message, String uid) {
        ((SingleChatContract.Model) model).saveMessage(uid, message).compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<BaseSingleMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only RxException failures tell the view; the error text comes from
                        // getMsg.
                        if (e instanceof RxException) {
                            view.onSendMessageResult(false, null, ((RxException) e).getMsg());
                        }
                    }

                    // Every successful save pushes the message to the view and then calls
                    // addDeFriendMessage, so each save while isDeFirend is true stores and shows
                    // another blacklist notice. That notice goes through
                    // saveMessage_not_add_apater, which does not call back into this method, so
                    // the chain stops there.
                    @Override
                    public void onNext(BaseSingleMessage message) {
                        view.onSendMessageResult(true, message, "");
                        addDeFriendMessage();
                    }
                });

    }

    /**
     * 添加特殊好友聊天提示
     */
    public void addDeFriendMessage() {
        // Depends on isDeFirend as last set by chargeDeFriend; the model may return null, in which
        // case nothing is added.
        if (isDeFirend) {
            BaseSingleMessage singleMessage = model.getDefriendNotice(mUid);
            if (null != singleMessage) {
                saveMessage_not_add_apater(singleMessage, mUid);
                view.onLoadNotice(singleMessage);
            }
        }
    }

    /**
     * 保存特殊消息-不更新适配器-只更新数据库信息
     *
     * @param message
     * @param uid
     */
    public void saveMessage_not_add_apater(BaseSingleMessage message, String uid) {
        ((SingleChatContract.Model) model).saveMessage(uid, message)
                .compose(RxSchedulers.io_main())
                .subscribe();
    }

    /**
     * 移除消息
     *
     * @param message
     */
    public void removeMessage(final BaseSingleMessage message, final String uid) {
        ((SingleChatContract.Model) model).deleteMessage(uid, message).compose(RxSchedulers.io_main
                ()).subscribe
                (new Subscriber<BaseSingleMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an RxException the view learns the delete failed, yet a pending
                        // resend still goes ahead; errors of other types skip both the view call
                        // and the resend.
                        if (e instanceof RxException) {
                            view.onRemoveMessageResult(false, message,
                                    ((RxException) e).getMessage
                                            ().toString());
                            if (isReSend) {
                                isReSend = false;
                                reSendMessage_Allow(message);
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseSingleMessage baseSingleMessage) {
                        view.onRemoveMessageResult(true, baseSingleMessage, "");
                        // The resend uses the original message object captured by this method, not
                        // the one the model returned.
                        if (isReSend) {
                            isReSend = false;
                            reSendMessage_Allow(message);
                        }
                    }
                });
    }

    /**
     * Bus events are unregistered before the executor is shut down; shutdown lets queued receipts
     * and view updates still run but drops any new task, and mUid is cleared last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent();
        SinglePictureMessageUploadMap.recycleImageView();
        singleThreadPool.shutdown();
        mUid = null;
    }

    /**
     * Official chats clear their counter through the int overload with 21; every other chat clears
     * by its uid.
     */
    private void cleanUnread() {
        if (YzBusinessUtils.isOfficialUid(mUid)) {
            RecentChatManager.getInstance().cleanUnread(21);
        } else {
            RecentChatManager.getInstance().cleanUnread(mUid);
        }
    }

    /**
     * Messages from the current user and messages whose fromUid equals mUid pass; anything else
     * returns at once. After the red-packet branch the unread counter is cleared, live-call text
     * stops processing, and the rest are shown, with a read receipt queued for every type except
     * msgType 3.
     */
    @Subscribe
    public void onEvent(SingleMsgEvent event) {
        final BaseSingleMessage message = event.message;
        if (!message.isFromMe() && !message.fromUid.equals(mUid)) {
            return;
        }
        // msgType 9 is cast to a red-packet message; type 4 opens a result screen when an earlier
        // red packet with the same bId exists in this chat.
        if (message.msgType == 9) {
            SingleHongBaoMessage m = (SingleHongBaoMessage) message;
            if (m.type == 4) {
                List<BaseSingleMessage> messages = SingleChatMessageManager.getInstance().getMessageByJsonAttr(mUid,
                        "bId", m.b_id);
                SingleHongBaoMessage mm = null;
                if (CollectionUtils.isNotEmpty(messages)) {
                    for (BaseSingleMessage entity : messages) {
                        // Among the stored messages whose bId attribute matches, the first red
                        // packet of type 1 or 2 supplies the message text; with no such match no
                        // screen opens.
                        if (entity.msgType == 9 && (((SingleHongBaoMessage) entity)
                                .type == 1 || (((SingleHongBaoMessage) entity)
                                .type == 2))) {
                            mm = (SingleHongBaoMessage) entity;
                            break;
                        }
                    }
                }
                if (mm != null) {

                    // Without a synced profile the screen shows the raw uid and no face.
                    String name = mUid;
                    String face = null;
                    if (userInfoEntity != null) {
                        name = userInfoEntity.getDisplayName();
                        face = userInfoEntity.face;
                    }
                    Intent intent = new Intent(view.getContext(), GettingHongBaoResultActivity.class);
                    GettingHongBaoResultActivity.GettingHongBaoExtra extra = new GettingHongBaoResultActivity
                            .GettingHongBaoExtra();
                    extra.bId = m.b_id;
                    extra.type = 2;
                    extra.face = face;
                    extra.from = 1;
                    // Long.valueOf throws NumberFormatException if fromUid is not numeric, which
                    // would stop this handler before the activity starts.
                    extra.uid = Long.valueOf(message.fromUid);
                    extra.msg = mm != null ? mm.content : "";
                    extra.chengzuanCount = m.diamond;
                    extra.visibleDetail = true;
                    extra.unit = "银币";
                    extra.nickName = name;
                    extra.sex = AccountInfoUtils.getCurrentUser().sex;
                    intent.putExtra("extra_getting_hongbao", extra);
                    view.getContext().startActivity(intent);
                }

            }
        }

        // Runs for every message that passes the filter, so unread count stays at zero while this
        // chat is open.
        cleanUnread();

        //是否正在通话中
        if (message.msgType == 1) {
            // A text message flagged isLiving ends here: it is not shown, saved or acknowledged,
            // though the unread counter was already cleared.
            if (((SingleTextMessage) message).isLiving) {
                return;
            }
        }

        // msgType 3 is shown and saved without the adapter refresh, and no read receipt is queued
        // for it.
        if (message.msgType == 3) {
            view.onReceiveMessage(event.message);
            saveMessage_not_add_apater(event.message, mUid);
        } else {
            if (message.msgType == 6) {
                // Voice messages are not shown until modifyVoiceMessage finishes the download,
                // which then shows and stores them.
                modifyVoiceMessage((SingleVoiceMessage) message);
            } else {
                view.onReceiveMessage(event.message);

            }

            // Queued on the shared single thread with a 1500 ms gap, so a burst of five messages
            // spreads its receipts over about 7.5 seconds.
            singleThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    sendMessageTobeReadState(message);
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });

        }


    }

    /**
     * Downloads the voice file through the model. Success stores its absolute path and sets state
     * 1024; failure sets state 2048. Either way the view gets the message and it is written to the
     * chat table under mUid.
     */
    public void modifyVoiceMessage(final SingleVoiceMessage message) {
        ((SingleChatContract.Model) model).downLoadSingleChatVoiceMessage(message).compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        message.state = 2048;
                        view.onReceiveMessage(message);
                        SingleChatMessageManager.getInstance().addOrUpdateMessage(mUid, message);
                    }

                    @Override
                    public void onNext(File file) {
                        message.voicePath = file.getAbsolutePath();
                        message.state = 1024;
                        view.onReceiveMessage(message);
                        SingleChatMessageManager.getInstance().addOrUpdateMessage(mUid, message);
                    }
                });

    }

    /**
     * Runs on the main thread for the chat_send_picture tag. The view is prepared once and the
     * blacklist flag is refreshed once for the whole batch, then the per-photo loop is posted to
     * the handler.
     */
    @Subscribe(tags = @Tag("chat_send_picture"), thread = EventThread.MAIN_THREAD)
    public void onPictureEvent(final Event<List<AlbumPhotoEntity>> event) {
        if (CollectionUtils.isNotEmpty(event.data)) {
            LogUtils.debug("发送图片-->>" + event.data.size());
            view.onPreSendMessage(2);
            chargeDeFriend();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (final AlbumPhotoEntity photoEntity : event.data) {

                        // This path checks the EMClient connection, while the other send paths
                        // check SingleMessageSender.isLoginSuccess. Disconnected or blacklisted
                        // photos are built with sendState 1, shown and saved, and never uploaded.
                        if (!EMClient.getInstance().isConnected() || isDeFirend) {
                            final SinglePictureMessage message_img = SingleMessageBuildHelper.buildPictureMessage
                                    (mUid, photoEntity
                                            .getOriginalPath());
                            message_img.sendState = 1;
                            view.onSendMessageResult(true, message_img, "");
                            saveMessage(message_img, message_img.touid);
                        } else {
                            // Unlike text sends, this check does not depend on isDelect: any peer
                            // on the pending-deletion list gets the local-only path.
                            if (!DeletFriendListUtils.getInstance().isToBeDeletFriend(mUid)) {
                                sendPictureMessage(photoEntity);
                            } else {
                                final SinglePictureMessage message_img = SingleMessageBuildHelper.buildPictureMessage
                                        (mUid, photoEntity
                                                .getOriginalPath());
                                message_img.sendState = 1;
                                view.onSendMessageResult(true, message_img, "");
                                saveMessage(message_img, message_img.touid);
                                // A tip is added for each photo, so a batch of three gives three
                                // tips.
                                tipsOfdelectFriendItem();
                            }
                        }

                    }
                }
            });

        }
    }

    /**
     * 语音通话
     */
    public void callVoice() {

        // Checks run in order: blacklist, login, current live state, pending deletion (only when
        // isDelect is set), then an ongoing call; only when all pass is the calling flag raised
        // and the service started.
        if (FriendManager.getInstance().isYourDeFriend(mUid)) {
            YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
        } else {
            if (!SingleMessageSender.getInstance().isLoginSuccess()) {
                YzToastUtils.show(ResourceUtils.getString(R.string.not_connect_to_server));
            } else {
                if (!isInRoom()) {
                    if (isDelect && DeletFriendListUtils.getInstance().isToBeDeletFriend(mUid)) {//被列入删除的好友列表
                        tipsOfdelectFriendItem();
                    } else {
                        if (!MessageRecevieUtil.getInstance().isCalling) {
                            // The flag is raised here before the service starts; nothing in this
                            // class lowers it again.
                            MessageRecevieUtil.getInstance().setCalling(true);
                            CallService.closeSpeakerOn();
                            CallService.start(getContext(), "com.ixnetor.community.service.CALL_VOICE", mUid, "voice", true);
                        } else {
                            YzToastUtils.show(ResourceUtils.getString(R.string.reject_call_));
                        }
                    }
                }
            }
        }


    }

    /**
     * 视频通话
     */
    public void callVideo() {

        // Same order as callVoice, except the pending-deletion list is checked whether or not
        // isDelect is set, and the speaker is not switched.
        if (FriendManager.getInstance().isYourDeFriend(mUid)) {
            YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
        } else {
            if (!SingleMessageSender.getInstance().isLoginSuccess()) {
                YzToastUtils.show(ResourceUtils.getString(R.string.not_connect_to_server));
            } else {
                if (!isInRoom()) {
                    //被列入删除的好友列表
                    if (!DeletFriendListUtils.getInstance().isToBeDeletFriend(mUid)) {
                        if (!MessageRecevieUtil.getInstance().isCalling) {
                            MessageRecevieUtil.getInstance().setCalling(true);
                            CallService.start(getContext(), "com.ixnetor.community.service.CALL_VIDEO", mUid, "video", true);
                        } else {
                            YzToastUtils.show(ResourceUtils.getString(R.string.reject_call_));
                        }
                    } else {
                        tipsOfdelectFriendItem();
                    }
                }
            }
        }


    }

    /**
     * Live states 1 and 2 each toast their own refusal text and return true, which blocks both
     * call paths; any other state returns false without a toast.
     */
    public boolean isInRoom() {
        boolean isInRoom = true;
        int liveState = BaseLivePresentImpl.getLiveState();
        switch (liveState) {

            case 1:

                YzToastUtils.show(ResourceUtils.getString(R.string.is_watch_refuse_call));
                break;
            case 2:

                YzToastUtils.show(ResourceUtils.getString(R.string.is_living_refuse_call));
                break;

            default:
                isInRoom = false;
                break;
        }
        return isInRoom;
    }

    /**
     * 发送文本消息
     *
     * @param content
     */
    public void sendTXTMsg(String content) {
        // The blacklist flag is refreshed first, so sends that fail because of the blacklist are
        // stored with sendState 1 after the toast.
        chargeDeFriend();
        SingleTextMessage message_text = SingleMessageBuildHelper.buildTextMessage(mUid, AccountInfoUtils.getCurrentUid
                (), content);
        message_text.sendState = 4;
        if (!SingleMessageSender.getInstance().isLoginSuccess() || isDeFirend) {
            messageSendFail(message_text);
        } else {
            // The pending-deletion path both stores the failed message and adds a tip message, so
            // the chat gains two entries.
            if (isDelect && DeletFriendListUtils.getInstance().isToBeDeletFriend(mUid)) {//被列入删除的好友列表
                messageSendFail(message_text);
                tipsOfdelectFriendItem();
            } else {
                sendMessageState(message_text);
            }
        }
        // Runs on every branch, including failed sends; among the send methods only text updates
        // the recent-chat list here.
        RecentChatManager.getInstance().addOrUpdateSingleChatMessage(message_text, false, true);
    }

    /**
     * 发送名片消息
     *
     * @param friend
     */
    public void sendCardMessage(Friend friend) {
        // Follows the same checks as sendTXTMsg: blacklist or no login stores a failed card,
        // pending deletion also adds a tip, and otherwise sendMessageState sends it.
        chargeDeFriend();
        SingleCardMessage message_card = SingleMessageBuildHelper.buildCardMessage(AccountInfoUtils.getCurrentUid
                (), mUid, friend, System.currentTimeMillis(), AccountInfoUtils.getCurrentUser().face);
        message_card.sendState = 4;
        if (!SingleMessageSender.getInstance().isLoginSuccess() || isDeFirend) {
            messageSendFail(message_card);
        } else {
            if (isDelect && DeletFriendListUtils.getInstance().isToBeDeletFriend(mUid)) {//被列入删除的好友列表
                messageSendFail(message_card);
                tipsOfdelectFriendItem();
            } else {
                sendMessageState(message_card);
            }
        }


    }

    /**
     * 发送礼物消息
     *
     * @param dataEntity
     */
    public void sendGiftMessage(RespGiftHotData.DataEntity dataEntity) {
        // Also reached from onCmdMessageReceived; the entity must be non-null, since its fields
        // are read without a check.
        chargeDeFriend();
        SingleGiftMessage message_gift = SingleMessageBuildHelper.buildGiftMessage(AccountInfoUtils
                .getCurrentUid(), mUid, AccountInfoUtils.getCurrentUser().face, dataEntity.resource, System
                .currentTimeMillis(), dataEntity.name, dataEntity.gid);
        message_gift.sendState = 4;
        if (!SingleMessageSender.getInstance().isLoginSuccess() || isDeFirend) {
            messageSendFail(message_gift);
        } else {
            if (isDelect && DeletFriendListUtils.getInstance().isToBeDeletFriend(mUid)) {//被列入删除的好友列表
                messageSendFail(message_gift);
                tipsOfdelectFriendItem();
            } else {
                sendMessageState(message_gift);
            }
        }


    }


    /**
     * 发送语音消息
     */
    public void sendVoiceMsg(String filePath, int length, String toChatUsername, SingleVoiceMessage
            message_voice) {
        // The caller supplies the message object; this fills in path, duration and time before the
        // usual checks.
        chargeDeFriend();
        message_voice.isReal = true;
        message_voice.voicePath = filePath;
        // A length of 5 becomes the display text 5'' while voice_length and residualDuration keep
        // the number 5.
        message_voice.length = length + "''";
        message_voice.voice_length = length;
        message_voice.residualDuration = length;
        message_voice.time = System.currentTimeMillis();
        message_voice.sendState = 4;
        if (!SingleMessageSender.getInstance().isLoginSuccess() || isDeFirend) {
            messageSendFail(message_voice);
        } else {
            if (isDelect && DeletFriendListUtils.getInstance().isToBeDeletFriend(mUid)) {//被列入删除的好友列表
                messageSendFail(message_voice);
                tipsOfdelectFriendItem();
            } else {
                message_voice.sendState = 4;
                sendMessageState(message_voice);
            }
        }


    }

    /**
     * 发送位置消息
     */
    public void sendLocationMsg(double latitude, double longitude, String locationAddress, String
            location_detail, String toChatUsername) {
        // Latitude and longitude are passed to the builder together with both address strings;
        // checks match the other send paths.
        chargeDeFriend();
        SingleLocationMessage message_location = SingleMessageBuildHelper.buildLocationMessage(AccountInfoUtils
                .getCurrentUid(), mUid, locationAddress, location_detail, latitude, longitude, System
                .currentTimeMillis(), AccountInfoUtils.getCurrentUser().face);
        message_location.sendState = 4;
        if (!SingleMessageSender.getInstance().isLoginSuccess() || isDeFirend) {
            messageSendFail(message_location);
        } else {
            if (isDelect && DeletFriendListUtils.getInstance().isToBeDeletFriend(mUid)) {//被列入删除的好友列表
                messageSendFail(message_location);
                tipsOfdelectFriendItem();
            } else {
                sendMessageState(message_location);
            }
        }
    }

    /**
     * Shows the blacklist toast on every call while the peer is blacklisted, so each send attempt
     * repeats it.
     */
    public void chargeDeFriend() {
        if (FriendManager.getInstance().isYourDeFriend(mUid)) {
            YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
            isDeFirend = true;
        } else {
            isDeFirend = false;
        }
    }

    /**
     * 保存发送消息的状态
     *
     * @param message
     */
    public void sendMessageState(BaseSingleMessage message) {
        // Saving first puts the message in the view with its current sendState; the helper then
        // sends it to mUid.
        saveMessage(message, message.touid);
        SingleMessageHelper.getInstance().sendMessageState(message, mUid);
    }

    /**
     * sendState 1 is the value also used for offline and blacklisted sends.
     */
    public void messageSendFail(final BaseSingleMessage message_text) {
        message_text.sendState = 1;
        saveMessage(message_text, message_text.touid);
    }

    /**
     * Callers pass the message they track; onMsgSuccess hands in the map_imag entry for pictures.
     */
    public void messageSendSuccess(final BaseSingleMessage message_text) {
        message_text.sendState = 2;
        saveMessage(message_text, message_text.touid);
    }

    /**
     * Error code 210 stores sendState 3 and every other code stores 1; sendMessageState(List,
     * boolean) skips state 3, so later read notices never overwrite it.
     */
    public void messageSendCallBackError(final BaseSingleMessage message_text, int errorCode) {
        if (errorCode != 210) {
            message_text.sendState = 1;
        } else {
            message_text.sendState = 3;
        }
        saveMessage(message_text, message_text.touid);
    }

    /**
     * Each command's ext "map" entry is parsed as JSON. The tips value serves as the gift id, and
     * cmd_type "4" triggers a gift send unless the view reports a gift call. When tips is missing,
     * the exception leaves cmd_type empty, so nothing is sent; a non-numeric tips value makes
     * Integer.parseInt throw.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            String json = (String) message.ext().get("map");
            String gid = "";
            String cmd_type = "";
            if (json != null) {
                try {
                    JSONObject obj = new JSONObject(json);
                    gid = obj.getString("tips");
                    cmd_type = obj.getString("cmd_type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (null != cmd_type && cmd_type.equals("4") && !view.getGiftCall()) { //礼物
                isSend = true;
                RespGiftHotData.DataEntity entity = HotDataUpdateHelper.getInstance().getGiftHotData()
                        .findGiftDataByGid(Integer.parseInt
                                (gid));
                sendGiftMessage(entity);
            }

        }

    }

    /**
     * Sends command code 100 to the peer through CallUtils.
     */
    public void sendMessageToread() {
        CallUtils.sendCmdMessage(100, mUid);
    }

    /**
     * Read notices reach the shared state handler with isRead true; delivery notices below are
     * ignored.
     */
    @Override
    public void onMessageRead(List<EMMessage> list) {
        sendMessageState(list, true);
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
    }

    /**
     * Each notice is matched by msgid in map_send_messages; unknown ids and messages in sendState
     * 3 are skipped. A read notice sets sendState 0 and readState 1, otherwise sendState becomes
     * 2. View updates go through the single-thread pool, so four read notices refresh the view
     * over about six seconds.
     */
    public void sendMessageState(List<EMMessage> list, boolean isRead) {
        for (EMMessage message : list) {
            final BaseSingleMessage message_ = map_send_messages.get(message.getMsgId());
            if (null != message_ && message_.sendState != 3) {
                if (isRead) {
                    message_.sendState = 0;
                    message_.readState = 1;
                } else {
                    message_.sendState = 2;
                }
                singleThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The view call is subscribed on the Android main thread, since the pool
                        // thread may not touch the view.
                        ObservableWrapper.create(new rx.Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> subscriber) {
                                view.onSendMessageResult(true, message_, "");
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }


    }

    /**
     * The first entry equal to mUid sets banSend and isDelect and ends the scan; an empty list
     * changes nothing.
     */
    @Override
    public void DeletFriendList(List<String> Friend_delet_list) {
        if (Friend_delet_list.size() > 0) {
            for (int i = 0; i < Friend_delet_list.size(); i++) {
                if (mUid.equals(Friend_delet_list.get(i))) {
                    banSend = true;
                    isDelect = true;
                    break;
                }
            }
        }
    }

    /**
     * Only banSend is cleared; isDelect stays set, so send paths still consult the
     * pending-deletion list.
     */
    @Override
    public void ReAddFriend(String uid) {
        if (uid.equals(mUid)) {
            banSend = false;
        }
    }

    /**
     * 被删除好友列表提示
     */
    public void tipsOfdelectFriendItem() {
        // With an empty nickname the tip is the resource text alone; it is stored through
        // saveMessage, so it is shown and may add the blacklist notice.
        String tips = nickname + ResourceUtils.getString(R.string.delet_friend_tips);
        SingleTipsMessage message = SingleMessageBuildHelper.buildTipsMessage(tips, mUid);
        saveMessage(message, message.touid);
    }

    /**
     * True after a gift command caused a send, until sendGift clears it.
     */
    public boolean isSendGift() {
        return isSend;
    }


    public void setIsDelet(boolean isDelet) {
        this.isDelect = isDelet;
    }

    public void sendGift() {
        isSend = false;
    }

    /**
     * Only type 0 read events reach the view; null events and other types are ignored.
     */
    @Subscribe
    public void onEvent(MessageReadEvent event) {
        if (event != null) {
            if (event.type == 0) {
                view.MessageTobeRead();
            }
        }
    }

    /**
     * Non-picture results record the msgid and save sendState 2. Pictures are looked up in
     * map_imag by object_path and saved as sent without recording the msgid, so read notices do
     * not match them through this path.
     */
    @Override
    public void onMsgSuccess(BaseSingleMessage object, String msgid) {
        if (object.msgType != 2) {
            map_send_messages.put(msgid, object);
            messageSendSuccess(object);
        } else {
            SinglePictureMessage message_ = map_imag.get((((SinglePictureMessage) object).object_path));
            messageSendSuccess(message_);
        }


    }

    /**
     * Error code 210 stores sendState 3, anything else stores 1, through messageSendCallBackError.
     */
    @Override
    public void onMsgFail(BaseSingleMessage object, int errorCode) {
        messageSendCallBackError(object, errorCode);
    }
}
