/*
 * Maps an incoming EMMessage to the app's single-chat message by its type and leaves construction
 * to SingleMessageBuildHelper, passing the sender's face. Text messages are split further by the
 * text_type extension value. Any value other than card, gift or hongbao, including a missing one,
 * becomes a plain text message.
 */
package com.ixnetor.community.util;

import com.hyphenate.chat.EMMessage;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.service.CallService;

/**
 * 把收到的环信消息转成单聊消息. 文本消息按发送方写的 text_type 区分:
 * 1 文字, 2 名片, 3 礼物, 4 红包; 另有图片, 语音, 位置消息. 其他类型返回 null, 不入库.
 */
public class SingleMessageConverter {

    static final String TEXT_TYPE = "text_type";
    static final String TEXT_TYPE_TEXT = "1";
    static final String TEXT_TYPE_CARD = "2";
    static final String TEXT_TYPE_GIFT = "3";
    static final String TEXT_TYPE_HONGBAO = "4";

    private static final SingleMessageConverter instance = new SingleMessageConverter();

    private SingleMessageConverter() {
    }

    public static SingleMessageConverter getInstance() {
        return instance;
    }

    public BaseSingleMessage pushSingleMsg(EMMessage msg, String face) {
        if (msg == null || msg.getType() == null) {
            return null;
        }
        switch (msg.getType()) {
            case TXT: {
                // The value is compared with String constants through equals, so a text_type
                // stored as a number would not match and falls through to plain text.
                Object textType = msg.ext().get(TEXT_TYPE);
                if (TEXT_TYPE_CARD.equals(textType)) {
                    return SingleMessageBuildHelper.buildCardMessage(msg, face);
                }
                if (TEXT_TYPE_GIFT.equals(textType)) {
                    return SingleMessageBuildHelper.buildGiftMessage(msg, face);
                }
                if (TEXT_TYPE_HONGBAO.equals(textType)) {
                    return SingleMessageBuildHelper.buildHongBaoMessage(msg, face);
                }
                // 正在通话中收到的文字只入库, 不在聊天页显示
                return SingleMessageBuildHelper.buildTextMessage(msg, face,
                        CallService.getServiceState() == 1);
            }
            case IMAGE:
                return SingleMessageBuildHelper.buildPictureMessage(msg, face);
            case VOICE:
                return SingleMessageBuildHelper.buildVoiceMessage(msg, face);
            case LOCATION:
                return SingleMessageBuildHelper.buildLocationMessage(msg, face);
            // File, video, command and other message types return null, and the caller has to
            // handle that null.
            default:
                return null;
        }
    }
}
