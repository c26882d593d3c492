package com.ixnetor.community.ui.biz.verify.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;

/**
 * Contract for the identity verification form: the certificate number is checked first, then the
 * number and the certificate photos are uploaded.
 */
public interface VerifyIdentityContract {
    interface Model extends BaseModel {
        // 检查证件号格式
        ObservableWrapper<BaseBean> checkIdentityType(String type, String idnumber);
        // 提交身份认证
        ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> identifySubmit(String type, String idnumber, String[] photoFilePaths, boolean isuploadhead);
    }

    interface View extends BaseView {
        /**
         * Called only when the number passed the format check (code 1); the view then submits.
         */
        void checkIdentityTypeResult(int code);

        /**
         * Reply code of the submission; 1 and -62 mean it went through, -1 a failed request.
         */
        void identifySubmitResult(int code);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
