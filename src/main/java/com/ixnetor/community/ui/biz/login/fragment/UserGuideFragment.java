/*
 * Landing screen whose layout drives a UserGuidePresenter through data binding; the fragment only
 * reacts to login results and shows or hides a loading dialog.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.view.WindowManager;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentUserGuideBinding;
import com.ixnetor.community.ui.biz.login.contract.UserGuideContract;
import com.ixnetor.community.ui.biz.login.model.UserGuideModel;
import com.ixnetor.community.ui.biz.login.presenter.UserGuidePresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class UserGuideFragment extends YzBaseFragment<FragmentUserGuideBinding, UserGuideModel, UserGuidePresenter>
		implements UserGuideContract.View {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_guide;
	}

	@Override
	protected void initPresenter() {
		// The layout gets the presenter so its bound actions can call it directly.
		binding.setPresenter(presenter);
	}

	@Override
	protected void initView(Bundle savedInstance) {
		// Pans the window instead of resizing it when the keyboard opens.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void onLoginResult(boolean success, String msg) {
		if (success) {
			LogUtils.debug("登陆成功");
			startFragment(new FragmentIntent(MainFragment.class, 40));
		} else {
			LogUtils.debug("登陆失败");
			YzToastUtils.show(msg);
		}
	}

	@Override
	public void showLoading(String msg) {
		hideLoading();
		dialog = CustomDialogUtils.showCommonLoadingDialog(activity, msg);
		// Unlike the registration screen, this dialog can be dismissed by back or by an outside
		// touch.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void hideLoading() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			// Cleared after dismissing, so the next showLoading starts from no dialog.
			dialog = null;
		}
	}
}
