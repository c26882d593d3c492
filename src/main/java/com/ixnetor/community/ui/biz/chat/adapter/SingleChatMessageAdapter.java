/*
 * Backs a one-to-one chat RecyclerView, turning a list of chat messages into data-bound item
 * views. Each message's view type packs its numeric msgType and its direction into one int, and
 * getItemLayoutId decodes that int back into a layout resource. onBindView then casts each message
 * to its subclass and hands it, with its position, to the binding. Callers change the shared
 * message list through the add, modify and remove methods, then call the notify…2 wrappers. Those
 * wrappers, and removeMessage, switch the RecyclerView's height between wrap-content and
 * match-parent depending on how many items there are.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixnetor.common.BR;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleChatMessageAdapter extends BaseBindingAdapter {
	/**
	 * One view model instance is created per adapter and is set on every binding, so all rows
	 * share it.
	 */
	private SingleChatMessageAdapterViewModel viewModel;
	/**
	 * Backing list for every position-based method. Any caller that iterates it outside this
	 * class, for example after getmMessages, must hold its lock, as Collections.synchronizedList
	 * requires.
	 */
	private List<BaseSingleMessage> mMessages = Collections.synchronizedList(new ArrayList<BaseSingleMessage>());

	private BaseView baseView;
	/**
	 * Set on notice rows, and its uid keys the messages saved by modifyMessageToRead.
	 */
	private Friend friend;
	/**
	 * Kept only so setRecyclerLayoutParameter can resize it.
	 */
	private RecyclerView recyclerView;

	public SingleChatMessageAdapter(BaseView baseView, Friend friend, RecyclerView recyclerView) {
		this.friend = friend;
		this.baseView = baseView;
		this.recyclerView = recyclerView;
		viewModel = new SingleChatMessageAdapterViewModel(baseView);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		// Layout used whenever no case below matches, for example an outgoing-suffix text (101) or
		// tips (1301) view type, or any msgType not listed.
		int layoutId = R.layout.item_singlechat_message_text_to;
		// Decodes the view type built by getViewTypeFrom and getViewTypeTo. For 601, fromOrTo is
		// 601 % 100 = 1 and type is 601 / 100 = 6, so the voice "to" layout is used.
		int fromOrTo = viewType % 100;
		int type = viewType / 100;
		// Type 3 uses the same layout whichever side the message came from.
		if (type == 3) {
			layoutId = R.layout.item_singlechat_message_black;
		} else if (fromOrTo == 0) {
			switch (type) {
			case 1:
				layoutId = R.layout.item_singlechat_message_text_from;
				break;
			case 2:
				layoutId = R.layout.item_singlechat_message_picture_from;
				break;
			case 6:
				layoutId = R.layout.item_singlechat_message_voice_from;
				break;
			case 8:
				layoutId = R.layout.item_singlechat_message_card_from;
				break;
			case 12:
				layoutId = R.layout.item_singlechat_message_gift_from;
				break;
			case 10:
				layoutId = R.layout.item_singlechat_message_location_from;
				break;
			case 11:
				layoutId = R.layout.item_singlechat_message_voice_call_from;
				break;
			case 7:
				layoutId = R.layout.item_singlechat_message_video_call_from;
				break;
			case 9:
				layoutId = R.layout.item_singlechat_message_hongbao_from;
				break;
			case 13:
				layoutId = R.layout.item_singlechat_message_tips_from;
				break;
			case 17:
				// Unlike the other cases in this branch, type 17 picks the layout named "to" here
				// and the one named "from" in the other branch.
				layoutId = R.layout.item_singlechat_message_private_live_to;
				break;

			default:
				break;
			}
		} else {
			switch (type) {
			case 2:
				layoutId = R.layout.item_singlechat_message_picture_to;
				break;
			case 6:
				layoutId = R.layout.item_singlechat_message_voice_to;
				break;
			case 8:
				layoutId = R.layout.item_singlechat_message_card_to;
				break;
			case 12:
				layoutId = R.layout.item_singlechat_message_gift_to;
				break;
			case 10:
				layoutId = R.layout.item_singlechat_message_location_to;
				break;
			case 11:
				layoutId = R.layout.item_singlechat_message_voice_call_to;
				break;
			case 7:
				layoutId = R.layout.item_singlechat_message_video_call_to;
				break;
			case 9:
				layoutId = R.layout.item_singlechat_message_hongbao_to;
				break;
			case 14:
				layoutId = R.layout.item_singlechat_message_invite_call_to;
				break;
			case 17:
				layoutId = R.layout.item_singlechat_message_private_live_from;
				break;

			default:
				break;
			}
		}

		return layoutId;
	}

	@Override
	public void onViewBindingCreated(ViewDataBinding binding, int viewType) {
		int type = viewType / 100;
		// Runs once per created view holder, so values set here stay on that binding through later
		// rebinds. Per-row values belong in onBindView.
		binding.setVariable(BR.viewModel, viewModel);
		switch (type) {
		case 2:
			// Only picture rows get the adapter itself as a binding variable.
			binding.setVariable(BR.adapter, this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBindView(ViewDataBinding binding, int position) {
		// Each msgType must match the subclass cast below, or the cast throws ClassCastException.
		// Types with no case bind nothing, so the row keeps whatever the binding held before.
		BaseSingleMessage message = mMessages.get(position);
		switch (message.msgType) {
		case 1:
			bindTextView(binding, (SingleTextMessage) message, position);
			break;
		case 2:
			bindPictureView(binding, (SinglePictureMessage) message, position);
			break;
		case 3:
			bindNoticeView(binding, (SingleNoticeMessage) message, position);
			break;
		case 6:
			bindVoiceView(binding, (SingleVoiceMessage) message, position);
			break;
		case 7:
			bindVideoCallView(binding, (SingleCallVideoMessage) message, position);
			break;
		case 11:
			bindVoiceCallView(binding, (SingleCallVoiceMessage) message, position);
			break;
		case 9:
			bindHongBaoView(binding, (SingleHongBaoMessage) message, position);
			break;
		case 8:
			bindCardView(binding, (SingleCardMessage) message, position);
			break;
		case 12:
			bindGiftView(binding, (SingleGiftMessage) message, position);
			break;
		case 10:
			bindLocationView(binding, (SingleLocationMessage) message, position);
			break;
		case 13:
			bindTipsView(binding, (SingleTipsMessage) message, position);
			break;
		case 14:
			bindInviteCallView(binding, (SingleInviteCallMessage) message, position);
			break;
		case 17:
			bindPrivateLive(binding, (SinglePrivateLiveMessage) message, position);
			break;
		default:
			break;
		}

	}

	private void bindVoiceView(ViewDataBinding binding, SingleVoiceMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindVoiceCallView(ViewDataBinding binding, SingleCallVoiceMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindCardView(ViewDataBinding binding, SingleCardMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindGiftView(ViewDataBinding binding, SingleGiftMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindLocationView(ViewDataBinding binding, SingleLocationMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindTipsView(ViewDataBinding binding, SingleTipsMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
		// Tips, invite-call and notice rows get the BaseView; only notice rows also get the
		// friend.
		binding.setVariable(BR.baseView, baseView);
	}

	private void bindInviteCallView(ViewDataBinding binding, SingleInviteCallMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
		binding.setVariable(BR.baseView, baseView);
	}

	private void bindVideoCallView(ViewDataBinding binding, SingleCallVideoMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindTextView(ViewDataBinding binding, SingleTextMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindPictureView(ViewDataBinding binding, SinglePictureMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindHongBaoView(ViewDataBinding binding, SingleHongBaoMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	private void bindNoticeView(ViewDataBinding binding, SingleNoticeMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
		binding.setVariable(BR.friend, friend);
		binding.setVariable(BR.baseView, baseView);
	}
	
	private void bindPrivateLive(ViewDataBinding binding, SinglePrivateLiveMessage message, int position) {
		binding.setVariable(BR.message, message);
		binding.setVariable(BR.position, position);
	}

	@Override
	public int getItemViewType(int position) {

		// Logs then maps direction: isFromMe() gives msgType*100, otherwise msgType*100+1, so a
		// picture (2) becomes 200 or 201.
		if (mMessages == null) {
			return 0;
		} else {
			LogUtils.debug("tracer"+position+":"+mMessages.get(position).msgid+":--"+mMessages.get(position).sendState);
			return mMessages.get(position).isFromMe() ? getViewTypeFrom(mMessages.get(position))
					: getViewTypeTo(mMessages.get(position));
		}
	}

	/**
	 * Appends in bulk with no duplicate check, no read-state update and no adapter notification;
	 * the caller must notify afterwards.
	 */
	public void addMessages(List<BaseSingleMessage> messages) {
		synchronized (mMessages) {
			mMessages.addAll(messages);
		}
	}

	/**
	 * Inserts at index 0, the head of the list.
	 */
	public void addMessage(BaseSingleMessage added) {
		addMessage(added, 0);
	}

	/**
	 * Returns true only when the message was inserted. A message already present, judged by
	 * contains and so by BaseSingleMessage's equality, is not inserted again; its read and send
	 * state is merged into the stored copy instead. Neither path notifies the adapter.
	 */
	public boolean addMessage(BaseSingleMessage added, int index) {
		synchronized (mMessages) {
			boolean hasAdded = false;
			if (!mMessages.contains(added)) {
				mMessages.add(index, added);
				hasAdded = true;
				// An incoming message causes every qualifying message in the list to be marked
				// read, not just the one added.
				if(!added.isFromMe()){
					modifyMessageToRead();
				}
				LogUtils.debug("tracer:add:"+added.msgid);
			} else {
				hasAdded = false;
				if(added.readState == 1){
					modifyMessageToRead();
				}
				modifyMessageState(added);
			}
			return hasAdded;
		}
	}
	
	/**
	 * With more than 12 items the list fills its parent; with 12 or fewer it wraps its content.
	 * For example, 13 items gives MATCH_PARENT and 12 gives WRAP_CONTENT. Layout params are
	 * reapplied only when the height actually changes.
	 */
	private void setRecyclerLayoutParameter(){
		ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
		if(getItemCount() > 12){
			if(params.height != ViewGroup.LayoutParams.MATCH_PARENT){
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				recyclerView.setLayoutParams(params);
			}
		}else{
			if(params.height != ViewGroup.LayoutParams.WRAP_CONTENT){
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				recyclerView.setLayoutParams(params);
			}
		}
	}

	public BaseSingleMessage getMessage(int position) {
		// A position outside the list throws IndexOutOfBoundsException; this does not return null
		// for that case.
		return mMessages == null ? null : mMessages.get(position);
	}

	public int getPositionByMessage(BaseSingleMessage message) {
		// Returns -1 when the message is not in the list.
		return mMessages == null ? -1 : mMessages.indexOf(message);
	}

	/**
	 * The nested sendState checks reduce to one rule: only messages whose sendState is 2 are
	 * changed, to sendState 0 and readState 1. Each changed message is saved through
	 * SingleChatMessageManager under friend.uid. Voice messages (type 6) are skipped unless isReal
	 * is true.
	 */
	public void modifyMessageToRead() {
		for (BaseSingleMessage baseMessage : mMessages) {
			if ((baseMessage.msgType != 6) || ((SingleVoiceMessage) baseMessage).isReal) {
				if (baseMessage.sendState != 4) {
					if (baseMessage.sendState != 1) {
						if (baseMessage.sendState != 3) {
							if (baseMessage.sendState == 2) {
								baseMessage.sendState = 0;
								baseMessage.readState = 1;

								SingleChatMessageManager.getInstance().addOrUpdateMessage(friend.uid, baseMessage);
								LogUtils.debug("tracer:modifyMessageToRead"+baseMessage.msgid);
							}
						}
					}
				}

			}
		}
	}

	public void modifyMessageState(BaseSingleMessage msg) {
		// Updates the first stored message whose msgid matches and then stops.
		if (mMessages.contains(msg)) {
			for (BaseSingleMessage baseMessage : mMessages) {
				if (baseMessage.msgid.equals(msg.msgid) ) {
					// When the incoming sendState is 3, this match is skipped without any change
					// and the search continues, so a later entry with the same msgid may be
					// updated instead.
					if(msg.sendState == 3){
						continue;
					}
					
					// The incoming msg is cast to the same subclass as the stored one, so both
					// must share the msgType.
					if (baseMessage.msgType == 6) {
						((SingleVoiceMessage) baseMessage).isReal = ((SingleVoiceMessage) msg).isReal;
						((SingleVoiceMessage) baseMessage).length = ((SingleVoiceMessage) msg).length;
						((SingleVoiceMessage) baseMessage).voicePath = ((SingleVoiceMessage) msg).voicePath;
						((SingleVoiceMessage) baseMessage).time = ((SingleVoiceMessage) msg).time;
						((SingleVoiceMessage) baseMessage).isClick = ((SingleVoiceMessage) msg).isClick;
					}
					
					if (baseMessage.msgType == 7) {
						((SingleCallVideoMessage) baseMessage).isClick = ((SingleCallVideoMessage) msg).isClick;
					}
					
					if (baseMessage.msgType == 11) {
						((SingleCallVoiceMessage) baseMessage).isClick = ((SingleCallVoiceMessage) msg).isClick;
					}
					
					// Read and send state are copied for every message type; the type-specific
					// fields above are copied only for types 6, 7 and 11.
					baseMessage.readState = msg.readState;
					baseMessage.sendState = msg.sendState;
					
					LogUtils.debug("tracer:modifyMessageState"+baseMessage.msgid);
					

					break;
				}
			}
		}
	}

	/**
	 * Does not notify the adapter; the caller should follow it with notifyItemRemoved2 or
	 * notifyDataSetChanged2.
	 */
	public void removeMessage(BaseSingleMessage message) {
		synchronized (mMessages) {
			if (mMessages.contains(message)) {
				mMessages.remove(message);
				
				setRecyclerLayoutParameter();
			}
		}
	}
	
	public void notifyDataSetChanged2(){
		LogUtils.i("notifyDataSetChanged2");
		this.notifyDataSetChanged();
		
		LogUtils.debug("tracer"+"notifyDataSetChanged2");
		
		setRecyclerLayoutParameter();
	}
	
	/**
	 * Unlike the other wrappers this one does not resize the RecyclerView, since changing one item
	 * leaves the item count as it was.
	 */
	public void notifyItemChanged2(int position){
		LogUtils.i("1"+"notifyItemChanged2:"+position);
		LogUtils.debug("tracer"+"1"+"notifyItemChanged2");
		this.notifyItemChanged(position);
	}
	
	public void notifyItemRemoved2(int position){
		this.notifyItemRemoved(position);
		LogUtils.i("2"+"notifyItemRemoved2:"+position);
		LogUtils.debug("tracer"+"2"+"notifyItemRemoved2");
		
		setRecyclerLayoutParameter();
	}
	
	public void notifyItemInserted2(int position){
		this.notifyItemInserted(position);
		LogUtils.i("3"+"notifyItemInserted2:"+position);
		LogUtils.debug("tracer"+"3"+"notifyItemInserted2");
		setRecyclerLayoutParameter();
	}

	/**
	 * Returns the live backing list, so changes made through it bypass this class's checks and
	 * notifications.
	 */
	public List<BaseSingleMessage> getmMessages() {
		return mMessages;
	}

	@Override
	public int getItemCount() {
		return mMessages == null ? 0 : mMessages.size();
	}

	private int getViewTypeFrom(BaseSingleMessage message) {
		// Suffix 0 marks a message from the current user, for example a gift (12) becomes 1200.
		return message.msgType * 100;
	}

	private int getViewTypeTo(BaseSingleMessage message) {
		return message.msgType * 100 + 1;
	}

	/**
	 * Changes only the first red-packet message whose b_id equals bId, then redraws the whole
	 * list. Nothing is notified when no message matches.
	 */
	public void updateHongBaoMessageState(String bId, int state) {
		synchronized (mMessages) {
			for (BaseSingleMessage baseSingleMessage : mMessages) {
				if (baseSingleMessage instanceof SingleHongBaoMessage) {
					SingleHongBaoMessage hongBaoMessage = (SingleHongBaoMessage) baseSingleMessage;
					if (hongBaoMessage.b_id.equals(bId)) {
						hongBaoMessage.state = state;
						LogUtils.debug("红包状态改变了");
						notifyDataSetChanged2();
						break;
					}
				}
			}
		}
	}

}
