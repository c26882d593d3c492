/*
 * Drives phone binding in two steps: getVerifyCode checks the number locally and requests an SMS
 * code, then getMobileBindFinishMsg submits phone, password and captcha. Both report the server or
 * failure code to the view, and a successful bind also writes the phone into the cached current
 * user.
 */
package com.ixnetor.community.ui.biz.verify.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.VerifyMobileBindBean;
import com.ixnetor.community.entity.net.VerifyMobileCodeBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.verify.contract.VerifyMobileContract;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

public class VerifyMobilePresenter extends VerifyMobileContract.Presenter {

    /**
     * A number that is not a mainland mobile number is refused before any request.
     */
    public void getVerifyCode(String phone) {
        // TextTools.isPhoneNumber is the only local check; on refusal the view gets no callback.
        if (!TextTools.isPhoneNumber(phone)) {
            YzToastUtils.show(R.string.verify_please_input_correct_phone);
            return;
        }
        manage.add(model.getVerifyCode(phone).subscribeUiHttpRequest(new RxCallbackSubscriber<VerifyMobileCodeBean>() {
            @Override
            public void onSuccess(VerifyMobileCodeBean result) {
                // Success and server failure both reach getVerifyCodeResult with a code; a network
                // exception only toasts, so the view gets no callback then.
                view.getVerifyCodeResult(result.code);
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
                view.getVerifyCodeResult(code);
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    /**
     * On code 1 the bound number is written into the cached user, so the settings and
     * verification pages show it at once.
     */
    public void getMobileBindFinishMsg(final String phone, String pwd, String captcha) {
        // phone is final because the success callback writes it into the cached user.
        manage.add(model.getMobileBindFinish(phone, pwd, captcha).subscribeUiHttpRequest(new RxCallbackSubscriber<VerifyMobileBindBean>() {
            @Override
            public void onSuccess(VerifyMobileBindBean result) {
                if (result.code == 1) {
                    RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
                    // With no cached user the bind still toasts success and reports code 1; only
                    // the local update is skipped.
                    if (me != null) {
                        me.phone = phone;
                        AccountInfoUtils.saveChange();
                    }
                    YzToastUtils.show(R.string.verify_mobile_bind_succeed);
                }
                view.getMobileBindFinishResult(result.code);
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
                view.getMobileBindFinishResult(code);
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.showNetWorkError();
                // -1 marks a network exception, unlike onFailed, which passes the server's code.
                view.getMobileBindFinishResult(-1);
            }
        }));
    }
}
