/*
 * Takes incoming single-chat payloads, filters them, turns them into stored message entities and
 * adds them to the chat list through SingleChatMessageManager.addSingleChatMessage with true. JSON
 * text and picture payloads are parsed with JsonUtils and built with SingleMessageBuildHelper. SDK
 * messages go through SingleMessageConverter. Senders marked as deleted friends are dropped, and
 * most JSON payloads are kept only for official accounts.
 */
package com.ixnetor.community.helper;

import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.im.ReceiveSingleObjMsg;
import com.ixnetor.community.entity.im.ReceiveSingleTextMsg;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.SingleMessageConverter;
import com.ixnetor.community.util.YzBusinessUtils;

/**
 * <pre>
 * 单聊消息 推入聊天列表中的 推送者。
 * </pre>
 *
 */
public class SingleMessagePusher {

	/**
	 * <pre>
	 * 单聊的文本消息转换
	 * </pre>
	 */
	public static void pushSingleTextMsg(String singleTextMessageJson, long timer) {
		LogUtils.i("接收到单聊文字消息："+singleTextMessageJson);
		ReceiveSingleTextMsg singleMsg = JsonUtils.getBean(ReceiveSingleTextMsg.class, singleTextMessageJson);
		// A text equal to the add-to-friend string removes the sender from the deleted-friend list
		// so that later messages from them are accepted again, and is then stored; content and
		// userinfo must be non-null.
		if (singleMsg.content.equals(ResourceUtils.getString(R.string.add_to_friend))) {
			// 收到对方,自己为好友的设置消息
			// 当再次收到被删除的好友消息的后,要能够重新将自己从好友列表里添加上.
			DeletFriendListUtils.getInstance().removeDeletItem(singleMsg.userinfo.uid);
			SingleTextMessage singleTextMessage = SingleMessageBuildHelper.buildTextMessage(singleMsg, System.currentTimeMillis());
			SingleChatMessageManager.getInstance().addSingleChatMessage(singleTextMessage, true);
		}
		//官方推送
		else if (YzBusinessUtils.isOfficialUid(singleMsg.userinfo.uid)) {
			// Text from official accounts is stored with the local receive time; text from anyone
			// else matching neither branch is dropped.
			SingleTextMessage singleTextMessage = SingleMessageBuildHelper.buildTextMessage(singleMsg, System.currentTimeMillis());
			SingleChatMessageManager.getInstance().addSingleChatMessage(singleTextMessage, true);
		}
	}

	public static void pushSingleMsg(EMMessage msg) {
		LogUtils.i("接收到单聊消息："+msg.toString());
		//如果消息发送方是被删除掉的好友，那么就不保存消息
		if (!FriendManager.getInstance().isYourDeFriend(msg.getFrom())) {
			// The friend record must exist because its face is read; a null result from the
			// converter is skipped rather than stored.
			Friend friend = FriendManager.getInstance().getFriendByUid(msg.getFrom());
			BaseSingleMessage chatMessage = SingleMessageConverter.getInstance().pushSingleMsg(msg, friend.face);
			if (chatMessage != null) {
				SingleChatMessageManager.getInstance().addSingleChatMessage(chatMessage, true);
			}
		}
	}

	public static void pushSingleVoiceMsg(String singleVoiceMessageJson, long timer) {
	}

	public static void pushSinglePicMsg(String singlePicturentMsgJson, long timer) {
		// Only pictures whose sender is an official account are built and stored; all others are
		// ignored.
		ReceiveSingleObjMsg objMsg = JsonUtils.getBean(ReceiveSingleObjMsg.class, singlePicturentMsgJson);
		// 只处理官方单聊的图片消息
		if(YzBusinessUtils.isOfficialUid(objMsg.userinfo.uid)) {
			// 构建图片消息
			SinglePictureMessage pictmessage = SingleMessageBuildHelper.buildPictureMessage(objMsg, System.currentTimeMillis());
			SingleChatMessageManager.getInstance().addSingleChatMessage(pictmessage, true);
		}
	}

	public static void pushSingleExpression(String singleExpressionMessageJson, long timer) {

	}
}
