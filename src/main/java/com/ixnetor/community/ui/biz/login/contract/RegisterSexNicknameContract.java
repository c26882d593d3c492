package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * Contract for the last registration step, where sex, nickname and face are set.
 */
public interface RegisterSexNicknameContract {
    interface View extends BaseView {
        void onRegisterResult(boolean success, String msg);

        void onLoginResult(boolean success, String msg);
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
