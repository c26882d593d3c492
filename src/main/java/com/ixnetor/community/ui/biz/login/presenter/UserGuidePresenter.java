/*
 * Handles the guide screen's buttons. They open the account login or registration screen, run
 * third-party logins, and in debug mode switch between test and production servers. onCreate
 * builds the LoginHelper that login relies on, so login must not run before it. The click listener
 * maps button ids to login types. login then either opens a fragment or starts an asynchronous
 * login whose result goes to the view.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.ui.biz.login.contract.UserGuideContract;
import com.ixnetor.community.ui.biz.login.fragment.RegisterInputPhoneFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserLoginFragment;
import com.ixnetor.community.util.CheckExistUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzSharedPrefUtils;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.YzUtils;

import rx.Subscriber;

public class UserGuidePresenter extends UserGuideContract.Presenter {
	private LoginHelper loginHelper;

	@Override public void onCreate(Bundle arguments, Bundle bundle) {
		super.onCreate(arguments, bundle);
		loginHelper = new LoginHelper((BaseActivity) view.getContext());
	}

	/**
	 * Type 4 opens the account login screen without any request. Types 1, 2 and 3 come from
	 * btn_qq_login, btn_wechat_login and btn_sinaweibo_login, and each starts a third-party login.
	 */
	public void login(int loginType) {
		if (loginType == 4) {
			((UserGuideContract.View) view).startFragment(UserLoginFragment.class);
		} else {
			// The installed-app check applies only to type 2. If the package named by
			// CheckExistUtils.WECHAT_PAGENMAE is absent, a toast is shown and no loading indicator
			// or request starts.
			if (!CheckExistUtils.isAvilible(BaseApplication.context,
					CheckExistUtils.WECHAT_PAGENMAE)
					&& loginType == 2) {
				YzToastUtils.show(ResourceUtils.getString(R.string.please_install_weichat_client));
				return;
			}
			view.showLoading(ResourceUtils.getString(R.string.logining));
			manage.add(loginHelper.startThirdLogin(loginType).compose(RxSchedulers.io_main()).subscribe(new Subscriber<Boolean>() {
				@Override public void onCompleted() {
					view.hideLoading();
				}

				@Override public void onError(Throwable e) {
					view.hideLoading();
					view.onLoginResult(false, e.getMessage());
				}

				// A false result hides the loading indicator but sends no login result to the
				// view.
				@Override public void onNext(Boolean aBoolean) {
					view.hideLoading();
					if (aBoolean) {
						view.onLoginResult(true, "");
					}
				}
			}));
		}
	}

	/**
	 * Holds the environment dialog so its own button listeners can dismiss it. It is assigned
	 * before show() is called, so it is set by the time either button is clicked.
	 */
	private Dialog dialog;
	public final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_login:
					login(4);
					break;
                case R.id.btn_switch_environment:
                    // The switch does nothing unless CommonConfig.DEBUG_MODE is set. Either choice
                    // stores IS_TEST_ENVIRONMENT and then restarts the app.
                    if (CommonConfig.DEBUG_MODE) {
                        dialog = CustomDialogUtils.showTextTwoButtonDialog(view.getBaseActivity(), "切换环境", "测试服", "正式服", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                YzSharedPrefUtils.write("IS_TEST_ENVIRONMENT", true);
                                YzUtils.restartApp();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                YzSharedPrefUtils.write("IS_TEST_ENVIRONMENT", false);
                                YzUtils.restartApp();
                            }
                        });
                        dialog.show();
                    }
                    break;
				case R.id.btn_sinaweibo_login:
					login(3);
					break;
				case R.id.btn_wechat_login:
					login(2);
					break;
				case R.id.btn_qq_login:
					login(1);
					break;
				case R.id.btn_register:
					((UserGuideContract.View) view).startFragment(RegisterInputPhoneFragment.class);
					break;
			}
		}
	};
}
