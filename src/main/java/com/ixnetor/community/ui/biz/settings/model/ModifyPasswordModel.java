/*
 * Password change model: hands the old and new password to HttpUtils and returns its observable
 * unchanged, keeping no state.
 */
package com.ixnetor.community.ui.biz.settings.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.settings.contract.ModifyPasswordContract;

public class ModifyPasswordModel implements ModifyPasswordContract.Model {

    @Override
    public ObservableWrapper<BaseBean> modifyPassword(String oldPwd, String newPwd) {
        // The new password is passed first here, the reverse of this method's own parameter order.
        return HttpUtils.requestModifyPwd(newPwd, oldPwd);
    }
}
