/*
 * Collects a nickname and sex to finish registration, for either a third-party account or a normal
 * account, and then logs the new user in. init must run first to supply the beans. In both
 * register and login, a non-null thirdUserInfoBean picks the third-party path, and otherwise
 * registerBean is used. Each request shows a loading indicator first, the subscribers hide it, and
 * results reach the view through onRegisterResult or onLoginResult.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.RespRegister;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.contract.RegisterSexNicknameContract;

import rx.Subscriber;

public class RegisterSexNicknamePresenter extends RegisterSexNicknameContract.Presenter {
	private RegisterBean     registerBean;
	private ThirdUserInfoBean thirdUserInfoBean;

	/**
	 * Either argument may be null. When thirdUserInfoBean is null, registerBean must not be,
	 * because register and login then dereference it.
	 */
	public void init(RegisterBean registerBean, ThirdUserInfoBean thirdUserInfoBean) {
		this.registerBean = registerBean;
		this.thirdUserInfoBean = thirdUserInfoBean;
	}

	public void register(String nickName, int sex, String filePath) {
		if (StringUtils.isEmpty(nickName)) {
			view.onRegisterResult(false, ResourceUtils.getString(R.string.nickname_cannot_empty));
			return;
		}
		// A sex of -1 means none was chosen, so registration stops with an error and no request is
		// sent.
		if (sex == -1) {
			view.onRegisterResult(false, ResourceUtils.getString(R.string.must_select_sex));
			return;
		}
		view.showLoading(ResourceUtils.getString(R.string.registering));
		if (thirdUserInfoBean != null) {//第三方注册
			thirdUserInfoBean.userSex = sex;
			// The chosen sex is written into the bean before sending, and the single file path is
			// wrapped in a one-element array.
			HttpUtils.requestThirdPlatformRegister(nickName, new String[] { filePath }, thirdUserInfoBean).compose(RxSchedulers.<RespRegister>io_main()).subscribeProgress(new RegisterSubscriber());
		} else {//普通注册
			registerBean.sex = sex;
			registerBean.nickName = nickName;
			HttpUtils.requestRegister(registerBean, new String[] { filePath }).compose(RxSchedulers.<RespRegister>io_main()).subscribeProgress(new RegisterSubscriber());
		}
	}

	public void login() {
		view.showLoading(ResourceUtils.getString(R.string.logining));
		if (thirdUserInfoBean != null) {//第三方登录
			new LoginHelper((BaseActivity) view.getContext()).startThirdLogin(thirdUserInfoBean).compose(RxSchedulers.<Boolean>io_main()).subscribe(new LoginSubscriber());
		} else {//普通登录
			// A normal login reuses the account and pwd held in registerBean, so that bean must
			// already carry them.
			new LoginHelper((BaseActivity) view.getContext()).startCommonLogin(registerBean.account, registerBean.pwd).compose(RxSchedulers.<Boolean>io_main()).subscribe(new LoginSubscriber());
		}
	}

	public String getThirdUrlFace(String url) {
		if (TextUtils.isEmpty(url) || (!url.startsWith("http:") && !url.startsWith("https:"))) return "";
		return url;
	}

	private class LoginSubscriber extends Subscriber<Boolean> {
		@Override public void onCompleted() {
			view.hideLoading();
		}

		@Override public void onError(Throwable e) {
			view.hideLoading();
			view.onLoginResult(false, e.getMessage());
		}

		/**
		 * The login result is forwarded to the view.
		 */
		@Override public void onNext(Boolean aBoolean) {
			// Both outcomes pass an empty message, so only the flag tells the view whether login
			// succeeded.
			if (aBoolean) {
				view.onLoginResult(true,"");
			} else {
				view.onLoginResult(false, "");
			}
		}
	}

	private class RegisterSubscriber extends RxProgressSubscriber<RespRegister> {
		@Override public void onProgress(long progress, long count) {
		}

		@Override public void onCompleted() {
			view.hideLoading();
		}

		@Override public void onSuccess(RespRegister respRegister) {
			// Success is judged by whether the response carries data, not merely by the call
			// returning. The server's message is passed along either way.
			view.onRegisterResult(respRegister.httpRequestHasData(), respRegister.getMsg());
		}

		@Override public void onError(Throwable e) {
			view.hideLoading();
			view.onRegisterResult(false, e.getMessage());
		}
	}
}
