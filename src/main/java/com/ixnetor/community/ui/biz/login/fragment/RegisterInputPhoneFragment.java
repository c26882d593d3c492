/*
 * First registration step: the user enters a phone number capped at 11 characters, and the title
 * bar's click id 3 asks the presenter for an SMS code with the trimmed number. The presenter
 * answers through the contract's view callbacks. On success the number and returned ssid go into a
 * RegisterBean passed to RegisterInputPasswordFragment as "extra_register"; on failure code -103
 * offers to clear the number or log in with it, -6 shows an invalid-number toast, and any other
 * code shows the server message. Tapping the license text opens the user agreement page.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentRegisterInputPhoneBinding;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.net.RespGetSmsCode;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPhoneContract;
import com.ixnetor.community.ui.biz.login.model.RegisterInputPhoneModel;
import com.ixnetor.community.ui.biz.login.presenter.RegisterInputPhonePresenter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class RegisterInputPhoneFragment extends YzBaseFragment<FragmentRegisterInputPhoneBinding, RegisterInputPhoneModel, RegisterInputPhonePresenter> implements RegisterInputPhoneContract.View, YZTitleBar.OnTitlebarClickListener {
    EditText etPhoneNumber;
    YZTitleBar yzTitleBar;
    TextView tvLicense;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_input_phone;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Views come from the data binding object rather than view lookups, so they are usable as
        // soon as binding exists.
        etPhoneNumber = binding.edtPhoneNumber;
        yzTitleBar = binding.yzTitleBar;
        tvLicense = binding.tvLicense;
        etPhoneNumber.requestFocus();
        tvLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoWebHelper.getInstance().goWebShare(RegisterInputPhoneFragment.this, HttpUrls.URL_USER_AGGREMENT, false, false);
            }
        });
        yzTitleBar.setOnTitlebarClickListener(this);
        initEvent();
    }

    private void initEvent() {
        etPhoneNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = s.toString();
                // Text longer than 11 is cut to 11 with the cursor at the end; the setText call
                // re-enters this watcher with the shortened text.
                if (StringUtils.getStringLength(phoneNumber) > 11) {
                    phoneNumber = StringUtils.getLimitSubString(phoneNumber, 11);
                    etPhoneNumber.setText(phoneNumber);
                    etPhoneNumber.setSelection(11);
                }
            }
        });
    }

    @Override
    public void onTitlebarClick(View view, int clickId) {
        // Only click id 3 is acted on. The number is trimmed but not checked locally, so a
        // malformed number is handled through the -6 failure case.
        switch (clickId) {
            // 标题栏右侧按钮：获取短信验证码
            case 3:
                presenter.getSmsCode(etPhoneNumber.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetSmsCodeSuccess(RespGetSmsCode respGetSmsCode) {
        RegisterBean registerBean = new RegisterBean();
        // The account is read from the field again at callback time and trimmed, matching what was
        // sent in the request.
        registerBean.account = etPhoneNumber.getText().toString().trim();
        registerBean.ssid = respGetSmsCode.ssid;
        FragmentIntent intent = new FragmentIntent(RegisterInputPasswordFragment.class);
        intent.putSerializable("extra_register", registerBean);
        startFragment(intent);
    }

    @Override
    public void onGetSmsCodeFailed(int code, String msg) {
        // Each failure code picks its own reaction; unknown codes fall through to the server's
        // message.
        switch (code) {
            // 手机号已注册
            case -103:
                // The first button clears the number and closes the dialog; the second closes it
                // and opens UserLoginFragment with the untrimmed number as "extra_phone_number".
                // Both close the dialog through REGISTE_DIALOG, the same id used to show it.
                dialog = CustomDialogUtils.showTextTwoButtonDialog(activity, ResourceUtils.getString(R.string.already_register_tips), ResourceUtils.getString(R.string.switch_account), getResources().getString(R.string.go_to_login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etPhoneNumber.setText("");
                        cancelDialog(DialogID.REGISTE_DIALOG);
                    }
                }, v -> {
                    cancelDialog(DialogID.REGISTE_DIALOG);
                    FragmentIntent intent = new FragmentIntent(UserLoginFragment.class);
                    intent.putString("extra_phone_number", etPhoneNumber.getText().toString());
                    startFragment(intent);
                });
                showDialog(dialog, DialogID.REGISTE_DIALOG);
                break;
            // 手机号格式错误
            case -6:
                YzToastUtils.show(R.string.plz_enter_valid_phone_number);
                break;
            default:
                // Any code other than -103 and -6 shows the message passed in from the presenter.
                YzToastUtils.show(msg);
                break;
        }
    }


}
