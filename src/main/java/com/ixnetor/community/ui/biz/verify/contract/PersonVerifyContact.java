/*
 * The contract for the personal verification screen: the Model fetches the verification list,
 * checks auth state and runs third-party binding, and the View gets each result back through its
 * callbacks. Presenter ties a Model and a View together through BasePresenter.
 */
package com.ixnetor.community.ui.biz.verify.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.helper.ThirdBindHelper;

import java.util.List;

public interface PersonVerifyContact {
    interface Model extends BaseModel {
        // 请求第三方绑定
        void loadBindThirdInfo(int thirdIndex, ThirdBindHelper.ThirdBindCallBack callBack);
        /**
         * Wraps the request for the verification items; the View receives a list of
         * VerifyBean.ResultBean in onLoadVerifyMsgResult.
         */
        ObservableWrapper<VerifyBean> getVerifyMsg();
        // 查询认证状态
        ObservableWrapper<BaseBean> getCheckAuthStateMsg();
    }

    interface View extends BaseView {
        // 加载审核信息
        void onLoadVerifyMsgResult(List<VerifyBean.ResultBean> list);
        // 查询认证状态
        void onCheckAuthStateResult(boolean isSuccess);
        /**
         * Carries whether a third-party bind succeeded, together with its index.
         */
        void onThirdPartyResult(boolean isSuccess , int index);
        // 认证信息跳转判断回调
        void onCheckAuthStateBeforeIndentityResult(int code);
    }

    abstract class Presenter extends BasePresenter<Model , View> {
    }
}
