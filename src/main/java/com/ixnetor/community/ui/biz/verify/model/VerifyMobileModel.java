/*
 * Mobile-binding model that forwards to two HttpUtils requests: one sends the SMS code for a
 * phone, the other completes the binding with phone, password and captcha; subscribing is left to
 * the presenter.
 */
package com.ixnetor.community.ui.biz.verify.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.VerifyMobileBindBean;
import com.ixnetor.community.entity.net.VerifyMobileCodeBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.verify.contract.VerifyMobileContract;

public class VerifyMobileModel implements VerifyMobileContract.Model {

    @Override
    public ObservableWrapper<VerifyMobileCodeBean> getVerifyCode(String phone) {
        return HttpUtils.requestGetBindMobileSms(phone);
    }

    @Override
    public ObservableWrapper<VerifyMobileBindBean> getMobileBindFinish(String phone, String pwd, String captcha) {
        return HttpUtils.requestGetBindMobileFinish(phone, pwd, captcha);
    }
}
