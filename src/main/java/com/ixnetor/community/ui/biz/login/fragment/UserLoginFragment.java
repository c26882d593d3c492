/*
 * Phone-and-password login form. The last account name from UserTool is prefilled and focus goes
 * to whichever field still needs typing. The login button stays enabled and selected only while
 * both fields are non-empty, and watchers cut the phone to 11 and the password to 12. Pressing
 * login shows the button's loading state, calls presenter.login with the bound account and
 * password, and hides the keyboard. onLoginResult then opens MainFragment, or toasts a YzException
 * message or a network error.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentUserLoginBinding;
import com.ixnetor.community.entity.base.YzException;
import com.ixnetor.community.helper.UserTool;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.contract.UserLoginContract;
import com.ixnetor.community.ui.biz.login.model.UserLoginModel;
import com.ixnetor.community.ui.biz.login.presenter.UserLoginPresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

public class UserLoginFragment extends YzBaseFragment<FragmentUserLoginBinding, UserLoginModel, UserLoginPresenter> implements UserLoginContract.View {

    private EditText yzeditPhoneNumber;
    private EditText yzeditPassword;
    private YzTextView btnLogin;
    private String phoneNubmer;
    /**
     * Limits checked through StringUtils.getStringLength in the watchers below.
     */
    private int PHONENUMBER_MAX_LENGTH = 11;
    private int PASSWORD_MAX_LENGTH = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_login;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        yzeditPhoneNumber = binding.etAccount;
        yzeditPassword = binding.etPassword;
        btnLogin = binding.btnLogin;

        phoneNubmer = UserTool.getAccountName();
        // With a saved account the password gets focus; otherwise the phone field does.
        if (StringUtils.isNotEmpty(phoneNubmer)) {
            binding.setAccount(phoneNubmer);
            yzeditPassword.requestFocus();
        } else {
            yzeditPhoneNumber.requestFocus();
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBtnLoading(btnLogin);
                // Reads the values from the binding, not from the EditTexts directly.
                presenter.login(binding.getAccount(), binding.getPassword());
                SystemTool.hideKeyBoard(activity);
            }
        });
        binding.yztvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentIntent intent = new FragmentIntent(ForgetPasswordFragment.class);
                // The forgot-password screen receives whatever is currently typed in the phone
                // field under "phoneNumber".
                intent.getArguments().putString("phoneNumber", presenter.getEditTextString(yzeditPhoneNumber));
                startFragment(intent);
            }
        });
        addTextChangeListener();
    }

    private void addTextChangeListener() {
        // Sets the button once for text already present, since the watchers only react to later
        // edits.
        if (presenter.getEditTextString(yzeditPhoneNumber).length() > 0 && presenter.getEditTextString(yzeditPassword).length() > 0) {
            btnLogin.setSelected(true);
            btnLogin.setEnabled(true);
        }

        yzeditPhoneNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers re-check both fields, so clearing either field disables the
                // button.
                setLoginBtnEnabled(presenter.getEditTextString(yzeditPhoneNumber).length() > 0 && presenter.getEditTextString(yzeditPassword).length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = s.toString();
                // Typing a 12th digit cuts the text back to 11 and puts the cursor at 11; setText
                // fires this watcher again with the cut text.
                if (StringUtils.getStringLength(phoneNumber) > PHONENUMBER_MAX_LENGTH) {
                    phoneNumber = StringUtils.getLimitSubString(phoneNumber, PHONENUMBER_MAX_LENGTH);
                    yzeditPhoneNumber.setText(phoneNumber);
                    yzeditPhoneNumber.setSelection(PHONENUMBER_MAX_LENGTH);
                }
            }
        });

        yzeditPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLoginBtnEnabled(presenter.getEditTextString(yzeditPhoneNumber).length() > 0 && presenter.getEditTextString(yzeditPassword).length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Same cut as the phone field, with the 12-character password limit.
                if (StringUtils.getStringLength(password) > PASSWORD_MAX_LENGTH) {
                    password = StringUtils.getLimitSubString(password, PASSWORD_MAX_LENGTH);
                    yzeditPassword.setText(password);
                    yzeditPassword.setSelection(PASSWORD_MAX_LENGTH);
                }
            }
        });
    }

    private void setLoginBtnEnabled(boolean isEnabled) {
        // Selected and enabled are always set together, keeping the button's look in step with
        // whether it can be clicked.
        btnLogin.setSelected(isEnabled);
        btnLogin.setEnabled(isEnabled);
    }

    @Override
    public void showLoading(String msg) {
        // Each call creates a new ProgressDialog titled with msg and stores it in dialog, where
        // hideLoading finds it.
        dialog = new ProgressDialog(activity);
        dialog.setTitle(msg);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onLoginResult(boolean success, Throwable msg) {
        if (success) {
            startFragment(new FragmentIntent(MainFragment.class, 40));
        } else if (msg != null && msg instanceof YzException) {
            YzToastUtils.show(((YzException) msg).getMsg());
        } else {
            YzToastUtils.showNetWorkError();
        }
    }
}
