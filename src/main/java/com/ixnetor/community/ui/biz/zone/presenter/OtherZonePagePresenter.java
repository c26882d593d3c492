/*
 * Presenter for another user's zone page. It loads the page data through the model and hands the
 * result or failure message to the view, and it builds a "more" dialog offering a report entry
 * and, for friends, a block or unblock entry. Block state is kept in step between the server and
 * the Hyphenate IM client. It also follows or unfollows a room and posts a FollowEvent on the
 * EventBus. The dialog stored in mCustomDialog is shared state: operatedMore creates it, and its
 * listeners and dimissDialog close it.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OtherZonePageContract;
import com.ixnetor.community.ui.biz.zone.fragment.ReportFragment;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class OtherZonePagePresenter extends OtherZonePageContract.Presenter {

	/**
	 * Holds the dialog from the latest operatedMore call, and each call replaces it; the click
	 * listeners dismiss whatever dialog is stored here when they run.
	 */
	private CustomDialog mCustomDialog;

	@Override
	public void requestZoneData(final String userID) {
		// A server failure passes its message to requestDataFail, while an exception passes null,
		// so the view sees null when there is no server message.
		model.requestData(userID).subscribeUiHttpRequest(new RxCallbackSubscriber<OtherZoneHamePageDataEntity>() {
			@Override
			public void onSuccess(OtherZoneHamePageDataEntity result) {
				view.requestDataSuc(result);
			}

			@Override
			public void onFailed(int code, String msg) {
				super.onFailed(code, msg);
				view.requestDataFail(msg);
			}

			@Override
			public void onException(Throwable e) {
				super.onException(e);
				view.requestDataFail(null);
			}

		});
	}

	@Override
	public void operatedMore(Fragment fragment, boolean isBlack, boolean isFriend, String friendNickName, String userID) {
		// Closes the dialog first, then opens ReportFragment with the report string plus the
		// nickname as its title and the user id as its argument.
		View.OnClickListener report = clickedView -> {//举报
			if (mCustomDialog != null) {
				mCustomDialog.dismiss();
			}
			FragmentIntent intent = new FragmentIntent(ReportFragment.class);
			intent.putString("title", fragment.getString(R.string.report) + " " + friendNickName);
			intent.putString("user_id", userID);
			view.startFragment(intent);
		};
		View.OnClickListener blackListener = clickedView -> {
			// Blocking asks the server first, and the IM blacklist is updated only after the
			// response reports success; an IM error is just printed, so the server block stays in
			// place.
			model.blackOperattion(userID, true).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
				@Override
				public void onSuccess(RespCancelDefriend bean) {
					if (bean.httpRequestSuccess()) {
						view.blackSuc();//拉黑成功回调
						try {
							EMClient.getInstance().contactManager().addUserToBlackList(userID, true);
						} catch (HyphenateException e) {
							e.printStackTrace();
						}
					} else {
						view.blackFail(bean.msg);
					}
				}

				@Override
				public void onFailed(Throwable e) {
					super.onFailed(e);
					view.blackFail(null);
				}

				@Override
				public void onComplete() {
					super.onComplete();
					// The dialog is closed in onComplete rather than in onSuccess or onFailed.
					mCustomDialog.dismiss();
				}
			});
		};
		View.OnClickListener cancelListener = clickedView -> {
			// The IM blacklist goes first, since the server's cancel cannot be repeated: an IM
			// failure stops before the request, and a server failure puts the IM block back.
			try {
				EMClient.getInstance().contactManager().removeUserFromBlackList(userID);
			} catch (HyphenateException e) {
				e.printStackTrace();
				view.cancelFail(null);
				mCustomDialog.dismiss();
				return;
			}
			model.blackOperattion(userID, false).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
				@Override
				public void onSuccess(RespCancelDefriend bean) {
					if (bean.httpRequestSuccess()) {
						view.cancelSuc(bean);//取消拉黑成功回调
					} else {
						// The IM block was already removed before the request, so it is added back
						// to match the server, which still blocks the user.
						blockOnIm(userID);
						view.cancelFail(bean.msg);
					}
				}

				@Override
				public void onFailed(Throwable e) {
					super.onFailed(e);
					blockOnIm(userID);
					view.cancelFail(null);
				}

				@Override
				public void onComplete() {
					super.onComplete();
					mCustomDialog.dismiss();
				}
			});

		};
		// The label and listener are chosen together: an already blocked user gets the
		// cancel-block label with cancelListener, and anyone else gets the block label with
		// blackListener.
		String blackOrCancelBlack;
		View.OnClickListener listener;
		if (isBlack) {
			blackOrCancelBlack = fragment.getString(R.string.cancel_black);
			listener = cancelListener;
		} else {
			blackOrCancelBlack = fragment.getString(R.string.black_mark);
			listener = blackListener;
		}
		if (!isFriend) {
			//如果不是好友，就不需要拉黑
			blackOrCancelBlack = null;
		}
		// The block or unblock listener, the report listener and the label go to the dialog
		// helper, and the returned dialog is kept so that the listeners can dismiss it.
		mCustomDialog = CustomDialogUtils.showMoreOperateDialog(fragment.getActivity(), listener, report, null, blackOrCancelBlack);
	}

	/**
	 * 关注或者取关
	 *
	 * @param careAbout 1 表示已关注，此时取关
	 */
	public void switchCareAbout(int careAbout, String roomID) {
		// A value of 1 unfollows the room, and any other value, such as 0, follows it.
		if (1 == careAbout) {
			HttpUtils.unlikeRoom(roomID).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
				@Override
				public void onSuccess(BaseBean result) {
					// Only code 1 counts as success here, which updates the view, shows a toast
					// and posts a non-follow event; any other code shows the response's own detail
					// toast.
					if (result.getCode() == 1) {
						view.unCareSuc();
						YzToastUtils.show(getContext().getString(R.string.already_cancel_attention));
						EventBus.get().post(new FollowEvent(FollowEvent.STATE_NON_FOLLOW));
					} else {
						result.toastDetail();
					}
				}

				@Override
				public void onException(Throwable e) {
					YzToastUtils.showNetWorkError();
				}

				@Override
				public void onFailed(int code, String msg) {
					super.onFailed(code, msg);
					view.cancelFail(msg);
				}
			});
		} else {
			HttpUtils.likeRoom(roomID).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
				@Override
				public void onSuccess(BaseBean bean) {
					// Follow success updates the view and posts a followed event so that other
					// subscribers can refresh.
					view.careSuc();
					EventBus.get().post(new FollowEvent(FollowEvent.STATE_FOLLOWED));
				}

				@Override
				public void onException(Throwable e) {
					super.onException(e);
					YzToastUtils.showNetWorkError();
				}

				@Override
				public void onFailed(int code, String msg) {
					super.onFailed(code, msg);
					view.careFail(msg);
				}
			});
		}

	}

	@Override
	public void dimissDialog() {
		// The null check covers a call made before operatedMore has ever shown a dialog.
		if (mCustomDialog != null) {
			mCustomDialog.dismiss();
		}
	}

	/**
	 * Adds the uid back to the IM blacklist, and a HyphenateException is only printed.
	 */
	private static void blockOnIm(String uid) {
		try {
			EMClient.getInstance().contactManager().addUserToBlackList(uid, true);
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
	}
}
