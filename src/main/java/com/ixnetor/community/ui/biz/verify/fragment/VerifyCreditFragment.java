package com.ixnetor.community.ui.biz.verify.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.databinding.FragmentVerifyCreditBinding;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.AliVerifyHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 芝麻信用认证. The real name and id number go to Alipay's sesame credit page; when the user comes
 * back, the result is asked for with the buzzId Alipay gave, and a pass closes the page.
 */
public class VerifyCreditFragment extends YzBaseFragment<FragmentVerifyCreditBinding, NullModel, NullPresenter>
        implements TextWatcher, View.OnClickListener, AliVerifyHelper.ZhimaVerifyListener {

    /** 身份证号: 15 位数字, 或 17 位数字加数字/X */
    private static final String ID_NUMBER_PATTERN = "^(\\d{15}|\\d{17}[\\dXx])$";

    /** Set while Alipay is open; the result is asked for once, on the next resume. */
    private String buzzId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_credit;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.edtCreditName.addTextChangedListener(this);
        binding.edtCreditIdNumber.addTextChangedListener(this);
        binding.btnCreditConfirm.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (buzzId != null) {
            String id = buzzId;
            buzzId = null;
            AliVerifyHelper.getInstance().checkZhimaResult(id, this, getName(), AccountInfoUtils.getCurrentUserPhone(), getIdNumber());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_credit_confirm) {
            if (!getIdNumber().matches(ID_NUMBER_PATTERN)) {
                YzToastUtils.show(R.string.verify_credit_id_number_invalid);
                return;
            }
            AliVerifyHelper.getInstance().doZhimaVerify(getActivity(), HttpUrls.URL_ALI_VERIFY, this,
                    getName(), AccountInfoUtils.getCurrentUserPhone(), getIdNumber());
        }
    }

    private String getName() {
        return binding.edtCreditName.getText().toString().trim();
    }

    private String getIdNumber() {
        return binding.edtCreditIdNumber.getText().toString().trim();
    }

    @Override
    public void noAliPayClient() {
        YzToastUtils.show(R.string.verify_credit_install_alipay);
    }

    @Override
    public void fail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void verifying(String buzzId) {
        this.buzzId = buzzId;
    }

    @Override
    public void success() {
        YzToastUtils.show(R.string.live_approve_success);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Confirm needs both fields; the id number's format is checked on click.
        binding.btnCreditConfirm.setEnabled(!TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(getIdNumber()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
