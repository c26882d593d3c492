/*
 * Declares the callbacks, an empty model and an abstract presenter for the phone-entry
 * registration step, where the view receives either the SMS code response or a failure code with
 * its message.
 */
package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.RespGetSmsCode;

public interface RegisterInputPhoneContract {
    interface View extends BaseView {
        void onGetSmsCodeSuccess(RespGetSmsCode respGetSmsCode);
        void onGetSmsCodeFailed(int code, String msg);
    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
