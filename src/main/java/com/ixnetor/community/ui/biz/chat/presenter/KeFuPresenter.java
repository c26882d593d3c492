/*
 * Drives the customer-service chat page. It resolves the peer uid and shows a fixed service name
 * instead of fetching user info. It pages stored messages into the view and sends text,
 * red-packet, private-live and picture messages. Outgoing messages are written through
 * model.saveMessage, and the view hears of them only after the write succeeds. It registers as the
 * SingleMessageSender result listener, which only records the final send state in the store. It
 * also takes bus events to show incoming messages for this peer and to send chosen pictures.
 * onCreate must find a uid first, because the load, send and event methods read mUid.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.SingleMsgEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.SingleMsgSender;
import com.ixnetor.community.helper.picture.PictureMessageSender;
import com.ixnetor.community.helper.picture.SinglePictureUploadCallback;
import com.ixnetor.community.ui.biz.chat.contract.KeFuContract;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageHelper;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageSender;
import com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment;
import com.ixnetor.community.util.PrivateLiveUtils;
import com.ixnetor.community.util.YzToastUtils;

import org.apache.commons.collections.CollectionUtils;

import java.util.List;

import rx.Subscriber;

/**
 * 客服聊天
 */
public class KeFuPresenter extends KeFuContract.Presenter implements SingleMessageSender.MessageSendResultListener {

    /**
     * Peer uid; empty until onCreate restores it from the saved state or the launch extras.
     */
    public String mUid;
    private int mPageSize = 20;
    /**
     * Guard set while a page read is running, so repeated calls do not start overlapping reads.
     */
    private boolean isGettingRecorder = false;
    /**
     * Set by syncUserInfo; sendPrivateLiveMessage reads its display name, so it is null if
     * onCreate returned before syncing.
     */
    private ChatUserInfoEntity userInfoEntity;

    @Override
    public void onCreate(Bundle bundleExtra, Bundle saveInstance) {
        // Bus registration comes first, so it happens even when no uid is found below.
        registerEvent();
        // Saved state wins over the launch extras: a uid restored after recreation is kept even if
        // the extras carry another.
        if (saveInstance != null) {
            mUid = saveInstance.getString("uid");
        }
        if (StringUtils.isEmpty(mUid) && bundleExtra != null) {
            mUid = bundleExtra.getString("uid");
        }
        // With no uid the page gets no send listener, no user info and no messages.
        if (StringUtils.isEmpty(mUid)) {
            LogUtils.e("uid 为空");
            return;
        }
        // The sender holds one listener, so this presenter replaces any earlier one until
        // onDestroy clears it.
        SingleMessageSender.getInstance().setMessageSendResultListener(this);
        RecentChatManager.getInstance().cleanUnread(21);
        syncUserInfo();
        loadMessages(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SingleMessageSender.getInstance().setMessageSendResultListener(null);
    }

    /**
     * 发送结果只更新库里的状态, 消息已在界面上
     */
    @Override
    public void onMsgSuccess(BaseSingleMessage message, String msgId) {
        // Sets sendState 2 and rewrites the stored message; the view is not told here.
        message.sendState = 2;
        model.saveMessage(message.touid, message).compose(RxSchedulers.io_main()).subscribe();
    }

    @Override
    public void onMsgFail(BaseSingleMessage message, int errorCode) {
        // Error code 210 stores sendState 3 and any other code stores 1; for example, code 500
        // gives 1.
        message.sendState = errorCode != 210 ? 1 : 3;
        model.saveMessage(message.touid, message).compose(RxSchedulers.io_main()).subscribe();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate, ahead of the launch extras.
        outState.putString("uid", mUid);
    }

    /**
     * 客服不去服务器同步, 直接用客服的名字
     */
    public void syncUserInfo() {
        // A fresh entity on each call; the name comes from a string resource rather than from the
        // server.
        userInfoEntity = new ChatUserInfoEntity();
        userInfoEntity.uid = mUid;
        userInfoEntity.nickname = ResourceUtils.getString(R.string.ixnetor_gf_my_custom_service);
        view.onSyncUserInfoResult(true, userInfoEntity);
    }

    /**
     * 从 position 开始取一页记录, 同一时间只取一次
     */
    public void loadMessages(int position) {
        // A call made while a read is running is dropped, not queued.
        if (isGettingRecorder) {
            return;
        }
        isGettingRecorder = true;
        // Asks the model for a page of mPageSize (20) records starting at position; for example,
        // position 40 asks for 20 from 40. The subscription is added to manage.
        manage.add(model.loadMessages(mUid, position, mPageSize).compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<List<BaseSingleMessage>>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the flag on both completion and error lets the next call run
                        // after a failure.
                        isGettingRecorder = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isGettingRecorder = false;
                        // A failed read reaches the view as false with a null list.
                        view.onLoadMessagesResult(false, null);
                    }

                    @Override
                    public void onNext(List<BaseSingleMessage> messages) {
                        view.onLoadMessagesResult(true, messages);
                    }
                }));
    }

    public void sendTextMessage(String content) {
        // Null or empty text is ignored, so nothing is shown or stored.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        // The view is told with 1 for a text message; the picture path passes 2.
        view.onPreSendMessage(1);
        SingleTextMessage message = SingleMessageBuildHelper.buildTextMessage(mUid,
                AccountInfoUtils.getCurrentUid(), content);
        // Starts at sendState 4, which is replaced by 1 below when the sender is not logged in.
        message.sendState = 4;
        if (!SingleMessageSender.getInstance().isLoginSuccess()) {
            // 未登录时直接存为发送失败
            message.sendState = 1;
            saveMessage(message);
        } else {
            // Saved before the send is started, so the view gets the message through saveMessage
            // whatever the send does.
            saveMessage(message);
            SingleMessageHelper.getInstance().sendMessageState(message, mUid);
        }
        // The recent-chat entry is updated in both branches, including the one stored as failed.
        RecentChatManager.getInstance().addOrUpdateSingleChatMessage(message, false, true);
    }

    public void sendHongBaoMessage(GivingHongBaoFragment.GivingRedPacketsBean msg_red) {
        // Command-mode red packets are built with type 2 and every other mode with 1.
        final SingleHongBaoMessage message = SingleMessageBuildHelper.buildHongBaoMessage(mUid, msg_red.coin,
                msg_red.msg, msg_red.type == GivingHongBaoFragment.Mode.COMMAND.ordinal() ? 2 : 1);
        SingleMsgSender.getInstance().sendHongbaoMsg(message, new SingleMsgSender.HongbaoRequestCallback() {
            @Override
            public void success(String bId) {
                // The server-assigned id is set before the message is stored and shown.
                message.b_id = bId;
                saveMessage(message);
            }

            @Override
            public void fail(String errMsg, int errorCode) {
                // On failure nothing is stored, so no red-packet message appears in the chat.
                YzToastUtils.show(errMsg);
            }
        });
    }

    public void sendPrivateLiveMessage() {
        // The peer uid is converted with StringUtils.toInt before the check, and the name comes
        // from userInfoEntity.
        PrivateLiveUtils.getInstance().checkIsPrivateLiveWithLoadingDialog(view, StringUtils.toInt(mUid),
                userInfoEntity.getDisplayName());
    }

    /**
     * 存库后交给界面显示; 存库失败时界面提示原因
     */
    private void saveMessage(BaseSingleMessage message) {
        // Errors that are not RxException reach no view callback.
        model.saveMessage(message.touid, message).compose(RxSchedulers.io_main())
                .subscribe(new Subscriber<BaseSingleMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof RxException) {
                            view.onSendMessageResult(false, null, ((RxException) e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(BaseSingleMessage saved) {
                        // The view receives the instance the model emits after storing, not the
                        // argument itself.
                        view.onSendMessageResult(true, saved, "");
                    }
                });
    }

    /**
     * 只收客服发来的消息; 自己发的消息的状态变化也交给界面更新
     */
    @Subscribe
    public void onEvent(SingleMsgEvent event) {
        BaseSingleMessage message = event.message;
        if (message == null) {
            return;
        }
        // For own messages the recipient must be this peer; otherwise the sender must be. For
        // example, with mUid "100", a message from me to "100" passes, as does one from "100". One
        // from "200" is dropped.
        if (message.isFromMe() ? !mUid.equals(message.touid) : !mUid.equals(message.fromUid)) {
            return;
        }
        // Cleared again because the message is shown on this open page.
        RecentChatManager.getInstance().cleanUnread(21);
        view.onReceiveMessage(message);
    }

    /**
     * 选好的图片逐张压缩上传
     */
    @Subscribe(tags = @Tag("chat_send_picture"), thread = EventThread.MAIN_THREAD)
    public void onPictureEvent(Event<List<AlbumPhotoEntity>> event) {
        // A null or empty selection does nothing.
        if (CollectionUtils.isEmpty(event.data)) {
            return;
        }
        // Called once per batch, not once per picture.
        view.onPreSendMessage(2);
        for (AlbumPhotoEntity photoEntity : event.data) {
            SinglePictureMessage message = SingleMessageBuildHelper.buildPictureMessage_kefu(mUid,
                    photoEntity.getOriginalPath());
            // A photo the builder cannot turn into a message is skipped, and the rest still go.
            if (message == null) {
                continue;
            }
            // Saved first so it is shown, then uploaded with a callback bound to this message.
            saveMessage(message);
            PictureMessageSender.getInstance().sendPicture(message, new SinglePictureUploadCallback(message));
        }
    }
}
