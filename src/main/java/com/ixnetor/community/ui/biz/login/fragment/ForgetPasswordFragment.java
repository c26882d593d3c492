/*
 * Resets a forgotten password in three network steps. Requesting an SMS code for the entered phone
 * number stores the returned uuid and ssid and starts a 60-second countdown on the code button.
 * Confirming checks the inputs locally, verifies the SMS code against uuid and ssid, and only
 * after that succeeds sends the new password with the same pair. Text watchers cap each field's
 * length, the confirm button stays disabled until the code and both password fields have text, and
 * the countdown is cancelled when the view is destroyed.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentForgetPwdBinding;
import com.ixnetor.community.entity.biz.ForgetPwdRequest;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.CountDownHelper;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

public class ForgetPasswordFragment extends YzBaseFragment<FragmentForgetPwdBinding, NullModel, NullPresenter> {
    @BindView(R.id.edt_phone_number)
    CenterEditText edt_phone_number;
    @BindView(R.id.edt_sms_code)
    EditText edt_sms_code;
    @BindView(R.id.edt_password)
    CenterEditText edt_password;
    @BindView(R.id.edt_password_2)
    CenterEditText edt_password_2;
    @BindView(R.id.btn_get_sms_code)
    TextView btn_get_sms_code;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.iv_see_pwd)
    ImageView iv_see_pwd;
    @BindView(R.id.iv_see_pwd_2)
    ImageView iv_see_pwd_2;
    /**
     * Filled from the "phoneNumber" argument in initExtra; when it is non-empty, initView prefills
     * the phone field and moves focus to the SMS code field instead.
     */
    String extra_phone;
    /**
     * 手机号最大长度
     */
    private final int PHONE_NUMBER_DIGIT_SUM = 11;
    /**
     * 验证码最大长度
     */
    private final int VERIFICATION_CODE_MAX_LENGTH = 12;
    /**
     * 密码最大长度
     */
    private final int PASSWORD_MAX_LENGTH = 12;

    /**
     * uuid and ssid are set only by a code request that returns code 1, and confirm sends them to
     * both verification and reset, so they stay null until such a request succeeds.
     */
    private String uuid;
    private String ssid;
    /**
     * Replaced on each successful code request; onDestroyView cancels whichever instance is
     * current.
     */
    private CountDownHelper countDownHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Binds the annotated fields and the @OnClick/@OnTextChanged handlers; every field use
        // below depends on this running first.
        ButterKnife.bind(this, binding.getRoot());
        // Starts disabled; onTextChangedWithEditText enables it once the code and both password
        // fields are non-empty.
        btn_confirm.setEnabled(false);
        if (StringUtils.isNotEmpty(extra_phone)) {
            edt_phone_number.setText(StringUtils.getNotNullString(extra_phone));
            // Puts the cursor after the prefilled number so typing continues at the end.
            edt_phone_number.setSelection(StringUtils.getNotNullString(extra_phone).length());
            edt_sms_code.requestFocus();
        } else {
            edt_phone_number.requestFocus();
        }
        initEvent();

    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        if (getArguments() != null) {
            extra_phone = getArguments().getString("phoneNumber");
        }
    }

    /**
     * Adds one length-capping watcher per field; the phone field is capped at 11, the SMS code at
     * 12 and both passwords at 12.
     */
    void initEvent() {
        edt_phone_number.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = s.toString();
                // setText fires this watcher again with the shortened text, and the cursor is then
                // moved to the limit position so it sits at the end of the cut text.
                if (StringUtils.getStringLength(phoneNumber) > PHONE_NUMBER_DIGIT_SUM) {
                    edt_phone_number.setText(StringUtils.getLimitSubString(phoneNumber, PHONE_NUMBER_DIGIT_SUM));
                    edt_phone_number.setSelection(PHONE_NUMBER_DIGIT_SUM);
                }
            }
        });

        edt_sms_code.addTextChangedListener(new TextWatcherAdapter() {
            // 监听验证码输入最大长度
            @Override
            public void afterTextChanged(Editable s) {
                String smsCode = s.toString();
                if (StringUtils.getStringLength(smsCode) > VERIFICATION_CODE_MAX_LENGTH) {
                    edt_sms_code.setText(StringUtils.getLimitSubString(smsCode, VERIFICATION_CODE_MAX_LENGTH));
                    edt_sms_code.setSelection(VERIFICATION_CODE_MAX_LENGTH);
                }

            }
        });

        // Same truncation pattern as the phone and code fields, applied to the first password.
        edt_password.addTextChangedListener(new TextWatcherAdapter() {
            // 监听输入最大长度
            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (StringUtils.getStringLength(password) > PASSWORD_MAX_LENGTH) {
                    edt_password.setText(StringUtils.getLimitSubString(password, PASSWORD_MAX_LENGTH));
                    edt_password.setSelection(PASSWORD_MAX_LENGTH);
                }
            }
        });

        // Same as the first password; the two fields are capped independently and compared only on
        // confirm.
        edt_password_2.addTextChangedListener(new TextWatcherAdapter() {
            // 监听输入最大长度
            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (StringUtils.getStringLength(password) > PASSWORD_MAX_LENGTH) {
                    edt_password_2.setText(StringUtils.getLimitSubString(password, PASSWORD_MAX_LENGTH));
                    edt_password_2.setSelection(PASSWORD_MAX_LENGTH);
                }
            }
        });
    }

    /**
     * Runs on every edit of these three fields, including the truncating setText calls above; the
     * phone field is not watched here, so a bad number is only caught when a button is clicked.
     */
    @OnTextChanged({R.id.edt_sms_code, R.id.edt_password, R.id.edt_password_2})
    void onTextChangedWithEditText() {
        if (edt_password_2.getText().toString().length() > 0 && edt_password.getText().toString().length() > 0
                && edt_sms_code.getText().toString().length() > 0) {
            btn_confirm.setEnabled(true);
        } else {
            btn_confirm.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_get_sms_code, R.id.iv_see_pwd, R.id.iv_see_pwd_2})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_sms_code:
                // Validates the number before any request; an invalid one only shows a toast.
                if (TextTools.isPhoneNumber(edt_phone_number.getText().toString()))
                    getPasswordSmsCode();
                else
                    YzToastUtils.show(R.string.plz_enter_valid_phone_number);
                break;
            case R.id.btn_confirm:
                String pwd = edt_password.getText().toString();
                // Sends the uuid and ssid stored by the last successful code request, so
                // confirming before requesting a code passes nulls.
                if (verifyPwdAndPhone())
                    verifySmsCode(uuid, ssid, edt_sms_code.getText().toString(), pwd);
                break;
            case R.id.iv_see_pwd:
                // The selected state means the password is shown; each click flips it and switches
                // the input type between hidden and visible password.
                iv_see_pwd.setSelected(!iv_see_pwd.isSelected());
                if (!iv_see_pwd.isSelected())
                    edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                else
                    edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.iv_see_pwd_2:
                iv_see_pwd_2.setSelected(!iv_see_pwd_2.isSelected());
                if (!iv_see_pwd_2.isSelected())
                    edt_password_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                else
                    edt_password_2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            default:
                break;
        }
    }

    /**
     * 验证按钮点击之后发生的行为
     *
     * @return 输入是否全部有效
     */
    private boolean verifyPwdAndPhone() {
        boolean result = false;
        if (!TextTools.isPhoneNumber(edt_phone_number.getText().toString())) {
            YzToastUtils.show(getString(R.string.input_awful_phone_number));
        } else if (!TextTools.isPassword(edt_password.getText().toString())) {
            YzToastUtils.show(getString(R.string.plz_enter_valid_pwd));
        } else if (!edt_password.getText().toString().equals(edt_password_2.getText().toString())) {
            YzToastUtils.show(getString(R.string.twice_input_not_the_same));
        } else if (StringUtils.isEmpty(edt_sms_code.getText().toString())) {
            YzToastUtils.show(getString(R.string.forget_pwd_input_sms_code));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Final step, called only from verifySmsCode on success; it closes the loading state that
     * verifySmsCode opened. The parameter order is pwd, ssid, uuid, unlike verifySmsCode which
     * takes uuid first.
     */
    void changePassword(String pwd, String ssid, String uuid) {
        HttpUtils.requestResetPwd(pwd, ssid, uuid)
                .subscribeHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        dismissBtnDialog();
                        // Code 1 shows the success toast and closes the fragment; any other code
                        // shows the result's own message and keeps the screen open.
                        if (result.code == 1) {
                            YzToastUtils.show(getString(R.string.yz_change_user_sex_succeed));
                            finish();
                        } else {
                            result.toastDetail();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissBtnDialog();
                        toastDetail(code, msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Null when no code request has succeeded yet.
        if (countDownHelper != null) {
            countDownHelper.cancelTimer();
        }
        super.onDestroyView();
    }

    @UiThread
    void startCountDown() {
        // Counts down 60 * 1000 = 60000 ms on the code button, with a label template holding the
        // "#Number#" placeholder and the plain get-code text as the second label.
        countDownHelper = new CountDownHelper(60 * 1000, btn_get_sms_code, "#Number#s" + getString(R.string.re_get), getString(R.string.get_msg_code));
        countDownHelper.startTimer();
    }

    @UiThread
    void getPasswordSmsCode() {
        HttpUtils.requestGetPwdSmsCode(edt_phone_number.getText().toString())
                .subscribeUiHttpRequest(new RxCallbackSubscriber<ForgetPwdRequest>() {

                    @Override
                    @UiThread
                    public void onSuccess(ForgetPwdRequest result) {
                        dismissBtnDialog();
                        if (result.code == 1) {
                            uuid = result.uuid;
                            ssid = result.ssid;
                            startCountDown();
                        } else {
                            YzToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissBtnDialog();
                        toastDetail(code, msg);
                    }
                });
    }

    /**
     * Shows loading on the confirm button; on success it leaves the loading up for changePassword
     * to dismiss, and every other path dismisses it here. The parameters shadow the fields, so the
     * callbacks use the values passed at click time.
     */
    private void verifySmsCode(String uuid, String ssid, String answer, String pwd) {
        showBtnLoading(btn_confirm);
        HttpUtils.requestVerifySmsCode(uuid, ssid, answer)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (result.code == 1) {
                            changePassword(pwd, ssid, uuid);
                        } else {
                            dismissBtnDialog();
                            result.toastDetail();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissBtnDialog();
                        toastDetail(code, msg);
                    }
                });
    }
}
