/*
 * Wraps a ChatGiftRechargeDialog for one BaseView: show() or show_IM() loads gift hot data, builds
 * the dialog once and attaches a send listener, and that listener posts the chosen gift over HTTP
 * for the selected target. Both send paths refuse the current user as target, remember the target
 * uid and gift in shared fields, and then act on the server's response code. A response can open a
 * top-up dialog, update and persist the account balance and notify onSendGiftSuccessListener, or
 * show the response's own detail. Gift data and the dialog are cached in fields, so the first show
 * call fixes the data, dialog variant and listener used afterwards.
 */
package com.ixnetor.community.util;

import android.content.DialogInterface;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper2;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.widget.ChatGiftRechargeDialog;

public class ChatGiftRechargeDialogUtils {

	private BaseView baseView;
	private ChatGiftRechargeDialog dialog;
	private OnSendGiftSuccessListener onSendGiftSuccessListener;
	private CommonOnSendGiftListener listener;
	private IMSendGiftListener listener_IM;
	/**
	 * Cached gift list shared by both show methods; once non-null it is not reloaded by them, only
	 * replaced when a refresh callback succeeds.
	 */
	private RespGiftHotData hotData;
	private long mToUid;
	/**
	 * Set by show() and sent with every request of the common send path; show_IM() leaves it
	 * unchanged.
	 */
	private int livingType;
	/**
	 * Last gift passed to a send listener, stored just before its request is made.
	 */
	private RespGiftHotData.DataEntity entity;

	public ChatGiftRechargeDialogUtils(BaseView baseView) {
		this.baseView = baseView;
	}

	/**
	 * Returns the shown dialog, or null when no usable gift data is cached. The first call reads
	 * the cached hot data and starts a refresh whose result is stored by the callback, so with an
	 * empty cache this call can return null while a later call shows the dialog.
	 */
	public ChatGiftRechargeDialog show(boolean canScrollMoreGift, int livingType, ChatGiftRechargeDialog.GiftTarget giftTarget) {
		if (hotData == null) {
			hotData = HotDataUpdateHelper.getInstance().getGiftHotData();
			HotDataUpdateHelper.getInstance().updatingGiftHotData(new HotDataUpdateHelper.HotDataCallback() {
				@Override
				public void success(HotDataUpdateHelper hotDataUpdateHelper) {
					hotData = hotDataUpdateHelper.getGiftHotData();
				}

				@Override
				public void fail() {}
			});
		}

		if (!isInvalidGiftData()) {
			// The dialog and its gift list are built only once; later calls just change the target
			// and livingType, so refreshed hotData does not reach an existing dialog.
			if (dialog == null) {
				dialog = new ChatGiftRechargeDialog(baseView);
				dialog.setGiftData(hotData.data);
				if (listener == null) {
					listener = new CommonOnSendGiftListener();
				}
				dialog.setOnSendGiftListener(listener);
			}
			dialog.setGiftTarget(giftTarget);
			this.livingType = livingType;
			dialog.show();
			return dialog;
		}
		return null;
	}

	/**
	 * Same flow as show() but uses the single-chat gift data type from HotDataUpdateHelper2, the
	 * dialog built with the extra true flag, and IMSendGiftListener. Because hotData and dialog
	 * are shared with show(), whichever method runs first decides the data and listener both will
	 * use.
	 */
	public ChatGiftRechargeDialog show_IM(ChatGiftRechargeDialog.GiftTarget giftTarget) {
		if (hotData == null) {
			hotData = HotDataUpdateHelper2.getInstance().getHotDataObjByType(RespGiftHotData.class, HotDataUpdateHelper2.HotDataType.SINGLE_CHAT_GIFT_DATA);
			HotDataUpdateHelper2.getInstance().updateHotDataByType(new HotDataUpdateHelper2.HotDataCallback() {
				@Override
				public void success(HotDataUpdateHelper2 hotDataUpdateHelper) {
					hotData = hotDataUpdateHelper.getHotDataObjByType(RespGiftHotData.class, HotDataUpdateHelper2.HotDataType.SINGLE_CHAT_GIFT_DATA);
				}

				@Override
				public void fail() {}
			}, HotDataUpdateHelper2.HotDataType.SINGLE_CHAT_GIFT_DATA);
		}

		if (!isInvalidGiftData()) {
			if (dialog == null) {
				dialog = new ChatGiftRechargeDialog(baseView, true);
				dialog.setGiftData(hotData.data);
				if (listener_IM == null) {
					listener_IM = new IMSendGiftListener();
				}
				dialog.setOnSendGiftListener(listener_IM);
			}
			dialog.setGiftTarget(giftTarget);
			dialog.show();
			return dialog;
		}
		return null;
	}

	/**
	 * A missing object or an empty data list counts as invalid, so neither show method builds or
	 * shows a dialog without gifts.
	 */
	private boolean isInvalidGiftData() {
		return (hotData == null || CollectionsUtils.isEmpty(hotData.data));
	}

	public void setOnSendGiftSuccessListener(OnSendGiftSuccessListener onSendGiftSuccessListener) {
		this.onSendGiftSuccessListener = onSendGiftSuccessListener;
	}

	/**
	 * Has effect only once a dialog exists, so it must be called after a show method has returned
	 * a dialog.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		if (dialog != null) {
			dialog.setOnDismissListener(onDismissListener);
		}

	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 获取当前选中送出礼物是哪个
	 */
	public RespGiftHotData.DataEntity getCurrentSelectGift() {
		// Null before any show call has built the dialog.
		if (dialog != null) {
			return dialog.getCurrentGift();
		}
		return null;
	}

	/**
	 * Single-chat send path: besides the self check it also refuses a target that FriendManager
	 * reports through isYourDeFriend, then calls requestSendGift_IM with only the uid and gift id.
	 */
	private class IMSendGiftListener implements ChatGiftRechargeDialog.OnSendGiftListener {

		@Override
		public void onSendGift(ChatGiftRechargeDialog.GiftTarget giftTarget, RespGiftHotData.DataEntity entity, int tag) {
			// Written before the checks, so mToUid holds the last attempted target even when
			// sending is refused.
			mToUid = giftTarget.getUid();
			if (AccountInfoUtils.isMe(mToUid)) {
				YzToastUtils.show(baseView.getResString(R.string.gift_please_send_other_people));
			} else if (FriendManager.getInstance().isYourDeFriend(String.valueOf(mToUid))) {
				YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
			} else {
				ChatGiftRechargeDialogUtils.this.entity = entity;
				HttpUtils.requestSendGift_IM(giftTarget.getUid(), entity.gid)
						 .compose(RxSchedulers.io_main())
						 .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGift>() {
							 @Override
							 public void onSuccess(RespSendGift bean) {
								 // The response code picks the outcome: -101 and -100 open top-up
								 // dialogs, 1 applies the balance change, and any other code shows
								 // the response's detail.
								 switch (bean.code) {
									 case -101:// 银币不足
										 LogUtils.debug("银币不足");
										 // entity here is the onSendGift parameter captured by the
										 // callback, not the outer field.
										 if (entity != null) {
											 baseView.showDialog(CustomDialogUtils.showYinbiNotEnoughDialogInRoom(baseView.getContext(), new View.OnClickListener() {
												 @Override
												 public void onClick(View v) {

													 baseView.cancelDialog(DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
													 // 跳转到兑换充值
													 String url = HttpUrls.URL_EXCHANGE_ZHAIBI;
													 LogUtils.i(url);
													 // This path opens the exchange page through
													 // goWebDefault, while the common path uses
													 // goWebShare.
													 GoWebHelper.getInstance().goWebDefault(baseView,
																											url, true);
												 }
											 }), DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
										 }
										 break;
									 case -100:
										 // The dialog is built inside runOnUiThread on the
										 // BaseActivity; in this path the gift dialog stays open
										 // behind it.
										 baseView.getBaseActivity().runOnUiThread(new Runnable() {
											 @Override
											 public void run() {
												 baseView.getBaseActivity().showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(baseView.getBaseActivity(), new View.OnClickListener() {
													 @Override
													 public void onClick(View v) {
														 baseView.getBaseActivity().cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
													 }
												 }, baseView.getResString(R.string.diamond_insufficient_cannot_gift)),DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
											 }
										 });
										 break;
									 case 1:
										 // Only one balance is applied per response: diamond when
										 // present, coin only if diamond is null; the user is then
										 // saved and an UpdateAccountEvent is posted.
										 if (bean.cv.changed.diamond != null) {
											 AccountInfoUtils.getCurrentUser().diamond = bean.cv.changed.diamond;
										 } else if (bean.cv.changed.coin != null) {
											 AccountInfoUtils.getCurrentUser().gold = bean.cv.changed.coin;
										 }
										 AccountInfoUtils.saveChange();
										 EventBus.get().post(new UpdateAccountEvent(603));
										 // The dialog's balance display is refreshed only when a
										 // success listener is registered, and only after that
										 // listener has been called.
										 if (onSendGiftSuccessListener != null) {
											 onSendGiftSuccessListener.onSendGift(dialog, giftTarget.getUid());
											 // 在发送成功赠送礼物的时候就更新金额
											 if (dialog != null) {
												 dialog.refreshDiamondAndCoin(AccountInfoUtils.getCurrentUser().diamond, AccountInfoUtils.getCurrentUser().gold);
											 }
										 }
										 break;
									 default:
										 bean.toastDetail();
										 break;
								 }
							 }

							 @Override
							 public void onFailed(Throwable e) {
								 // Transport or parsing failures end here with a generic toast
								 // after the base handling; server error codes arrive in onSuccess
								 // instead.
								 super.onFailed(e);
								 YzToastUtils.show(ResourceUtils.getString(R.string.notnetwork_togift));
							 }
						 });
			}

		}
	}


	/**
	 * Send path used by show(): it checks only that the target is not the current user, then
	 * passes the click's tag and the stored livingType to requestSendGift with fixed null, 1 and 0
	 * for the other arguments.
	 */
	private class CommonOnSendGiftListener implements ChatGiftRechargeDialog.OnSendGiftListener {

		@Override
		public void onSendGift(ChatGiftRechargeDialog.GiftTarget giftTarget, RespGiftHotData.DataEntity entity, int tag) {
			mToUid = giftTarget.getUid();
			if (AccountInfoUtils.isMe(mToUid)) {
				YzToastUtils.show(baseView.getResString(R.string.gift_please_send_other_people));
			} else {
				ChatGiftRechargeDialogUtils.this.entity = entity;
				HttpUtils.requestSendGift(giftTarget.getUid(), entity.gid, tag, null, 1, 0, livingType)
						 .compose(RxSchedulers.io_main())
						 .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGift>() {
							 @Override
							 public void onSuccess(RespSendGift bean) {
								 switch (bean.code) {
									 case -101:// 银币不足
										 LogUtils.debug("银币不足");
										 if (entity != null) {
											 baseView.showDialog(CustomDialogUtils.showYinbiNotEnoughDialogInRoom(baseView.getContext(), new View.OnClickListener() {
												 @Override
												 public void onClick(View v) {

													 baseView.cancelDialog(DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
													 // 跳转到兑换充值
													 String url = HttpUrls.URL_EXCHANGE_ZHAIBI;
													 LogUtils.i(url);
													 GoWebHelper.getInstance().goWebShare(baseView, url, true, false);
												 }
											 }), DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
										 }
										 break;
									 case -100:
										 baseView.getBaseActivity().runOnUiThread(new Runnable() {
											 @Override
											 public void run() {
												 // The gift dialog is closed before the top-up dialog
												 // opens and again from its button; dismiss() skips a
												 // dialog that is not showing, so the second call
												 // does nothing if it is already closed.
												 ChatGiftRechargeDialogUtils.this.dismiss();
												 baseView.getBaseActivity().showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(baseView.getBaseActivity(), new View.OnClickListener() {
													 @Override
													 public void onClick(View v) {
														 baseView.getBaseActivity().cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
														 ChatGiftRechargeDialogUtils.this.dismiss();
													 }
												 }, baseView.getResString(R.string.diamond_insufficient_cannot_gift)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
											 }
										 });
										 break;
									 case 1:
										 if (bean.cv.changed.diamond != null) {
											 AccountInfoUtils.getCurrentUser().diamond = bean.cv.changed.diamond;
										 } else if (bean.cv.changed.coin != null) {
											 AccountInfoUtils.getCurrentUser().gold = bean.cv.changed.coin;
										 }
										 AccountInfoUtils.saveChange();
										 EventBus.get().post(new UpdateAccountEvent(603));
										 if (onSendGiftSuccessListener != null) {
											 onSendGiftSuccessListener.onSendGift(dialog, giftTarget.getUid());
											 // 在发送成功赠送礼物的时候就更新金额
											 if (dialog != null) {
												 dialog.refreshDiamondAndCoin(AccountInfoUtils.getCurrentUser().diamond, AccountInfoUtils.getCurrentUser().gold);
											 }
										 }
										 break;
									 default:
										 bean.toastDetail();
										 break;
								 }
							 }


						 });
			}

		}
	}


	/**
	 * Called after a send returns code 1, with the current gift dialog and the target uid.
	 */
	public interface OnSendGiftSuccessListener {

		void onSendGift(ChatGiftRechargeDialog dialog, long mToUid);
	}
}
