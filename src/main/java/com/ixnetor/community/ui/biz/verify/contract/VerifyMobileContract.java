package com.ixnetor.community.ui.biz.verify.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.VerifyMobileBindBean;
import com.ixnetor.community.entity.net.VerifyMobileCodeBean;

/**
 * Contract for the phone verification screen: ask for an sms code, then bind the phone with the
 * code and a password.
 */
public interface VerifyMobileContract {
    interface Model extends BaseModel {
        // 获取绑定手机的验证码
        ObservableWrapper<VerifyMobileCodeBean> getVerifyCode(String phone);
        // 绑定手机
        ObservableWrapper<VerifyMobileBindBean> getMobileBindFinish(String phone, String pwd, String captcha);
    }

    interface View extends BaseView {
        /**
         * Reply code of the sms request; 1 means the code was sent.
         */
        void getVerifyCodeResult(int code);

        /**
         * Reply code of the bind request; 1 means bound. Any other value, -1 for a failed request,
         * leaves the form open.
         */
        void getMobileBindFinishResult(int code);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
