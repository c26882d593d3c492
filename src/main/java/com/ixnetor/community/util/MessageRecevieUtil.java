/*
 * Relays chat-SDK call-state changes and message events to the listeners that screens register on
 * one shared instance. A registered CallStateListener takes over call-state handling completely.
 * Without one, this class logs the state, shows toasts, closes the floating call windows and, on a
 * clean hang-up, writes a call-record item with the duration. Read receipts also mark the matching
 * stored message as read in the local database. The isCalling flag and the last error text are
 * state shared by every caller.
 */
package com.ixnetor.community.util;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.eventbus.FinishFragmentEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.notification.NotificationHelper;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MessageRecevieUtil {
	public static MessageRecevieUtil instance;
	public boolean isCalling = false;
	String error;
	/**
	 * listener receives all four message callbacks. listener_message_call is only given command
	 * messages.
	 */
	public MessageRecevieListener listener;
	public MessageRecevieListener listener_message_call;
	public CallStateListener listener_call;

	public void setCalling(boolean calling) {
		isCalling = calling;
	}

	public static MessageRecevieUtil getInstance() {
		if (instance == null) {
			synchronized (MessageRecevieUtil.class) {
				if (instance == null) {
					instance = new MessageRecevieUtil();
				}
			}
		}
		return instance;
	}

	public void setMessageListener(MessageRecevieListener listener) {
		this.listener = listener;
	}

	public void setMessageListener_call(MessageRecevieListener listener) {
		this.listener_message_call = listener;
	}

	public void setCallStateListener(CallStateListener listener_call) {
		this.listener_call = listener_call;
	}

	public void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError error) {
		// The call service is stopped on every disconnect, before and regardless of whether a
		// listener handles the state.
		if (callState == EMCallStateChangeListener.CallState.DISCONNECTED) {
			CallService.stop(YzApplication.context);
		}
		// When a listener is set, none of the switch below runs. So the notification removal, the
		// isCalling reset and the call-record item become that listener's job.
		if (listener_call != null) {

			listener_call.onCallStateChanged(callState, error);

		}else{
			switch (callState) {
				case CONNECTING: // 正在连接对方
					LogUtils.debug("-----正在连接对方------");
					break;
				case CONNECTED: // 双方已经建立连接
					LogUtils.debug("-----双方已经建立连接------");
					break;

				case ACCEPTED: // 电话接通成功
					LogUtils.debug("-----电话接通成功------");
					break;
				case DISCONNECTED: // 电话断了
					NotificationHelper.removeNotifycation(100);

					LogUtils.debug("-----电话断了------" + error);
					setCalling(false);
					// Only a disconnect with no error counts as a finished call. It closes the
					// call fragment and, if a call type is known, records the call. The voice
					// duration comes from WindowManagerByVoiceUtil and the video duration from
					// SingleChatFloatViewUtils.
					if (error == EMCallStateChangeListener.CallError.ERROR_NONE) {
						EventBus.get().post(new FinishFragmentEvent(0));

						if(CallService.getCallType()!=null){
							// Read for both call types but used only on the video branch.
							String time = SingleChatFloatViewUtils.getInstance().getTime();

							if(CallService.getCallType().equals("voice")){
								removeWindowView();
								CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_time) , WindowManagerByVoiceUtil.getTime(),CallService.getmUseID(),CallService.isCaller_());
							}else if(CallService.getCallType().equals("video")){
								removeWindowView();
								CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(),ResourceUtils.getString(R.string.chat_call_time) , time,CallService.getmUseID(),CallService.isCaller_());
							}

						}
					} else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
						LogUtils.debug("-----------ERROR_NORESPONSE----------");
						// Keeps the error's string form so that getError can later report why
						// nobody answered.
						setNoBodyAnswerError(error + "");
						YzToastUtils.show( ResourceUtils.getString(R.string.no_answer_recevie));
					} else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
						LogUtils.debug("-----------ERROR_BUSY----------");
						setNoBodyAnswerError(error + "");
						YzToastUtils.show( ResourceUtils.getString(R.string.ERROR_BUSY));
					} else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
						// Unavailable and transport errors are only recorded, with no toast.
						LogUtils.debug("-----------ERROR_UNAVAILABLE----------");
						setNoBodyAnswerError(error + "");
					} else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
						LogUtils.debug("-----------ERROR_TRANSPORT----------");
						setNoBodyAnswerError(error + "");
					}

					break;
				case NETWORK_UNSTABLE: // 网络不稳定
					LogUtils.debug("-----网络不稳定------");
					if (error == EMCallStateChangeListener.CallError.ERROR_NO_DATA) {

					} else {

					}
					break;
				case NETWORK_NORMAL: // 网络正常
					LogUtils.debug("-----网络恢复正常------");

					break;
				case NETWORK_DISCONNECTED: // 网络断开
					YzToastUtils.show( ResourceUtils.getString(R.string.network_unable_yz));
					// Losing the network ends the video call and closes both floating windows.
					CallUtils.hangUpVideoCall();
					WindowManagerUtil.removeView();
					WindowManagerByVoiceUtil.removeView();

					break;
				case VIDEO_PAUSE: // 对方停止视频传输
					// subscribeOn the main thread makes this body run on the UI thread, which the
					// window and view changes need. On pause the call switches to the voice-style
					// view and turns the speaker off.
					ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
						@Override
						public void call(Subscriber<? super Object> subscriber) {
							removeWindowView();

							CallService.zoomSurfaceViewVoice(CallService.getmUseID(),CallService.getCallType(),CallService.getTimeBase(),true);

							CallService.closeSpeakerOn();

						}
					}).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

					break;
				case VIDEO_RESUME: // 对方恢复视频传输
					ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
						@Override
						public void call(Subscriber<? super Object> subscriber) {
							// Resuming only restores the video view and speaker for calls whose
							// type is "video".
							if(CallService.getCallType().equals("video")){
								removeWindowView();
								CallService.zoomSurfaceViewVideo(CallService.getmUseID(),CallService.getCallType(),null,null,CallService.getTimeBase());
								CallService.openSpeakerOn();
							}

						}
					}).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

					break;

				default:
					break;
			}


		}


	}

	public void removeWindowView(){
		WindowManagerByVoiceUtil. removeView();
		WindowManagerUtil.removeView();

	}
	public void onMessageRead(List<EMMessage> messages) {
		if (listener != null) {
			listener.onMessageRead(messages);
		}
		// Each message in the batch is marked read, after the listener has been notified.
		for (EMMessage message : messages) {
			changeMessageTobeRead(message);
		}
	}

	public void changeMessageTobeRead(EMMessage message) {
		// Messages are matched through their "msgid" extension attribute and their recipient id.
		// Messages without that attribute are skipped.
		String msgid = (String) message.ext().get("msgid");
		if (msgid != null) {
			BaseSingleMessage messages_ToBeRead = SingleChatMessageManager.getInstance().getByMsgid(
					message.getTo(), msgid);
			if (messages_ToBeRead != null) {
				messages_ToBeRead.sendState = 0;
				messages_ToBeRead.readState = 1;
				// The stored copy is changed in place and saved back under the same conversation
				// id.
				SingleChatMessageManager.getInstance().addOrUpdateMessage(message.getTo(), messages_ToBeRead);
			}
		}
	}

	public void onMessageDelivered(List<EMMessage> message) {
		if (listener != null) {
			listener.onMessageDelivered(message);
		}
	}

	public void onMessageChanged(EMMessage message, Object change) {
		if (listener != null) {
			listener.onMessageChanged(message, change);
		}
	}

	public void onCmdMessageReceived(List<EMMessage> messages) {
		// CallUtils handles command messages first, then each registered listener is told
		// independently.
		CallUtils.recevieCmdMessage(messages);
		if (listener != null) {
			listener.onCmdMessageReceived(messages);
		}
		if (listener_message_call != null) {
			listener_message_call.onCmdMessageReceived(messages);
		}

	}

	public interface MessageRecevieListener {
		void onMessageRead(List<EMMessage> messages);

		void onCmdMessageReceived(List<EMMessage> messages);

		void onMessageDelivered(List<EMMessage> message);

		void onMessageChanged(EMMessage message, Object change);
	}

	public interface CallStateListener {
		void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError error);
	}

	public void setNoBodyAnswerError(String error) {
		this.error = error;
	}

	public String getError() {
		return error;
	}

}
