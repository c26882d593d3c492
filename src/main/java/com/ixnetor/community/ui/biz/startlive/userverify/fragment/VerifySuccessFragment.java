/*
 * Shows the outcome of an identity submission. It chooses between the submitted texts and the
 * under-review texts from the "state" argument, and its single done button closes the page.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentVerifySuccessBinding;

/**
 * 身份认证提交结果. Without arguments it follows a fresh submission; "state" 1 means the earlier
 * submission is still under review (the server answered -62).
 */
public class VerifySuccessFragment extends YzBaseFragment<FragmentVerifySuccessBinding, NullModel, NullPresenter> {

    /** 已提交, 审核中 */
    public static final int STATE_REVIEWING = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_success;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // With no intent, state is 0. Any value other than STATE_REVIEWING, including 0, shows the
        // submitted texts.
        int state = getIntent() != null ? getIntent().getInt("state") : 0;
        if (state == STATE_REVIEWING) {
            binding.tvVerifySuccessTitle.setText(R.string.verify_success_reviewing_title);
            binding.tvVerifySuccessTips.setText(R.string.verify_success_reviewing_tips);
        } else {
            binding.tvVerifySuccessTitle.setText(R.string.verify_success_submitted_title);
            binding.tvVerifySuccessTips.setText(R.string.verify_success_submitted_tips);
        }
        binding.btnVerifySuccessDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
