/*
 * Turns a chat message into the matching single-chat send on a background thread, and wraps two
 * other SDK calls: the read receipt and the video call surfaces. sendMessageState picks the sender
 * method by msgType, casts the message to its concrete class and hands it, with the recipient uid,
 * to the SingleMessageSender singleton. Outcomes come back only through that sender's listener,
 * not through this class. The helper holds no state beyond its own instance.
 */
package com.ixnetor.community.ui.biz.chat.viewmodel;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SingleMessageHelper {
    private static SingleMessageHelper sInstance;

    private SingleMessageHelper() {
    }

    /**
     * The first null test skips the lock once the instance exists. The second test inside the lock
     * stops two threads that both saw null from each building one.
     */
    public static SingleMessageHelper getInstance() {
        if (sInstance == null) {
            synchronized (SingleMessageHelper.class) {
                if (sInstance == null) {
                    sInstance = new SingleMessageHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sends a read receipt to the user named by fromUid for msgid. An SDK failure is only printed,
     * so the caller is not told whether the ack went out.
     */
    public void sendMessageTobeReadState(BaseSingleMessage message) {
        try {
            EMClient.getInstance().chatManager().ackMessageRead(message.fromUid, message.msgid);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The SDK takes the local view first and the other party's view second, so swapping the
     * arguments swaps the pictures.
     */
    public void setCallVideoView(EMCallSurfaceView localSurfaceView, EMCallSurfaceView opposeSurfaceView) {
        //设置显示远端屏幕的surfaceview
        EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, opposeSurfaceView);
    }

    /**
     * Chooses the sender by msgType: 1 text, 6 voice, 8 card, 9 HongBao, 10 location, 12 gift. Any
     * other type, pictures among them, sends nothing here. Each cast must match msgType, or a
     * ClassCastException is thrown on the calling thread before anything is queued.
     */
    public void sendMessageState(BaseSingleMessage message, String mUid) {
        switch (message.msgType) {
            case 1:
                final SingleTextMessage message_SingleTextMessage = (SingleTextMessage) message;
                // The send runs inside the subscription, and subscribeOn(Schedulers.io()) moves
                // that work to the IO scheduler, so building the SDK message and calling
                // sendMessage do not block the caller. Nothing is emitted to the subscriber;
                // success or failure reaches SingleMessageSender's listener instead.
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber subscriber) {
                        SingleMessageSender.getInstance().sendTextMsg(message_SingleTextMessage, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;

            case 6:
                final SingleVoiceMessage messageVoice = (SingleVoiceMessage) message;
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber subscriber) {
                        SingleMessageSender.getInstance().sendVoiceMsg(messageVoice, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;

            case 8:
                final SingleCardMessage messageCard = (SingleCardMessage) message;
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber subscriber) {
                        SingleMessageSender.getInstance().sendCardMessage(messageCard, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;

            case 9:
                final SingleHongBaoMessage messageHongBao = (SingleHongBaoMessage) message;
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber subscriber) {
                        SingleMessageSender.getInstance().sendHongBaoMsg(messageHongBao, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;

            case 10:
                final SingleLocationMessage messageLocation = (SingleLocationMessage) message;
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber subscriber) {
                        SingleMessageSender.getInstance().sendLocationMsg(messageLocation, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;

            case 12:
                final SingleGiftMessage messageGift = (SingleGiftMessage) message;
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber subscriber) {
                        SingleMessageSender.getInstance().sendGiftMessage(messageGift, mUid);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;
        }
    }
}
