package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * Contract for the phone and password login screen.
 */
public interface UserLoginContract {
    interface View extends BaseView {
        /** Success passes a null error; a failure passes what went wrong. */
        void onLoginResult(boolean success, Throwable error);
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
