/*
 * Checks a phone number and asks the server for an SMS code, then reports the outcome to the view
 * through onGetSmsCodeSuccess or onGetSmsCodeFailed.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespGetSmsCode;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPhoneContract;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

public class RegisterInputPhonePresenter extends RegisterInputPhoneContract.Presenter {

	/**
	 * phoneNumber must be non-null because length() is called on it. An empty number reports
	 * failure with code 0, while a malformed one only shows a toast and gives the view no
	 * callback.
	 */
	public void getSmsCode(String phoneNumber) {
		if (phoneNumber.length() == 0) {
			view.onGetSmsCodeFailed(0, ResourceUtils.getString(R.string.tips_please_input_phone_number));
			return;
		}
		if (!TextTools.isPhoneNumber(phoneNumber)) {
			YzToastUtils.show(ResourceUtils.getString(R.string.plz_enter_valid_phone_number));
		} else {
			// The request runs on an IO thread and delivers results on the main thread, and its
			// subscription is added to manage. Exceptions are reported with code 0 and the
			// exception's message.
			manage.add(HttpUtils.requestSmsCode2(phoneNumber).compose(RxSchedulers.<RespGetSmsCode>io_main()).subscribeHttpRequest(new RxCallbackSubscriber<RespGetSmsCode>() {
				@Override public void onSuccess(RespGetSmsCode bean) {
					view.onGetSmsCodeSuccess(bean);
				}

				@Override public void onFailed(int errCode, String errMsg) {
					view.onGetSmsCodeFailed(errCode, errMsg);
				}

				@Override public void onException(Throwable e) {
					view.onGetSmsCodeFailed(0, e.getMessage());
				}
			}));
		}
	}
}
