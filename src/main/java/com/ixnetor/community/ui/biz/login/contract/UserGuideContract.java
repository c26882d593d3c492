package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * Contract for the user guide (entry) screen: account or third-party login and the way to sign up.
 */
public interface UserGuideContract {
    interface View extends BaseView {
        /** A failure carries the message to show; success carries an empty one. */
        void onLoginResult(boolean success, String msg);
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
