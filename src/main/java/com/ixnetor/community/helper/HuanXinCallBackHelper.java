/*
 * Registers listeners with the Hyphenate chat SDK for incoming messages and call-state changes and
 * forwards their events to the app's handlers. Registration happens in the constructor, so every
 * instance adds its own pair of listeners. Ordinary messages pass a per-sender check before being
 * pushed. Command, read, delivered and changed messages, and call-state events, go straight to
 * MessageRecevieUtil.
 */
package com.ixnetor.community.helper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.MessageRecevieUtil;

import java.util.List;

public class HuanXinCallBackHelper {

    EMMessageListener msgListener = new MyEMMessageListener();
    EMCallStateChangeListener callStateChangeListener = new EMCallStateChangeListener() {

        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            // Call state and error are passed through unchanged; all handling lives in
            // MessageRecevieUtil.
            MessageRecevieUtil.getInstance().onCallStateChanged(callState,error);
        }
    };
    public HuanXinCallBackHelper() {
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        //注册一个通话状态改变监听，处理自己的呼入或者呼出后的回调
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateChangeListener);
    }

    private class MyEMMessageListener implements EMMessageListener {


        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each message in the batch is handled on its own. A sender on the to-be-deleted
            // friend list gets a command message with code 2 sent back, and the message itself is
            // not pushed. Every other message goes to SingleMessagePusher.
            for(EMMessage emMessage : messages) {
                //待删除的好友发来的消息不处理，回发命令消息
                if (DeletFriendListUtils.getInstance().isToBeDeletFriend(emMessage.getFrom())){
                    CallUtils.sendCmdMessage(2,emMessage.getFrom());
                }else {
                    SingleMessagePusher.pushSingleMsg(emMessage);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            MessageRecevieUtil.getInstance().onCmdMessageReceived(list);
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
            MessageRecevieUtil.getInstance().onMessageRead(list);
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            MessageRecevieUtil.getInstance().onMessageDelivered(message);
        }

        /**
         * Recall events are received but ignored.
         */
        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            MessageRecevieUtil.getInstance().onMessageChanged(message,change);
        }
    }
}
