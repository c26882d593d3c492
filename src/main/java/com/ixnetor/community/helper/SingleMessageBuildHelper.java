/*
 * Creates single-chat message entities, both for messages the current user sends and for messages
 * received from a server JSON object or an EMMessage. Send builders generate a msgid from the
 * current uid and token, stamp the sender, read and send state 0, and the current clock. Receive
 * builders take the id, time and sender from the incoming data and make the current user the
 * receiver. Nearly every builder then calls setTimeState. It compares the new message's time with
 * the latest stored message of that conversation in SingleChatMessageManager to decide whether a
 * timestamp is shown, so time and the conversation uid must be set before it runs.
 */
package com.ixnetor.community.helper;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.im.BaseSingleMsg;
import com.ixnetor.community.entity.im.ReceiveSingleObjMsg;
import com.ixnetor.community.entity.im.ReceiveSingleTextMsg;
import com.ixnetor.community.helper.picture.PictureUploadPrecess;
import com.ixnetor.community.util.MessageUtils;
import com.ixnetor.community.util.UiTool;

/**
 * 构建单聊消息
 * 
 *
 */
public class SingleMessageBuildHelper {
	/**
	 * Shared by both outgoing picture builders; its process and process_kefu calls fill the given
	 * message in place and return false when the image cannot be prepared.
	 */
	private static PictureUploadPrecess sPictureUploadPrecess = new PictureUploadPrecess();

	/**
	 * 文本消息构建器
	 * 
	 * @param toUid
	 *            接收者的UID
	 * @param content
	 *            消息内容
	 * @return
	 */
	public static SingleTextMessage buildTextMessage(String toUid, String content) {
		// Outgoing text: setDefaultSendParams fills sender, states, time and the time flag, keying
		// the flag on touid, so touid must be assigned before that call.
		SingleTextMessage message = new SingleTextMessage();
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.touid = toUid;
		message.content = content;
		setDefaultSendParams(message);
		return message;
	}

	/**
	 * 文本消息构建器 (接收消息)
	 * 
	 * @param msg
	 * @return
	 */
	public static SingleTextMessage buildTextMessage(ReceiveSingleTextMsg msg, long time) {
		// Incoming text from a parsed server object; time is set before setDefaultReceiveParams
		// because the time flag compares it with the conversation's latest message.
		SingleTextMessage message = new SingleTextMessage();
		message.content = msg.content;
		message.time = time;
		// The face is left unset when the sender has no avatar, but userinfo itself must be
		// non-null.
		if (msg.userinfo.face != null)
			message.face = UiTool.getSrcPic(msg.userinfo.face);
		setDefaultReceiveParams(message, msg);
		return message;
	}

	/* 文本消息构建器 (接收消息) */
	public static SingleTextMessage buildTextMessage(String toUID, String mUID, String content) {
		// Builds a text sent by the given mUID to toUID with the current user's avatar; it stamps
		// the current clock itself and keys the time flag on toUID.
		SingleTextMessage message = new SingleTextMessage();
		message.touid = toUID;
		message.content = content;
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.fromUid = mUID;
		message.readState = 0;
		message.sendState = 0;
		message.time = System.currentTimeMillis();
		message.face = UiTool.getSrcPic(AccountInfoUtils.getCurrentUser()
				.face);
		setTimeState(message.touid, message);
		return message;
	}

	/**
	 * 提示消息
	 * 
	 * @param content
	 *            消息内容
	 * @param mUid
	 * @return
	 */
	public static SingleTipsMessage buildTipsMessage(String content, String mUid) {
		// The tip text goes in the context field; the sender is the current user and the time flag
		// is keyed on mUid.
		SingleTipsMessage message = new SingleTipsMessage();
		message.context = content;
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.fromUid = AccountInfoUtils.getCurrentUid();
		message.touid = mUid;
		message.time = System.currentTimeMillis();
		message.readState = 0;
		message.sendState = 0;
		setTimeState(message.touid, message);
		return message;
	}

	/**
	 * 通知消息
	 * 
	 * @param friend
	 * @param noticeType
	 *            标志是由于什么事情导致通知
	 * @return
	 */
	public static SingleNoticeMessage buildNoticeMessage(Friend friend, int noticeType) {
		// The notice arrives from the friend to the current user and is stored as already read
		// (readState 1); the time flag is keyed on the friend's uid, because the conversation is
		// looked up by the other party.
		SingleNoticeMessage message = new SingleNoticeMessage(noticeType);
		//如果是自己发出被删除的通知，那需要接收到的方就是现在登录的账户
		message.touid = AccountInfoUtils.getCurrentUid();
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		//如果是自己发出被删除的通知，那需要发出方的ID就是现在登陆账户要删除的好友ID
		message.fromUid = friend.uid;
		message.msgType = 3;
		message.readState = 1;
		message.sendState = 0;
		message.time = System.currentTimeMillis();
		setTimeState(message.fromUid, message);
		return message;
	}

	/**
	 * 图片消息构建器
	 * 
	 * @param toUid
	 *            接收者的UID
	 * @param originImagePath
	 *            图片的本地路径
	 * @return
	 */
	public static SinglePictureMessage buildPictureMessage(String toUid, String originImagePath) {
		// Returns null when image processing fails, so callers must check the result before using
		// it.
		SinglePictureMessage message = new SinglePictureMessage();
		if (!sPictureUploadPrecess.process(message, originImagePath)) {// 处理图片失败
			LogUtils.e("build SinglePictureMessage error when process");
			message = null;
		} else {
			message.object_path = originImagePath;
			message.touid = toUid;
			message.face = UiTool.getSrcPic(AccountInfoUtils.getCurrentUser().face);
			message.msgid = MessageUtils
					.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
			message.state = 4;
			setDefaultSendParams(message);
			// sendState 4 is assigned after setDefaultSendParams because that call resets
			// sendState to 0.
			message.sendState = 4;
			// 初始化时间状态
			setTimeState(toUid, message);
		}
		return message;
	}

	/*语音*/
	public static SingleVoiceMessage buildVoiceMessage(
			String toUid, String voicePath, long time, int length, String msgid) {
		// The time argument is replaced with the current clock inside setDefaultSendParams; the
		// length is kept as an int for playback and as display text, e.g. 7 becomes 7''.
		SingleVoiceMessage message = new SingleVoiceMessage();
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), 
				AccountInfoUtils.getCurrentToken());
		message.touid = toUid;
		message.voicePath = voicePath;
		message.length = length + "''";
		message.residualDuration = length;
		message.voice_length = length;
		message.time = time;
		message.isReal = false;
		message.face = UiTool.getSrcPic(AccountInfoUtils.getCurrentUser()
				.face);
		setDefaultSendParams(message);
		return message;
	}
	
	/* 视频 */
	public static SingleCallVideoMessage buildCallVideoMessage(
			String fromUid, String toUid, String msg_state_content, String length, Long time, String face) {
		// Outgoing video call record; the msgid and time set here are both replaced in
		// setDefaultSendParamsbyCall, which generates a new id and stamps the current clock.
		SingleCallVideoMessage message = new SingleCallVideoMessage();
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.touid = toUid;
		message.context = msg_state_content;
		message.length = length;
		message.time = time;
		message.face = UiTool.getSrcPic(face);
		// 如果是挂掉回调的消息判断是否是通话时长。如果不是通话时长且是取消的话,不响应点击事件
		if (!msg_state_content.equals(ResourceUtils.getString(R.string.chat_call_time)) 
				&& judgeCallState(msg_state_content)) {
			// isClick is 0 only when the text equals the cancelled-by-receiver string; any other
			// text, including the call-duration string, leaves it at 1; msg_state_content must be
			// non-null.
			message.isClick = 0;
		} else {
			message.isClick = 1;
		}
		setDefaultSendParamsbyCall(message, fromUid, msg_state_content);
		return message;
	}

	// 发送默认属性
	private static void setDefaultSendParamsbyCall(BaseSingleMessage message, 
			String fromUid, String msg_state_content) {
		// Shared tail of both call builders: the sender is the given fromUid rather than the
		// current user, and the record stays unread (readState 0) only for the no-response text,
		// while every other outcome is marked read.
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.fromUid = fromUid;
		if (msg_state_content.equals(ResourceUtils.getString(R.string.no_response))) {
			message.readState = 0;
		} else {
			message.readState = 1;
		}
		message.sendState = 0;
		message.time = System.currentTimeMillis();
		setTimeState(message.touid, message);
	}
	
	/**
	 * True only for an exact match with the cancelled-by-receiver string resource; a null argument
	 * throws, because equals is called on it.
	 */
	public static boolean judgeCallState(String msg_state_content) {
		return msg_state_content.equals(ResourceUtils.getString(R.string.cancle_by_recevie)) ? true : false;
	}
	
	/* 地址 */
	public static SingleLocationMessage buildLocationMessage(
			String fromUid, String toUid, String address, 
			String location_detail, double latitude, double longitude, Long time, String face) {
		// Outgoing location; the two-argument setDefaultSendParams generates a new msgid and
		// replaces time with the current clock, so the values set here for those fields are
		// overwritten.
		SingleLocationMessage message = new SingleLocationMessage();
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.touid = toUid;
		message.address = address;
		message.latitude = latitude;
		message.longitude = longitude;
		message.location_detail = location_detail;
		message.time = time;
		message.face = UiTool.getSrcPic(face);
		setDefaultSendParams(message, fromUid);
		return message;
	} 
	
	/* 语音 */
	public static SingleCallVoiceMessage buildCallVoiceMessage(
			String fromUid, String toUid, String msg_state_content, String length, Long time, String face) {
		// Same flow as the video call builder, producing the voice-call entity, with the same
		// click and read rules.
		SingleCallVoiceMessage message = new SingleCallVoiceMessage();
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), 
				AccountInfoUtils.getCurrentToken());
		message.touid = toUid;
		message.context = msg_state_content;
		message.length = length;
		message.time = time;
		message.face = UiTool.getSrcPic(face);
		// 如果是挂掉回调的消息判断是否是通话时长。如果不是通话时长且是取消的话,不响应点击事件
		if (!msg_state_content.equals(ResourceUtils.getString(R.string.chat_call_time)) 
				&& judgeCallState(msg_state_content)) {
			message.isClick = 0;
		} else {
			message.isClick = 1;
		}
		setDefaultSendParamsbyCall(message, fromUid, msg_state_content);
		return message;
	}
	
	/* 名片 */
	public static SingleCardMessage buildCardMessage(
			String fromUid, String toUid, Friend friend, Long time, String face) {
		// The card carries the shared friend's profile, so friend must be non-null; age is turned
		// into text by concatenation, e.g. 25 becomes "25".
		SingleCardMessage message = new SingleCardMessage();
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.touid = toUid;
		message.friendsex = friend.sex;
		message.friendage = "" + friend.age;
		message.friendnickname = friend.nickname;
		message.time = time;
		message.face = UiTool.getSrcPic(face);
		message.friendface = UiTool.getSrcPic(friend.face);
		message.friendUid = friend.uid;
		setDefaultSendParams(message, fromUid);
		return message;
	}

	/* 礼物 */
	public static SingleGiftMessage buildGiftMessage(
			String fromUid, String toUid, String face, 
			String giftface, Long time, String giftname, int gid) {
		// Outgoing gift sent by fromUid; gid identifies the gift, and the names and images are
		// kept for display.
		SingleGiftMessage message = new SingleGiftMessage();
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.touid = toUid;
		message.giftname = giftname;
		message.time = time;
		message.face = UiTool.getSrcPic(face);
		message.giftface = UiTool.getSrcPic(giftface);
		message.gid = gid;
		setDefaultSendParams(message, fromUid);
		return message;
	}

	/* 礼物消息构建器 (接收消息), 消息体内容为礼物gid */
	public static SingleGiftMessage buildGiftMessage(EMMessage receiveMsg, String face) {
		String fromUid = receiveMsg.getFrom();
		SingleGiftMessage message = new SingleGiftMessage();
		message.msgid = receiveMsg.getMsgId();
		// The text body holds the gift id, e.g. "12", parsed with Integer.parseInt; a non-numeric
		// body throws NumberFormatException, and the lookup result is dereferenced, so the gid
		// must exist in the gift data.
		String gid = ((EMTextMessageBody) receiveMsg.getBody()).getMessage();
		RespGiftHotData.DataEntity entity = HotDataUpdateHelper.getInstance().getGiftHotData()
				.findGiftDataByGid(Integer.parseInt(gid));
		message.giftname = entity.name;
		message.giftface = UiTool.getSrcPic(entity.resource);
		message.time = receiveMsg.getMsgTime();
		message.face = UiTool.getSrcPic(face);
		setDefaultReceiveParams(message, fromUid);
		return message;
	}

	/**
	 * <pre>
	 * <p>图片消息构建器</p>
	 * 一般用于接收到消息时, 图片已上传到Http服务器.
	 * 已经处理好的情况
	 * </pre>
	 * @param receiveMsg 接收到的消息
	 * @param time 消息时间
	 * @return
	 */
	public static SinglePictureMessage buildPictureMessage(ReceiveSingleObjMsg receiveMsg, long time) {
		// Both image URLs are derived from the object key: the middle size is used for the
		// thumbnail and the source size for the full image.
		SinglePictureMessage message = new SinglePictureMessage();
		message.imgKey = receiveMsg.objkey;
		message.thumbnail_path = UiTool.getMsgMiddlePic(receiveMsg.objkey); // 中等图
		message.object_path = UiTool.getMsgSrcPic(receiveMsg.objkey);// 大图
		message.time = time;
		message.content = receiveMsg.content;
		// setDefaultReceiveParams already computes the time flag from the same sender uid; the
		// following call recomputes it from the same inputs.
		setDefaultReceiveParams(message, receiveMsg);
		// 时间状态
		setTimeState(receiveMsg.userinfo.uid, message);
		return message;
	}
	
	/**
	 * <pre>
	 * <p>图片消息构建器</p>
	 * 一般用于接收到消息时, 服务器返回的是已经处理好的图片
	 * </pre>
	 * @param receiveMsg 接收到的消息
	 * @param face 发送者头像
	 * @return
	 */
	public static SinglePictureMessage buildPictureMessage(EMMessage receiveMsg, String face) {
		SinglePictureMessage message = new SinglePictureMessage();
 		// The cast throws ClassCastException if the body is not an image body; the thumbnail comes
 		// from the local path and the full image from the remote URL.
 		EMImageMessageBody imaBody = (EMImageMessageBody) receiveMsg.getBody();
 		message.msgid = receiveMsg.getMsgId(); 
		message.thumbnail_path = imaBody.thumbnailLocalPath(); // 中等图
		message.object_path = imaBody.getRemoteUrl();// 大图
		message.time = receiveMsg.getMsgTime();
		message.fromUid = receiveMsg.getFrom();
		message.face = UiTool.getSrcPic(face);
		message.state = 512;
		setDefaultReceiveParams(message, message.fromUid);
		return message;
	}

	/* 文本消息构建器 (接收消息) */
	public static SingleTextMessage buildTextMessage(EMMessage receiveMsg, String face, boolean isLiving) {
		// The body must be a text body, otherwise the cast throws; isLiving is passed through
		// unchanged.
		String context = ((EMTextMessageBody) receiveMsg.getBody()).getMessage();
		String  fromUid = receiveMsg.getFrom();

		SingleTextMessage message = new SingleTextMessage();
		message.msgid = receiveMsg.getMsgId();
		message.content = context;
		message.time = receiveMsg.getMsgTime();
		message.face = UiTool.getSrcPic(face);
		message.isLiving = isLiving;
		setDefaultReceiveParams(message, fromUid);
		return message;
	}

	/* 名片消息构建器 (接收消息) */
	public static SingleCardMessage buildCardMessage(EMMessage receiveMsg, String face) {
		String  fromUid = receiveMsg.getFrom();

		SingleCardMessage message = new SingleCardMessage();
		message.msgid = receiveMsg.getMsgId();
		// The body text is the friend uid; card_nick, card_sex, card_age and card_icon are read
		// from the extension map as strings, and card_sex must be numeric for parseInt.
		message.friendUid = ((EMTextMessageBody) receiveMsg.getBody()).getMessage();
		message.friendnickname = (String) receiveMsg.ext().get("card_nick");
		message.friendsex = Integer.parseInt((String) receiveMsg.ext().get("card_sex"));
		message.friendage = (String) receiveMsg.ext().get("card_age");
		message.friendface = UiTool.getSrcPic((String) receiveMsg.ext().get("card_icon"));
		message.time = receiveMsg.getMsgTime();
		message.face = UiTool.getSrcPic(face);
		setDefaultReceiveParams(message, fromUid);
		return message;
	}
	
	/* 语音消息构建器 (接收消息) */
	public static SingleVoiceMessage buildVoiceMessage(EMMessage receiveMsg, String face) {
		SingleVoiceMessage message = new SingleVoiceMessage();
 		// Keeps both the remote and the local voice URL; the length is stored as a number and as
 		// display text, e.g. 5 becomes 5''.
 		EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) receiveMsg.getBody();
 		message.msgid = receiveMsg.getMsgId();
 		message.fromUid = receiveMsg.getFrom();
		message.voicePath = voiceBody.getRemoteUrl(); //语音远程路径
		message.localvoice = voiceBody.getLocalUrl();
		message.length = voiceBody.getLength() + "''";
		message.voice_length = voiceBody.getLength();
		message.residualDuration = voiceBody.getLength();
		message.time = receiveMsg.getMsgTime();
		message.face = UiTool.getSrcPic(face);
		message.isClick = 0;
		setDefaultReceiveParams(message, message.fromUid);
		return message;
	}
	
	/* 地址 */
	public static SingleLocationMessage buildLocationMessage(EMMessage receiveMsg, String face) {
		SingleLocationMessage message = new SingleLocationMessage();
		// The address and coordinates come from the location body, and the extra detail comes from
		// the loc_detail extension key.
		EMLocationMessageBody voiceBody = (EMLocationMessageBody) receiveMsg.getBody();
		message.msgid = receiveMsg.getMsgId();
		message.fromUid = receiveMsg.getFrom();
		message.address = voiceBody.getAddress();
		message.latitude = voiceBody.getLatitude();
		message.longitude = voiceBody.getLongitude();
		message.location_detail = (String) receiveMsg.ext().get("loc_detail");
		message.time = receiveMsg.getMsgTime();
		message.face = UiTool.getSrcPic(face);
		setDefaultReceiveParams(message, message.fromUid);
		return message;
	}
	
	/**
	 * 红包功能
	 * @param toUid
	 * @param coin type-红包
	 * @return
	 */
	public static SingleHongBaoMessage buildHongBaoMessage(String toUid, int coin, String content, int type){
		SingleHongBaoMessage message = new SingleHongBaoMessage();
		message.touid=toUid;
		message.diamond = coin;
		message.command = content;
		message.content = content;
		message.type = type;
		// The nickname comes from the friend record for toUid, so toUid must be a known friend;
		// the text is stored both as command and as content.
		message.nickname = FriendManager.getInstance().getFriendByUid(toUid).getDisplayName();
		// The two-argument overload generates the msgid and stamps the time, with the current user
		// as sender.
		setDefaultSendParams(message, AccountInfoUtils.getCurrentUid());
		return message;
	}

	/* 红包消息构建器 (接收消息), 消息体内容为祝福语 */
	public static SingleHongBaoMessage buildHongBaoMessage(EMMessage receiveMsg, String face) {
		SingleHongBaoMessage message = new SingleHongBaoMessage();
		message.msgid = receiveMsg.getMsgId();
		// The body text is the greeting; bId, command, diamond and hongbao_type come from the
		// extension map, and the last two are parsed as ints, so non-numeric values throw.
		message.content = ((EMTextMessageBody) receiveMsg.getBody()).getMessage();
		message.b_id = (String) receiveMsg.ext().get("bId");
		message.command = (String) receiveMsg.ext().get("command");
		message.diamond = Integer.parseInt((String) receiveMsg.ext().get("diamond"));
		message.type = Integer.parseInt((String) receiveMsg.ext().get("hongbao_type"));
		message.time = receiveMsg.getMsgTime();
		message.face = UiTool.getSrcPic(face);
		setDefaultReceiveParams(message, receiveMsg.getFrom());
		return message;
	}


	/**
	 * 私密直播
	 */
	public static SinglePrivateLiveMessage buildPrivateLiveMessage(String msgid, String title, String content, int roomId, String roomKey, BaseSingleMsg.UserinfoEntity userinfo) {
		// Invitation in which the current user is the receiver and userinfo's uid is the sender;
		// the caller supplies msgid, roomId becomes text, the face is stored as given, and no time
		// flag is computed here.
		SinglePrivateLiveMessage message = new SinglePrivateLiveMessage();
		message.title = title;
		message.content = content;
		message.msgid = msgid;
		message.roomId = ""+roomId;
		message.roomKey = roomKey;
		//是邀请观看者, 所以接收者就是当前的登录uid
		message.touid = AccountInfoUtils.getCurrentUid();
		message.nickname = userinfo.nickname;
		message.face = userinfo.face;
		message.sex = userinfo.sex;
		message.age = userinfo.age;
		message.constellation = userinfo.constellation;
		message.fromUid = userinfo.uid;
		message.time = System.currentTimeMillis();
		
		return message;
	}

	// 公共 接收消息属性
	private static void setDefaultReceiveParams(BaseSingleMessage message, BaseSingleMsg receiveMsg) {
		// Receive defaults from a server object: the current user is the receiver, and msgid and
		// sender come from the object; message.time must already be set because the time flag
		// compares it.
		message.touid = AccountInfoUtils.getCurrentUid();
		message.msgid = receiveMsg.msgid;
		message.fromUid = receiveMsg.userinfo.uid;
		message.readState = 0;
		message.sendState = 0;
		// 初始化时间状态
		setTimeState(message.fromUid, message);
	}
	
	//聊天回调
	private static void setDefaultReceiveParams(BaseSingleMessage message, String fromUid) {
		// Receive defaults for SDK callbacks: the caller sets msgid and time beforehand; the
		// sender is the given uid and the time flag is keyed on it.
		message.touid = AccountInfoUtils.getCurrentUid();
		message.sendState = 0;
		message.readState = 0;
		message.fromUid = fromUid;
		setTimeState(message.fromUid, message);
	}
	

	// 公共 发送默认属性
	private static void setDefaultSendParams(BaseSingleMessage message, String uid) {
		// Unlike the one-argument overload, this one always generates a fresh msgid, replacing any
		// set earlier, and takes the sender from the argument.
		message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
		message.fromUid = uid;
		message.readState = 0;
		message.sendState = 0;
		message.time = System.currentTimeMillis();
		// 设置时间状态
		setTimeState(message.touid, message);
	}
	
	// 公共 发送默认属性
	private static void setDefaultSendParams(BaseSingleMessage message) {
		// Keeps any msgid already set; time is the current clock and the time flag is keyed on
		// touid, so touid must be set first.
		message.fromUid = AccountInfoUtils.getCurrentUid();
		message.readState = 0;
		message.sendState = 0;
		message.time = System.currentTimeMillis();
		setTimeState(message.touid, message);
	}

	// 设置时间状态方法 ， 默认一开始是显示时间
	private static void setTimeState(String uid, BaseSingleMessage message) {
		// Decides whether the message starts a new time group by comparing it with the latest
		// stored message of the conversation with uid.
		BaseSingleMessage lastMessage = SingleChatMessageManager.getInstance().getLatestMessage(uid);
		if (lastMessage == null) {// 表示没有聊天记录
			message.timeState = 1;
		} else if (((message.time - 180000L)) > lastMessage.time) {
			message.timeState = 1;
		} else {
			message.timeState = 0;
		}
	}

	/**
	 * <pre>
	 * 图片消息构建器
	 * @param toUid 接收者的UID
	 * @param originImagePath 图片的本地路径
	 * @return
	 */
	public static SinglePictureMessage buildPictureMessage_kefu(String toUid, String originImagePath) {
		// Variant using process_kefu; it returns null on failure, sets state 1 and no avatar, and
		// keys the time flag on toUid twice, once inside setDefaultSendParams and once after.
		SinglePictureMessage message = new SinglePictureMessage();
		if (!sPictureUploadPrecess.process_kefu(message, originImagePath)) { // 处理图片失败
			LogUtils.e("build SinglePictureMessage error when process");
			message = null;
		} else {
			message.msgid = MessageUtils.getMessageID(AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentToken());
			message.touid = toUid;
			message.state = 1;
			setDefaultSendParams(message);
			// 初始化时间状态
			setTimeState(toUid, message);
		}
		return message;
	}
}
