package com.ixnetor.community.ui.biz.startlive.userverify.fragment;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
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

    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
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
        return 0;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        mIsUpdate = intent.getBoolean(EXTRA_IS_UPDATE, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        int pad = DensityUtil.dip2px(getContext(), 16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(getContext());
        title.setText(R.string.user_verify_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(0xFF333333);
        root.addView(title);

        TextView hint = new TextView(getContext());
        hint.setText(mIsUpdate ? R.string.user_verify_update_hint : R.string.user_verify_hint);
        hint.setTextColor(0xFF999999);
        hint.setPadding(0, pad / 2, 0, pad);
        root.addView(hint);

        edtName = addInput(root, R.string.user_verify_name, InputType.TYPE_CLASS_TEXT);
        edtIdCard = addInput(root, R.string.user_verify_id_card, InputType.TYPE_CLASS_TEXT);
        edtPhone = addInput(root, R.string.user_verify_phone, InputType.TYPE_CLASS_PHONE);

        LinearLayout codeRow = new LinearLayout(getContext());
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        edtCode = new EditText(getContext());
        edtCode.setHint(R.string.user_verify_code);
        edtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.addView(edtCode, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvGetCode = new TextView(getContext());
        tvGetCode.setText(R.string.user_verify_get_code);
        tvGetCode.setTextColor(0xFFFF5A7E);
        tvGetCode.setPadding(pad, 0, 0, 0);
        tvGetCode.setOnClickListener(v -> requestCode());
        codeRow.addView(tvGetCode);
        root.addView(codeRow);

        TextView submit = new TextView(getContext());
        submit.setText(R.string.user_verify_submit);
        submit.setTextColor(Color.WHITE);
        submit.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF5A7E);
        bg.setCornerRadius(DensityUtil.dip2px(getContext(), 22));
        submit.setBackgroundDrawable(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 44));
        lp.topMargin = pad * 2;
        root.addView(submit, lp);
        submit.setOnClickListener(v -> submit());
        return root;
    }

    private EditText addInput(LinearLayout root, int hint, int inputType) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setSingleLine(true);
        edit.setInputType(inputType);
        root.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /**
     * 检查输入，返回第一处错误的提示，全部合格为 0
     */
    static int checkInput(String name, String idCard, String phone, String code, boolean needCode) {
        if (TextUtils.isEmpty(name)) {
            return R.string.user_verify_name_empty;
        }
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return R.string.user_verify_id_card_wrong;
        }
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return R.string.user_verify_phone_wrong;
        }
        if (needCode && TextUtils.isEmpty(code)) {
            return R.string.user_verify_code_empty;
        }
        return 0;
    }

    private void requestCode() {
        String phone = edtPhone.getText().toString().trim();
        if (!PHONE.matcher(phone).matches()) {
            YzToastUtils.show(R.string.user_verify_phone_wrong);
            return;
        }
        tvGetCode.setEnabled(false);
        HttpUtils.requestLiveApprovePhoneVerificationCode(phone).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()) {
                    startCodeCountdown();
                } else {
                    tvGetCode.setEnabled(true);
                    YzToastUtils.show(result.msg);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void startCodeCountdown() {
        mCodeTimer = new CountDownTimer(CODE_INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
    }
}
