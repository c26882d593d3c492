/*
 * Collects the command text, total coin and packet count for a command red packet, and enables the
 * submit button only while all three look filled. On click it validates them and hands them to the
 * hosting GivingHongBaoFragment. The shared rules come from that parent's static helpers:
 * parseCount reads the numbers, checkAmount checks the amounts against the current balance, and
 * MAX_MSG_LENGTH limits the command. In single chat the count row is hidden, and count() then
 * reports 1.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentCommandHongbaoBinding;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 口令红包页: 口令, 个数和总额。对方要输入口令才能领。私聊时不显示个数 (只发一个)。
 */
public class CommandHongBaoFragment extends YzBaseFragment<FragmentCommandHongbaoBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_command_hongbao;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        // giving() is null when this page is not hosted by a GivingHongBaoFragment, and in that
        // case the count row stays visible.
        binding.llCountContainer.setVisibility(giving() != null && giving().isSingleChat() ? View.GONE : View.VISIBLE);
        updateSubmit();
    }

    private GivingHongBaoFragment giving() {
        return getParentFragment() instanceof GivingHongBaoFragment ? (GivingHongBaoFragment) getParentFragment()
                : null;
    }

    /**
     * The count comes from the row's visibility, not from a stored flag, so hiding the row in
     * initView is what makes the count 1.
     */
    private int count() {
        if (binding.llCountContainer.getVisibility() != View.VISIBLE) {
            return 1;
        }
        return GivingHongBaoFragment.parseCount(binding.edtRedPacketsCount.getText());
    }

    private int coin() {
        return GivingHongBaoFragment.parseCount(binding.edtChengzuanCount.getText());
    }

    public void afterCommandInput() {
        updateSubmit();
    }

    public void afterRedCountTextChange() {
        updateSubmit();
    }

    public void afterChengzuanTextChange() {
        updateSubmit();
    }

    /**
     * 口令, 金额和个数都填了才能点发送
     */
    private void updateSubmit() {
        // This is only a fill check; the balance, coin per packet and command length are checked
        // on click. Example: command "abc", coin 5 and count 0 leave the button disabled.
        binding.tvSubmit.setEnabled(StringUtils.isNotEmpty(binding.edtCommand.getText().toString().trim())
                && coin() > 0 && count() > 0);
    }

    public void clickGiving() {
        // checkAmount runs before the command checks, so with coin 3 and count 5 the user sees the
        // coin-less-than-count hint even when the command is empty.
        int error = GivingHongBaoFragment.checkAmount(coin(), count(), GivingHongBaoFragment.currentBalance());
        if (error != 0) {
            YzToastUtils.show(error);
            return;
        }
        String command = binding.edtCommand.getText().toString().trim();
        if (StringUtils.isEmpty(command)) {
            YzToastUtils.show(R.string.hongbao_input_command);
            return;
        }
        // The length is compared after trim, so a 20-character command passes and a 21-character
        // one is rejected.
        if (command.length() > GivingHongBaoFragment.MAX_MSG_LENGTH) {
            YzToastUtils.show(R.string.hongbao_msg_too_long);
            return;
        }
        // Without a GivingHongBaoFragment parent, the click passes validation and then does
        // nothing.
        if (giving() != null) {
            giving().give(GivingHongBaoFragment.Mode.COMMAND, coin(), count(), command);
        }
    }
}
