/*
 * Records finished voice and video calls as chat messages. Each method builds a call message with
 * the given state text and duration, stores it through SingleChatMessageManager, and adds it to
 * the conversation keyed by the other party's uid. The isCaller flag decides the uid order passed
 * to the builder and whose avatar is used: the current user's when this user called, otherwise the
 * friend's, looked up by mUid.
 */
package com.ixnetor.community.util;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SingleMessageBuildHelper;

public class CallItemCreateUtils {
    /**
     * Public, and created lazily in getInstance under a class lock with a second null check inside
     * it.
     */
    public static CallItemCreateUtils instance;

    public static CallItemCreateUtils getInstance() {
        if (instance == null) {
            synchronized (CallItemCreateUtils.class) {
                if (instance == null) {
                    instance = new CallItemCreateUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Records a voice call. When this user called, the entry is never unread; as the callee, it is
     * unread only when msg_call_state equals the R.string.cancle_by_recevie text.
     */
    public void callVoiceItem(String fromUid, String msg_call_state, String length, String mUid, boolean isCaller) {
        boolean isUnRead;
        SingleCallVoiceMessage message;
        if (isCaller) {
            isUnRead = false;
            message = SingleMessageBuildHelper.buildCallVoiceMessage(fromUid, mUid, msg_call_state, length, System.currentTimeMillis(), AccountInfoUtils.getCurrentUser().face);
        } else {
            isUnRead = msg_call_state.equals(ResourceUtils.getString(R.string.cancle_by_recevie));
            Friend friend = FriendManager.getInstance().getFriendByUid(mUid);
            // The uid order is swapped relative to the caller branch, and the friend record for
            // mUid must exist because its face field is read directly.
            message = SingleMessageBuildHelper.buildCallVoiceMessage(mUid, fromUid, msg_call_state, length, System.currentTimeMillis(), friend.face);
        }

        SingleChatMessageManager.getInstance().addSingleChatMessage_call(message, true, isUnRead);
        // The conversation key is the other party: touid for messages sent by this user, fromUid
        // otherwise.
        if (message.isFromMe()) {
            SingleChatMessageManager.getInstance().addMessage(message.touid, message);
        } else {
            SingleChatMessageManager.getInstance().addMessage(message.fromUid, message);
        }
    }

    /**
     * Same flow as callVoiceItem, but it builds a SingleCallVideoMessage.
     */
    public void callVideoItem(String fromUid, String msg_call_state, String length, String mUid, boolean isCaller) {
        boolean isUnRead;
        SingleCallVideoMessage message;
        if (isCaller) {
            isUnRead = false;
            message = SingleMessageBuildHelper.buildCallVideoMessage(fromUid, mUid, msg_call_state, length, System.currentTimeMillis(), AccountInfoUtils.getCurrentUser().face);
        } else {
            isUnRead = msg_call_state.equals(ResourceUtils.getString(R.string.cancle_by_recevie));
            Friend friend = FriendManager.getInstance().getFriendByUid(mUid);
            message = SingleMessageBuildHelper.buildCallVideoMessage(mUid, fromUid, msg_call_state, length, System.currentTimeMillis(), friend.face);
        }

        SingleChatMessageManager.getInstance().addSingleChatMessage_call(message, true, isUnRead);
        if (message.isFromMe()) {
            SingleChatMessageManager.getInstance().addMessage(message.touid, message);
        } else {
            SingleChatMessageManager.getInstance().addMessage(message.fromUid, message);
        }
    }
}
