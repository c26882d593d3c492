/*
 * Collects the count, total coin and greeting for a common red packet, and passes them to the
 * hosting GivingHongBaoFragment once they pass validation. It uses the same parent helpers as the
 * command page. Unlike that page, the message is optional and is not part of the submit check. In
 * single chat the count row is hidden, and count() then reports 1.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentCommonHongbaoBinding;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 普通红包页: 个数, 总额和祝福语。私聊时不显示个数 (只发一个)。
 */
public class CommonHongBaoFragment extends YzBaseFragment<FragmentCommonHongbaoBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_hongbao;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        // Hiding the row here is what later makes count() return 1.
        binding.llCountContainer.setVisibility(giving() != null && giving().isSingleChat() ? View.GONE : View.VISIBLE);
        updateSubmit();
    }

    private GivingHongBaoFragment giving() {
        return getParentFragment() instanceof GivingHongBaoFragment ? (GivingHongBaoFragment) getParentFragment()
                : null;
    }

    private int count() {
        if (binding.llCountContainer.getVisibility() != View.VISIBLE) {
            return 1;
        }
        return GivingHongBaoFragment.parseCount(binding.edtRedPacketsCount.getText());
    }

    private int coin() {
        return GivingHongBaoFragment.parseCount(binding.edtChengzuanCount.getText());
    }

    public void afterRedCountTextChange() {
        updateSubmit();
    }

    public void afterChengzuanTextChange() {
        updateSubmit();
    }

    /**
     * 金额和个数都填了才能点发送
     */
    private void updateSubmit() {
        // The greeting is not required here; an empty one is replaced with the default text on
        // click.
        binding.tvSubmit.setEnabled(coin() > 0 && count() > 0);
    }

    public void clickGiving() {
        // Example: coin 10, count 3 and balance 8 fail with the balance hint, while coin 10, count
        // 3 and balance 20 pass.
        int error = GivingHongBaoFragment.checkAmount(coin(), count(), GivingHongBaoFragment.currentBalance());
        if (error != 0) {
            YzToastUtils.show(error);
            return;
        }
        String msg = binding.edtRedPacketsMsg.getText().toString().trim();
        if (StringUtils.isEmpty(msg)) {
            // The default text goes through the same length check below, so it must also fit
            // within MAX_MSG_LENGTH.
            msg = getString(R.string.hongbao_default_msg);
        }
        if (msg.length() > GivingHongBaoFragment.MAX_MSG_LENGTH) {
            YzToastUtils.show(R.string.hongbao_msg_too_long);
            return;
        }
        // Without a GivingHongBaoFragment parent, nothing is sent.
        if (giving() != null) {
            giving().give(GivingHongBaoFragment.Mode.COMMON, coin(), count(), msg);
        }
    }
}
