/*
 * Drives the person-verification screen. It loads the user's verification data as soon as it is
 * created, and on demand checks the auth state in two forms or binds a third-party login account.
 * Each network call comes from the model, is subscribed with subscribeUiHttpRequest and added to
 * manage. Its outcome goes back through the view's callback methods, and a network-error toast is
 * shown when the request itself fails.
 */
package com.ixnetor.community.ui.biz.verify.presenter;

import android.os.Bundle;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.ui.biz.verify.contract.PersonVerifyContact;
import com.ixnetor.community.util.CheckExistUtils;
import com.ixnetor.community.util.YzToastUtils;

public class PersonVerifyPresenter extends PersonVerifyContact.Presenter {
	
	@Override
	public void onCreate (Bundle args , Bundle savedInstance) {
		super.onCreate(args , savedInstance);
		// Called after super.onCreate, so the verification data is requested once each time the
		// presenter is created.
		loadVerifyMsg();
	}
	
	public void loadVerifyMsg () {
		manage.add(model.getVerifyMsg().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<VerifyBean>() {
			@Override
			public void onSuccess (VerifyBean verifyBean) {
				// The view gets one onLoadVerifyMsgResult call per request: the result on success,
				// or null both when the server reports failure and when the request fails below,
				// so the view must accept null.
				if (verifyBean.httpRequestSuccess()) {
					view.onLoadVerifyMsgResult(verifyBean.getResult());
				} else {
					view.onLoadVerifyMsgResult(null);
				}
			}
			
			@Override
			public void onFailed (Throwable e) {
				super.onFailed(e);
				view.onLoadVerifyMsgResult(null);
				YzToastUtils.showNetWorkError();
			}
		}));
	}
	
	public void checkAuthState () {
		manage.add(model.getCheckAuthStateMsg().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
			@Override
			public void onSuccess (BaseBean baseBean) {
				if (baseBean.httpRequestSuccess()) {
					view.onCheckAuthStateResult(true);
				} else {
					view.onCheckAuthStateResult(false);
				}
			}
			
			@Override
			public void onFailed (Throwable e) {
				// Unlike loadVerifyMsg, a failed request never reaches the view; only the toast is
				// shown.
				super.onFailed(e);
				YzToastUtils.showNetWorkError();
			}
		}));
	}
	
	public void checkAuthStateBeforeIndentity () {
		manage.add(model.getCheckAuthStateMsg().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
			@Override
			public void onSuccess (BaseBean baseBean) {
				// Codes 1 and -62 are passed to the view unchanged, and every other code is
				// collapsed to 100.
				if (baseBean.getCode() == 1) {
					view.onCheckAuthStateBeforeIndentityResult(1);
				} else if (baseBean.getCode() == -62) {
					view.onCheckAuthStateBeforeIndentityResult(-62);
				} else {
					view.onCheckAuthStateBeforeIndentityResult(100);
				}
			}
			
			@Override
			public void onFailed (Throwable e) {
				super.onFailed(e);
				YzToastUtils.showNetWorkError();
			}
		}));
	}
	
	public void thirdParty (final int loginType) {
		// The installation check for the package in CheckExistUtils.WECHAT_PAGENMAE applies only
		// to loginType 2; other types go straight to binding.
		if (!CheckExistUtils.isAvilible(getContext() , CheckExistUtils.WECHAT_PAGENMAE) && loginType == 2) {
			YzToastUtils.show(ResourceUtils.getString(R.string.please_install_weichat_client));
			return;
		}
		
		YzToastUtils.show(view.getContext().getString(R.string.bein_binding_third));
		ThirdBindHelper.ThirdBindCallBack thirdBindCallBack = new ThirdBindHelper.ThirdBindCallBack() {
			@Override
			public void onBindSuccess (ThirdUserInfoBean thirdUserInfoBean) {
				YzToastUtils.show(view.getContext().getString(R.string.binding_third_succeed));
				view.onThirdPartyResult(true , loginType);
			}
			
			// Failure only shows the message and the view is not told, so onThirdPartyResult is
			// only ever called with true.
			@Override
			public void onBindFailed (String failedMsg) {
				YzToastUtils.show(failedMsg);
			}
		};
		model.loadBindThirdInfo(loginType, thirdBindCallBack);
	}
}
