/*
 * Password-change screen with three text fields (old, new, confirm), two eye toggles and a
 * title-bar action. Each eye toggle switches its field between masked and visible input. The
 * title-bar action passes the entered values to the presenter. Submission happens only when the
 * presenter's checkPassword accepts the three strings plus whether the new password is currently
 * visible. The presenter then submits just the old and new passwords. One shared text watcher is
 * attached to all three fields, and its change callback has an empty body.
 */
package com.ixnetor.community.ui.biz.settings.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentModifyPasswordBinding;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.settings.contract.ModifyPasswordContract;
import com.ixnetor.community.ui.biz.settings.presenter.ModifyPasswordPresenter;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class ModifyPasswordFragment extends
		YzBaseFragment<FragmentModifyPasswordBinding, ModifyPasswordContract.Model, ModifyPasswordPresenter>
		implements View.OnClickListener, ModifyPasswordContract.View, YZTitleBar.OnTitlebarClickListener {

	private TextView rightSaveBtn;

	/**
	 * 设置视图
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_modify_password;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		rightSaveBtn = (TextView) binding.yzTitleBar.getRightView();

		initEvent();

	}

	/**
	 * 初始化视图事件.
	 */
	private void initEvent() {
		binding.ivSeeNewPwd.setOnClickListener(this);
		binding.ivSeeOldPwd.setOnClickListener(this);
		// A single watcher instance serves all three fields, so anything added to it reacts to
		// edits in any of them.
		InputPasswordListener listener = new InputPasswordListener();
		binding.edtOldPassword.addTextChangedListener(listener);
		binding.edtNewPassword.addTextChangedListener(listener);
		binding.edtNewPassword2.addTextChangedListener(listener);
		binding.yzTitleBar.setOnTitlebarClickListener(this);
	}

	/**
	 * 标题事件监听.
	 */
	@Override
	public void onTitlebarClick(android.view.View view, int clickId) {
		// Only click id 3 is handled; any other title-bar click falls out of the switch with no
		// effect.
		switch (clickId) {

		// 修改密码
		case 3:
			String oldPwd = binding.edtOldPassword.getText().toString();
			String newPwd = binding.edtNewPassword.getText().toString();
			String newPwd2 = binding.edtNewPassword2.getText().toString();
			// The new-password eye's selected flag mirrors whether that field is shown unmasked,
			// and it is passed to the check with the three strings.
			boolean showNewPwd = binding.ivSeeNewPwd.isSelected();
			// submitModifyPassword runs only if checkPassword returns true; the confirmation
			// string takes part in the check but is never submitted.
			if (presenter.checkPassword(oldPwd, newPwd, newPwd2, showNewPwd)) {
				presenter.submitModifyPassword(oldPwd, newPwd);
			}
			break;

		}

	}

	/**
	 * 显示密码监听事件.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 显示原始密码<->隐藏原始密码
		case R.id.iv_see_old_pwd:
			// The flag is flipped first and then read back, so the selected state alone decides
			// the input type: selected gives visible text, unselected gives masked password input.
			binding.ivSeeOldPwd.setSelected(!binding.ivSeeOldPwd.isSelected());
			if (binding.ivSeeOldPwd.isSelected()) {
				binding.edtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				binding.edtOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;

		// 显示新密码<->隐藏新密码
		case R.id.iv_see_new_pwd:
			binding.ivSeeNewPwd.setSelected(!binding.ivSeeNewPwd.isSelected());
			if (binding.ivSeeNewPwd.isSelected()) {
				// Only edtNewPassword changes type here; the confirmation field edtNewPassword2 is
				// not touched by this toggle.
				binding.edtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				binding.edtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;

		}

	}

	/**
	 * 输入框的监听事件.
	 */
	private class InputPasswordListener extends TextWatcherAdapter {
		@Override
		public void onTextChanged(CharSequence s,
				int start, int before, int count) {
		}
	}
}
