/*
 * Runs the second register step: the sms code and password are checked, sent to HttpUtils to
 * register the platform account, and the account is then logged in through LoginHelper.
 * registerBean is the state shared by every step here: initView reads the phone number from it,
 * register stores pwd in it after the server accepts the password, and resendSmsCode stores the
 * new ssid in it. The loading shown on a button is dismissed on each failure; after a register
 * success it stays on until login completes or fails. Each countdown start replaces
 * countDownHelper, and onDestroyView cancels the one held.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRegisterInputPasswordBinding;
import com.ixnetor.community.entity.base.YzException;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.net.RespGetSmsCode;
import com.ixnetor.community.entity.net.RespRegisterPlat;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.CountDownHelper;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

import rx.Subscriber;

/**
 * Second register step, started by RegisterInputPhoneFragment with the phone number and the ssid of
 * the sms code just sent ("extra_register"). The code and a password register the platform
 * account; the account then logs in, and LoginHelper opens RegisterSexNicknameFragment while the
 * account has no user yet.
 */
public class RegisterInputPasswordFragment extends YzBaseFragment<FragmentRegisterInputPasswordBinding, NullModel, NullPresenter> {

    /** 验证码最大长度 */
    private static final int SMS_CODE_MAX_LENGTH = 12;
    /** 密码最大长度, 同 TextTools.isPassword */
    private static final int PASSWORD_MAX_LENGTH = 16;

    /**
     * Stays null when no intent arrives; initView then finishes the screen, so the later methods
     * use it without a null check.
     */
    private RegisterBean registerBean;
    /**
     * Holds the countdown last started; onDestroyView cancels it so its timer stops with the view.
     */
    private CountDownHelper countDownHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_input_password;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // With no intent the bean stays null, which initView treats as nothing to register.
        if (intent != null) {
            registerBean = (RegisterBean) intent.getSerializable("extra_register");
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Without the phone step's bean there is nothing to register; the screen closes.
        if (registerBean == null) {
            finish();
            return;
        }
        // The hint names the phone number (account) the code was sent to.
        binding.tvPhoneTips.setText(getString(R.string.register_sms_code_sent, registerBean.account));
        binding.edtSmsCode.requestFocus();
        // The phone step has just sent a code, so the resend button starts counting at once.
        startCountDown();
        binding.btnGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSmsCode();
            }
        });
        binding.ivSeePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eye button's selected state is the show-password flag: selected shows the
                // password as visible text, unselected masks it again.
                binding.ivSeePwd.setSelected(!binding.ivSeePwd.isSelected());
                binding.edtPassword.setInputType(binding.ivSeePwd.isSelected()
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Keeps the cursor at the end of the text after the input type changes.
                binding.edtPassword.setSelection(binding.edtPassword.getText().length());
            }
        });
        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemTool.hideKeyBoard(activity);
                // The code is trimmed but the password is sent exactly as typed, so any spaces
                // count toward its length and its check.
                register(binding.edtSmsCode.getText().toString().trim(), binding.edtPassword.getText().toString());
            }
        });
        limitLength();
    }

    /**
     * The first failing check of the step's input, as a string id, or 0 when both may be sent: the
     * code must not be empty, and the password must pass TextTools.isPassword (6 to 16 visible
     * ASCII characters).
     */
    public static int checkInput(String smsCode, String password) {
        // Example: ("", "abc") gives forget_pwd_input_sms_code, since the code is checked first;
        // ("1234", "abc") gives plz_enter_valid_pwd, being under 6 characters; ("1234", "abcdef")
        // gives 0.
        if (StringUtils.isEmpty(smsCode)) {
            return R.string.forget_pwd_input_sms_code;
        }
        if (!TextTools.isPassword(password)) {
            return R.string.plz_enter_valid_pwd;
        }
        return 0;
    }

    private void register(String smsCode, final String password) {
        int error = checkInput(smsCode, password);
        if (error != 0) {
            YzToastUtils.show(getString(error));
            return;
        }
        // The register button shows loading from here until the request fails or the login that
        // follows finishes.
        showBtnLoading(binding.btnRegister);
        manage.add(HttpUtils.requestRegisterPlatform(registerBean.ssid, registerBean.account, password, smsCode)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<RespRegisterPlat>() {
                    @Override
                    public void onSuccess(RespRegisterPlat result) {
                        // The password is stored only once the server has accepted it, so login
                        // uses exactly the one just registered; loading is left on through login.
                        registerBean.pwd = password;
                        login();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissBtnDialog();
                        toastDetail(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        dismissBtnDialog();
                        YzToastUtils.showNetWorkError();
                    }
                }));
    }

    /**
     * Logs the new platform account in. A fresh account has no user yet, so LoginHelper answers
     * false and opens RegisterSexNicknameFragment itself; true means the account already has a
     * user, and the main screen opens.
     */
    private void login() {
        manage.add(new LoginHelper(getBaseActivity()).startCommonLogin(registerBean.account, registerBean.pwd)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        dismissBtnDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissBtnDialog();
                        // A YzException carries a message to show; any other error is reported as
                        // a network failure.
                        if (e instanceof YzException) {
                            YzToastUtils.show(((YzException) e).getMsg());
                        } else {
                            YzToastUtils.showNetWorkError();
                        }
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            // Only a true answer opens the main screen here; on false LoginHelper
                            // has already opened the next step.
                            startFragment(new FragmentIntent(MainFragment.class, 40));
                        }
                    }
                }));
    }

    /** A new code comes with a new ssid, which replaces the one from the phone step. */
    private void resendSmsCode() {
        // Only the resend button shows loading, so the register button stays usable meanwhile.
        showBtnLoading(binding.btnGetSmsCode);
        manage.add(HttpUtils.requestSmsCode2(registerBean.account)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<RespGetSmsCode>() {
                    @Override
                    public void onSuccess(RespGetSmsCode result) {
                        dismissBtnDialog();
                        // register sends whatever ssid is stored last, so the newest code's ssid
                        // has to replace the old one here.
                        registerBean.ssid = result.ssid;
                        // The countdown restarts only after the server has accepted the request,
                        // so a failed resend does not start it.
                        startCountDown();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissBtnDialog();
                        toastDetail(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        dismissBtnDialog();
                        YzToastUtils.showNetWorkError();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Null only when initView finished early for a missing bean, before any countdown was
        // started.
        if (countDownHelper != null) {
            countDownHelper.cancelTimer();
        }
        super.onDestroyView();
    }

    private void startCountDown() {
        // 60 * 1000 milliseconds is the one-minute countdown, the same length for the first code
        // and each resend.
        countDownHelper = new CountDownHelper(60 * 1000, binding.btnGetSmsCode, "#Number#s" + getString(R.string.re_get),
                getString(R.string.get_msg_code));
        countDownHelper.startTimer();
    }

    private void limitLength() {
        binding.edtSmsCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Over-long input is cut back to the limit and the cursor is moved to the end;
                // setText calls this watcher again with the shortened text.
                if (StringUtils.getStringLength(s.toString()) > SMS_CODE_MAX_LENGTH) {
                    binding.edtSmsCode.setText(StringUtils.getLimitSubString(s.toString(), SMS_CODE_MAX_LENGTH));
                    binding.edtSmsCode.setSelection(binding.edtSmsCode.getText().length());
                }
            }
        });
        binding.edtPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same cut as for the code, so the field never holds more than the 16 characters
                // that checkInput accepts.
                if (StringUtils.getStringLength(s.toString()) > PASSWORD_MAX_LENGTH) {
                    binding.edtPassword.setText(StringUtils.getLimitSubString(s.toString(), PASSWORD_MAX_LENGTH));
                    binding.edtPassword.setSelection(binding.edtPassword.getText().length());
                }
            }
        });
    }
}
