/*
 * Identity-verification model: each method hands its arguments straight to a HttpUtils request and
 * returns the wrapped observable unsubscribed, leaving subscription and result handling to the
 * presenter.
 */
package com.ixnetor.community.ui.biz.verify.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.verify.contract.VerifyIdentityContract;

public class VerifyIdentityModel implements VerifyIdentityContract.Model {

    @Override
    public ObservableWrapper<BaseBean> checkIdentityType(String type, String idnumber) {
        return HttpUtils.requestCheckDataFormat(type, idnumber);
    }

    /**
     * The result type wraps BaseBean in Progress, which lets subscribeProgress report upload
     * progress before the final result.
     */
    @Override
    public ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> identifySubmit(String type, String idnumber, String[] photoFilePaths, boolean isuploadhead) {
        return HttpUtils.requestIdentityAuth(type, idnumber, photoFilePaths, isuploadhead);
    }
}
