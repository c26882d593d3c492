/*
 * Real-name form shown before going live. The fragment reads the update flag from its intent and
 * inflates its own layout. It then wires two actions: requesting an sms code for the entered
 * phone, and submitting the four fields. The code button stays disabled from the request until a
 * 60-second countdown ends, or until the request fails. Submission runs the static checkInput
 * first and closes the page on a successful reply. The countdown is cancelled when the view is
 * destroyed.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.regex.Pattern;

/**
 * 开播前的实名认证: 姓名、身份证号、手机号和短信验证码。
 * isUpdate 为 true 时是已有资料不达标，页面提示需要更新资料
 */
public class UserVerifyFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    public static final String EXTRA_IS_UPDATE = "is_update";
    /** 验证码重发间隔 */
    static final long CODE_INTERVAL = 60_000;

    /**
     * The whole string must be exactly 18 characters: 17 digits, then a digit or X/x. For example,
     * 12345678901234567X passes, while a 15-digit number fails.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * Exactly 11 digits starting with 1; 12345678901 passes, while 23456789012 or a 10-digit
     * number fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private boolean mIsUpdate;
    private EditText edtName;
    private EditText edtIdCard;
    private EditText edtPhone;
    private EditText edtCode;
    private TextView tvGetCode;
    private CountDownTimer mCodeTimer;

    public static void start(BaseView from, boolean isUpdate) {
        FragmentIntent intent = new FragmentIntent(UserVerifyFragment.class);
        intent.putBoolean(EXTRA_IS_UPDATE, isUpdate);
        from.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        // No layout id is given to the base class; onCreateView inflates fragment_user_verify
        // itself and returns that view.
        return 0;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // The flag defaults to false when it is absent, which selects the normal hint instead of
        // the update hint.
        mIsUpdate = intent.getBoolean(EXTRA_IS_UPDATE, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by super.onCreateView is not used; the root returned below comes from
        // this inflate.
        View root = inflater.inflate(R.layout.fragment_user_verify, container, false);
        ((TextView) root.findViewById(R.id.tv_hint)).setText(mIsUpdate ? R.string.user_verify_update_hint : R.string.user_verify_hint);
        edtName = (EditText) root.findViewById(R.id.edt_name);
        edtIdCard = (EditText) root.findViewById(R.id.edt_id_card);
        edtPhone = (EditText) root.findViewById(R.id.edt_phone);
        edtCode = (EditText) root.findViewById(R.id.edt_code);
        tvGetCode = (TextView) root.findViewById(R.id.tv_get_code);
        // Both listeners read the fields at tap time, so the values are always the current text.
        tvGetCode.setOnClickListener(v -> requestCode());
        root.findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        return root;
    }

    /**
     * 检查输入，返回第一处错误的提示，全部合格为 0
     */
    static int checkInput(String name, String idCard, String phone, String code, boolean needCode) {
        // The checks run in a fixed order and return at the first failure, so only one message is
        // ever shown.
        if (TextUtils.isEmpty(name)) {
            return R.string.user_verify_name_empty;
        }
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return R.string.user_verify_id_card_wrong;
        }
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return R.string.user_verify_phone_wrong;
        }
        // The code is only required when needCode is true; submit always passes true.
        if (needCode && TextUtils.isEmpty(code)) {
            return R.string.user_verify_code_empty;
        }
        // 0 works as the all-clear value because Android resource ids are never 0, so it cannot be
        // mistaken for a message.
        return 0;
    }

    private void requestCode() {
        String phone = edtPhone.getText().toString().trim();
        if (!PHONE.matcher(phone).matches()) {
            YzToastUtils.show(R.string.user_verify_phone_wrong);
            return;
        }
        // The button is disabled before the request so repeated taps cannot send more codes. Only
        // a failure or a refused reply enables it again; a success keeps it disabled through the
        // countdown.
        tvGetCode.setEnabled(false);
        HttpUtils.requestLiveApprovePhoneVerificationCode(phone).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()) {
                    startCodeCountdown();
                } else {
                    // The server refused to send a code, so the button is enabled again and the
                    // server's message is shown.
                    tvGetCode.setEnabled(true);
                    YzToastUtils.show(result.msg);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // After the base class handles the failure, the button is enabled again so the
                // user can retry.
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void startCodeCountdown() {
        // The timer counts 60,000 ms in 1,000 ms steps, and its finish restores the button.
        mCodeTimer = new CountDownTimer(CODE_INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 59,400 ms is shown as 59 seconds.
                tvGetCode.setText(getString(R.string.user_verify_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(R.string.user_verify_get_code);
            }
        }.start();
    }

    private void submit() {
        String name = edtName.getText().toString().trim();
        String idCard = edtIdCard.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // The trimmed values are checked, and those same trimmed values are sent below.
        int error = checkInput(name, idCard, phone, code, true);
        if (error != 0) {
            YzToastUtils.show(error);
            return;
        }
        HttpUtils.requestSubmitLiveApproveVerifyInfo(name, idCard, phone, code).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()) {
                    YzToastUtils.show(R.string.user_verify_submitted);
                    // The page closes only when the server reports success; any other reply shows
                    // its message and keeps the form filled in.
                    finish();
                } else {
                    YzToastUtils.show(result.msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null when no code was ever sent successfully. Cancelling it stops later
        // ticks from writing to the destroyed button.
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
    }
}
