/*
 * Runs account-and-password login through LoginHelper and reports the outcome to the view,
 * dismissing the button dialog on every terminal event. The helper is created in onCreate, and the
 * login subscription is kept so onDestroy can cancel it.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.os.Bundle;
import android.widget.EditText;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.ui.biz.login.contract.UserLoginContract;

import rx.Subscriber;
import rx.Subscription;

/**
 * Description:
 *         登录界面Fragment的Presenter
 *
 */
public class UserLoginPresenter extends UserLoginContract.Presenter {

	private LoginHelper loginHelper;

	/**
	 * Only the latest login's subscription is kept, because each login call replaces this
	 * reference.
	 */
	private Subscription loginSubscription;

	@Override
	public void onCreate(Bundle arguments, Bundle bundle) {
		loginHelper = new LoginHelper((BaseActivity)view.getContext());
	}

	@Override
	public void onDestroy() {
		if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
			loginSubscription.unsubscribe();
		}
		super.onDestroy();
	}

	public void login(String account, String password) {
		
		loginSubscription = loginHelper.startCommonLogin(account, password).subscribe(new Subscriber<Boolean>() {
			@Override public void onCompleted() {
				view.dismissBtnDialog();
			}
			@Override public void onError(Throwable e) {
				view.dismissBtnDialog();
				view.onLoginResult(false,e);
			}


			@Override public void onNext(Boolean aBoolean) {
				view.dismissBtnDialog();
				// A false result dismisses the dialog without calling onLoginResult.
				if (aBoolean){
					view.onLoginResult(true,null);
				}
			}
		});
	}

	//获取到Edittext的输入框输入的字符串
	public String getEditTextString(EditText editText) {
		if (editText == null) {
			return "";
		} else {
			// Leading and trailing whitespace is dropped, so "  abc " becomes "abc".
			String trim = editText.getText().toString().trim();
			return trim;
		}
	}

}
