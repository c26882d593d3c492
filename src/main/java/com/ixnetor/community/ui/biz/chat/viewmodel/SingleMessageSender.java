/*
 * Builds Hyphenate EMMessage objects for each kind of single-chat message, sends them through the
 * chat manager and reports each result to a listener. Text, card, gift and HongBao messages all
 * travel as SDK text messages and are told apart by a text_type attribute of 1, 2, 3 or 4. Voice,
 * picture and location use the SDK's own message types. Every send copies the app's local msgid
 * into a msgid attribute. On both success and error, it writes the SDK message id back into the
 * app message's msgid_ before calling the listener.
 */
package com.ixnetor.community.ui.biz.chat.viewmodel;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

public class SingleMessageSender {

    private static SingleMessageSender sInstance;
    private EMMessage message;
    /**
     * Single shared receiver for results from every sender except pictures. It is read when each
     * callback fires, so replacing it also redirects the results of sends still in flight; when it
     * is null, results are dropped without notice.
     */
    private MessageSendResultListener listener;


    private SingleMessageSender() {
    }

    /**
     * Same double-checked lazy creation as SingleMessageHelper. Every caller shares this one
     * instance, and so shares its message and listener fields.
     */
    public static SingleMessageSender getInstance() {

        if (sInstance == null) {
            synchronized (SingleMessageSender.class) {
                if (sInstance == null) {
                    sInstance = new SingleMessageSender();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier listener; passing null stops results from being delivered.
     */
    public void setMessageSendResultListener(MessageSendResultListener listener) {
        this.listener = listener;
    }

    /**
     * 网络状态：是否登录
     */
    public boolean isLoginSuccess() {
        // The answer is the SDK client's connection state at the moment of the call.
        return EMClient.getInstance().isConnected();
    }


    /**
     * 发送文字信息
     */
    public void sendTextMsg(final SingleTextMessage message_text, String toUid) {
        // The typed content becomes the message body, and toUid is the SDK user it is addressed
        // to.
        message = EMMessage.createTxtSendMessage(message_text.content, toUid);
        // 回调中使用本次发送的消息，避免被后续发送覆盖
        final EMMessage sentMessage = message;
        // text_type 1 marks plain text among the message kinds that share the SDK text body.
        message.setAttribute("text_type", "1");
        message.setAttribute("msgid", message_text.msgid);
        // The callback is attached before sendMessage so it is already in place when the SDK
        // reports the outcome.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = sentMessage.getMsgId();
                // msgid_ receives the SDK's id, while the msgid attribute keeps the app's own id,
                // so the sent message carries both.
                message_text.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_text, msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = sentMessage.getMsgId();
                message_text.msgid_ = msgid;
                if (listener != null) {
                    // Only the error code reaches the listener; the SDK's error text s is dropped.
                    listener.onMsgFail(message_text, i);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /**
     * 发送图片信息
     */
    public void sendPicMsg(final SinglePictureMessage message_img, String toUid, MessageSendResultListener listener) {
        // The file at object_path is attached as an SDK image message. It gets no text_type
        // because it does not use the text body.
        message = EMMessage.createImageSendMessage(message_img.object_path, true, toUid);
        final EMMessage sentMessage = message;
        message.setAttribute("msgid", message_img.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.debug("--------sendPictureMessage---------onSuccess------- = ");
                String msgid = sentMessage.getMsgId();
                message_img.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_img, msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.debug("--------sendPictureMessage---------onError------- = ");
                String msgid = sentMessage.getMsgId();
                message_img.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_img, i);
                }
            }

            @Override
            public void onProgress(int i, String s) {
                // Progress is only logged; nothing is forwarded to the listener.
                LogUtils.debug("--------sendPictureMessage---------i------- = " + i + "-------s----- = " + s);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送名片
     */
    public void sendCardMessage(final SingleCardMessage message_card, String toUid) {

        // A card is a text message whose body is the friend's uid. The card's display fields ride
        // along as attributes under text_type 2.
        message = EMMessage.createTxtSendMessage(message_card.friendUid, toUid);
        final EMMessage sentMessage = message;
        message.setAttribute("text_type", "2");
        message.setAttribute("card_icon", message_card.friendface);
        message.setAttribute("card_nick", message_card.friendnickname);
        // friendsex is stored as its string form, so readers of card_sex have to parse it back.
        message.setAttribute("card_sex", String.valueOf(message_card.friendsex));
        message.setAttribute("card_age", message_card.friendage);
        message.setAttribute("msgid", message_card.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = sentMessage.getMsgId();
                message_card.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_card, msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = sentMessage.getMsgId();
                message_card.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_card, i);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送礼物
     */
    public void sendGiftMessage(final SingleGiftMessage message_gift, String toUid) {

        // The body carries only the gift's gid as a decimal string, marked with text_type 3; no
        // other gift field is attached.
        message = EMMessage.createTxtSendMessage(String.valueOf(message_gift.gid), toUid);
        final EMMessage sentMessage = message;
        message.setAttribute("text_type", "3");
        message.setAttribute("msgid", message_gift.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = sentMessage.getMsgId();
                message_gift.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_gift, msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = sentMessage.getMsgId();
                message_gift.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_gift, i);
                }
                // Logged after the listener has run, with both the SDK's error code and its text.
                LogUtils.debug("---Error---" + i + "," + s);
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtils.debug("---onProgress---" + i + "," + s);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送语音文件
     */
    public void sendVoiceMsg(final SingleVoiceMessage message_voice, String toUid) {
        // filePath为语音文件路径
        message = EMMessage.createVoiceSendMessage(message_voice.voicePath, message_voice.voice_length, toUid);
        final EMMessage sentMessage = message;
        // isClick starts as "0" and is written straight into the map from ext() rather than
        // through setAttribute. Voice is the only sender that sets it.
        message.ext().put("isClick", "0");
        message.setAttribute("msgid", message_voice.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = sentMessage.getMsgId();
                message_voice.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_voice, msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = sentMessage.getMsgId();
                message_voice.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_voice, i);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送红包: 服务器发出后的红包id, 数目, 种类和口令随消息带给对方
     */
    public void sendHongBaoMsg(final SingleHongBaoMessage message_hongbao, String toUid) {
        // HongBao messages use text_type 4. diamond and hongbao_type are sent as the string forms
        // of their numeric fields, so a type of 2 travels as "2".
        message = EMMessage.createTxtSendMessage(message_hongbao.content, toUid);
        final EMMessage sentMessage = message;
        message.setAttribute("text_type", "4");
        message.setAttribute("bId", message_hongbao.b_id);
        message.setAttribute("command", message_hongbao.command);
        message.setAttribute("diamond", String.valueOf(message_hongbao.diamond));
        message.setAttribute("hongbao_type", String.valueOf(message_hongbao.type));
        message.setAttribute("msgid", message_hongbao.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = sentMessage.getMsgId();
                message_hongbao.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_hongbao, msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                message_hongbao.msgid_ = sentMessage.getMsgId();
                if (listener != null) {
                    listener.onMsgFail(message_hongbao, i);
                }
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 构建位置信息
     */
    public void sendLocationMsg(final SingleLocationMessage message_location, String toUid) {

        // Uses the SDK's location type built from latitude, longitude and address. location_detail
        // travels separately as the loc_detail attribute.
        message = EMMessage.createLocationSendMessage(message_location.latitude, message_location.longitude, message_location.address, toUid);
        final EMMessage sentMessage = message;
        message.setAttribute("loc_detail", message_location.location_detail);
        message.setAttribute("msgid", message_location.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = sentMessage.getMsgId();
                message_location.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_location, msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = sentMessage.getMsgId();
                message_location.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_location, i);
                }
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 消息发送结果监听器
     */
    public interface MessageSendResultListener {
        /**
         * The message passed in already has msgid_ set to the SDK id, and errorCode is the SDK's
         * code for the failure.
         */
        public void onMsgFail(BaseSingleMessage message, int errorCode);

        /**
         * msgId is the same value just stored in message.msgid_.
         */
        public void onMsgSuccess(BaseSingleMessage message, String msgId);
    }
}
