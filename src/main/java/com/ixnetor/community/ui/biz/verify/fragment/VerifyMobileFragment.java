/*
 * Binds a phone number to the account. The user enters a number, requests an SMS code, then
 * submits the number, password and code through the presenter. Text watchers on all three fields
 * enable the code button and the confirm button. A CountDownHelper runs on the code button after a
 * code is sent. The bind result either closes the screen or re-enables confirm for another
 * attempt.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.VerifyMobileBinding;
import com.ixnetor.community.ui.biz.verify.contract.VerifyMobileContract;
import com.ixnetor.community.ui.biz.verify.model.VerifyMobileModel;
import com.ixnetor.community.ui.biz.verify.presenter.VerifyMobilePresenter;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.CountDownHelper;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 绑定手机
 */

public class VerifyMobileFragment extends YzBaseFragment<VerifyMobileBinding, VerifyMobileModel, VerifyMobilePresenter>
        implements TextWatcher, View.OnClickListener, VerifyMobileContract.View {
    private CenterEditText edt_phone_number;
    private EditText edt_sms_code;
    private CenterEditText edt_password;
    private Button btn_get_sms_code;
    private YzTextView btn_confirm;
    private ImageView iv_see_pwd;
    /**
     * Created on each successful code request and cancelled in onDestroyView.
     */
    private CountDownHelper countDownHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.verify_mobile;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.btnGetSmsCode.setOnClickListener(this);

        btn_confirm = binding.btnConfirm;
        btn_confirm.setOnClickListener(this);

        iv_see_pwd = binding.ivSeePwd;
        iv_see_pwd.setOnClickListener(this);

        edt_password = binding.edtPassword;
        edt_password.addTextChangedListener(this);

        edt_phone_number = binding.edtPhoneNumber;
        edt_phone_number.addTextChangedListener(this);

        edt_sms_code = binding.edtSmsCode;
        edt_sms_code.addTextChangedListener(this);
        btn_get_sms_code = binding.btnGetSmsCode;
    }

    //获取验证码结果
    @Override
    public void getVerifyCodeResult(int code) {
        // Only code 1 shows the reminder and starts the countdown; other codes leave the button
        // unchanged.
        if (code == 1) {
            YzToastUtils.show(getContext().getString(R.string.verify_mobile_code_reminder));
            startCountDown();
        }
    }

    //绑定结果
    @Override
    public void getMobileBindFinishResult(int code) {
        // The button loading state and confirm are restored for any code, because onClick disabled
        // them; only code 1 closes the screen.
        btn_confirm.setEnabled(true);
        dismissBtnDialog();
        if (code == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_sms_code:
                presenter.getVerifyCode(binding.edtPhoneNumber.getText().toString().trim());
                break;
            case R.id.btn_confirm:
                // Confirm is disabled while the request runs, so a second tap sends nothing until
                // getMobileBindFinishResult enables it again.
                if (verifyPwdAndPhone()) {
                    showBtnLoading(binding.btnConfirm);
                    btn_confirm.setEnabled(false);
                    presenter.getMobileBindFinishMsg(binding.edtPhoneNumber.getText().toString().trim() + "", edt_password.getText().toString().trim() + "", binding.edtSmsCode.getText().toString().trim() + "");
                }
                break;
            case R.id.iv_see_pwd:
                // Each tap flips the selected state; selected means the password is shown as plain
                // text.
                iv_see_pwd.setSelected(!iv_see_pwd.isSelected());
                if (!(iv_see_pwd.isSelected())) {
                    //隐藏密码
                    edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the view goes away, because it works on the code button.
        if (countDownHelper != null) {
            countDownHelper.cancelTimer();
        }
        super.onDestroyView();
    }

    private void startCountDown() {
        String finishText = ResourceUtils.getString(R.string.get_msg_code);

        // Runs for 60000 ms on the code button. Its label template is built from #Number#s and the
        // re_get string, and finishText is shown when it ends.
        countDownHelper = new CountDownHelper(60000L, binding.btnGetSmsCode, "#Number#s" + getContext().getString(R.string.re_get), finishText);
        countDownHelper.startTimer();
    }

    private boolean verifyPwdAndPhone() {
        // Checks run in the order phone, password, SMS code; the first failure shows its toast and
        // stops. The raw, untrimmed text is checked here, while onClick sends trimmed text.
        if (!TextTools.isPhoneNumber(binding.edtPhoneNumber.getText().toString())) {
            YzToastUtils.show(getString(R.string.verify_please_input_correct_phone));
            return false;
        } else if (!TextTools.isPassword(edt_password.getText().toString())) {
            YzToastUtils.show(getString(R.string.verify_phone_password));
            return false;
        } else if (StringUtils.isEmpty(edt_sms_code.getText().toString())) {
            YzToastUtils.show(getString(R.string.forget_pwd_input_sms_code));
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The code button is enabled only when the number is non-empty and its label equals the
        // get_verification_code string, so any other label keeps it disabled.
        if (!TextUtils.isEmpty(edt_phone_number.getText().toString().trim()) && btn_get_sms_code.getText().toString().trim().equals(getContext().getResources().getString(R.string.get_verification_code))) {
            btn_get_sms_code.setEnabled(true);
        } else {
            btn_get_sms_code.setEnabled(false);
        }

        // Confirm needs all three fields non-empty; format checks are left to verifyPwdAndPhone.
        if (!TextUtils.isEmpty(edt_phone_number.getText().toString().trim()) && !TextUtils.isEmpty(edt_sms_code.getText().toString().trim()) && !TextUtils.isEmpty(edt_password.getText().toString().trim())) {
            btn_confirm.setEnabled(true);
        } else {
            btn_confirm.setEnabled(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
